package listeners

import android.app.Dialog
import android.view.View
import app.jalvovan.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.myapp.AMSMyAppsView

/** Home's all-apps icon: opens the "my apps" view. */
class AllAppsClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar).apply {
            setContentView(AMSMyAppsView(activity))
            show()
        }
    }
}

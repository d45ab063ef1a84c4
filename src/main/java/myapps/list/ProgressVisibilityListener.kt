/*
 * Hides the view's progress bar once refresh is no longer loading, after either success or error;
 * this class never shows the bar again.
 */
package myapps.list

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.appmysite.baselibrary.myapp.AMSMyAppsView

class ProgressVisibilityListener(private val amsView: AMSMyAppsView) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadStates: CombinedLoadStates) {
       if (loadStates.refresh != LoadState.Loading){
           amsView.progressBar.visibility = View.GONE
       }
    }
}

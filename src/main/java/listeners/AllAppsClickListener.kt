/*
 * Each click opens a new full-screen dialog holding an AMSMyAppsView, builds a fresh
 * AdminViewModel, and wires one MyAppsCallbacks as the listener of both. The model's paging data
 * feeds the view's adapter from the activity's lifecycleScope until the dialog is dismissed.
 */
package listeners

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.jalvovan.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import core.ApiServiceFactory
import admin.AdminViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import myapps.list.AppListCallbacks
import myapps.list.AppListItem

/** Home's all-apps icon: opens the "my apps" view on the signed-in admin's apps (AdminViewModel's list). */
class AllAppsClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = AMSMyAppsView(activity)
        val dialog = Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar).apply {
            setContentView(view)
            show()
        }
        val model = AdminViewModel(ApiServiceFactory.create())
        val callbacks = MyAppsCallbacks(view, model, dialog)
        view.listener = callbacks
        model.listener = callbacks
        // collectLatest cancels an unfinished submitData when a newer page set arrives; the job
        // otherwise lives as long as the activity's scope.
        val collecting = activity.lifecycleScope.launch { model.pagingData.collectLatest { view.appsAdapter.submitData(it) } }
        // Tapping an app and back both dismiss, so each path stops the collection.
        dialog.setOnDismissListener { collecting.cancel() }
    }

    /** The view's events: a search reloads the list with its query, a tap selects that app and closes the view. */
    class MyAppsCallbacks(private val view: AMSMyAppsView, private val model: AdminViewModel, private val dialog: Dialog) : AppListCallbacks {
        var selected: AppListItem? = null

        override fun onAppClicked(item: AppListItem) {
            // Kept before the dialog closes.
            selected = item
            dialog.dismiss()
        }

        override fun onRetry() = view.appsAdapter.retry()
        override fun onLoadMore() {}

        override fun onSearchQueryChanged(query: String) {
            // Query first, then refresh, so the reloaded pages use it; onSearchClosed passes "" to
            // clear it.
            model.query = query
            view.appsAdapter.refresh()
        }

        override fun onSearchClosed() = onSearchQueryChanged("")
        override fun onScrollEnd() {}
        override fun onRefreshRequested() = view.appsAdapter.refresh()
        override fun onFilterChanged() {}
        override fun onBackPressed() = dialog.dismiss()
    }
}

/*
 * Sends a tapped item to the view's listener, and drops it if no listener is set.
 */
package myapps.list

import com.appmysite.baselibrary.myapp.AMSMyAppsView

class AppSelectionListener(private val amsMyAppsView: AMSMyAppsView) : ((AppListItem) -> Unit) {
    override fun invoke(item: AppListItem) {
        amsMyAppsView.listener?.onAppClicked(item)
    }
}

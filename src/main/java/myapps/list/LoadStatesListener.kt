/*
 * Passes each combined paging load-state update to AMSMyAppsView.handleLoadStates, for use as an
 * adapter load-state listener.
 */
package myapps.list

import androidx.paging.CombinedLoadStates
import com.appmysite.baselibrary.myapp.AMSMyAppsView

class LoadStatesListener(private val amsMyAppsView: AMSMyAppsView) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(combinedLoadStates: CombinedLoadStates) {
        amsMyAppsView.handleLoadStates(combinedLoadStates)
    }
}

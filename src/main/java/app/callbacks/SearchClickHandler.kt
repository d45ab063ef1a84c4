/*
 * Function object that sets SearchFragment's query first and then calls its search method.
 */
package app.callbacks

import android.util.Log

class SearchClickHandler(private val searchFragment: SearchFragment) : (String) -> Unit{
    override fun invoke(query: String) {
        Log.i("Base Library","Inside on search click")
        searchFragment.query = query
        searchFragment.search()
    }
}

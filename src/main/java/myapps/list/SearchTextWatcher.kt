/*
 * Shows the search close button while the query field has text, and hides it when the field is
 * empty.
 */
package myapps.list

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.appmysite.baselibrary.myapp.AMSMyAppsView

class SearchTextWatcher(private val view: AMSMyAppsView) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            if (text.isNotEmpty()) {
                view.closeSearch.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when the text is cleared.
                view.closeSearch.visibility = View.INVISIBLE
            }
        }

    override fun afterTextChanged(editable: Editable?) {}
}

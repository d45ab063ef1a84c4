package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.jalvovan.android.ui.activities.HomeActivity

/**
 * The search screen: takes a query and opens the list it was asked from (tags with fromTags, categories with
 * fromPost, else posts) with fromSearch and searchValue.
 */
class SearchFragment : Fragment() {
    var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        EditText(inflater.context).apply {
            hint = "Search"
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Any editor action runs the handler, not only search. Returning true consumes the
            // action.
            setOnEditorActionListener { _, _, _ -> SearchClickHandler(this@SearchFragment)(text.toString()); true }
        }

    fun search() {
        val args = arguments ?: Bundle()
        val fragment = when {
            // fromTags wins when both flags are set. With no arguments, the post list opens.
            args.getBoolean("fromTags") -> PostTagsFragment()
            args.getBoolean("fromPost") -> PostCategoryComposeFragment()
            else -> PostBlogListFragment()
        }
        // Only these two arguments are passed on, not the source flags.
        fragment.arguments = Bundle().apply { putBoolean("fromSearch", true); putString("searchValue", query) }
        (activity as? HomeActivity)?.showFragment(fragment)
    }
}

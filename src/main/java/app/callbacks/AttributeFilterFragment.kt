/*
 * Builds the filter screen in code: a label for each attribute, a check box for each of its values
 * and an Apply button at the end, all inside a ScrollView. The check boxes edit the
 * selectedAttributeList of the attribute objects taken from the listener's active filter, and
 * Apply hands that same list to onAttributesLoaded before asking HomeActivity to switch to this
 * fragment. listener must be set before the view is created.
 */
package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.jalvovan.android.ui.activities.HomeActivity
import listeners.FilterListener

/** The post list's filter: each attribute's values as check boxes, the chosen ones kept; Apply hands them back and returns. */
class AttributeFilterFragment : Fragment() {
    var listener: FilterListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ScrollView {
        val context = inflater.context
        // With no listener or no filter the list is empty, and the screen holds only the Apply
        // button.
        val attributes = listener?.getActiveFilter()?.attributeList ?: arrayListOf()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        attributes.forEach { attribute ->
            column.addView(TextView(context).apply { text = attribute.aLabel })
            attribute.attributeList.forEach { value ->
                column.addView(CheckBox(context).apply {
                    text = value.name
                    // Values are matched by id, so a selected copy with the same id still shows as
                    // checked.
                    isChecked = attribute.selectedAttributeList.any { it.id == value.id }
                    setOnCheckedChangeListener { _, checked ->
                        attribute.selectedAttributeList.removeAll { it.id == value.id }
                        if (checked) attribute.selectedAttributeList.add(value)
                    }
                })
            }
        }
        column.addView(Button(context).apply {
            text = "Apply"
            setOnClickListener {
                listener?.onAttributesLoaded(attributes)
                (activity as? HomeActivity)?.setPagerFragment(this@AttributeFilterFragment)
            }
        })
        return ScrollView(context).apply { addView(column) }
    }
}

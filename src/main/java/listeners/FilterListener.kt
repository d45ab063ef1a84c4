package listeners

import app.jalvovan.android.network.models.AttributeValues
import app.jalvovan.android.network.models.ValueListFilter

/** The post list as the attribute filter screen sees it: the filters it offers, and the attributes chosen. */
interface FilterListener {
    fun getBaseFilter(): ValueListFilter
    fun getActiveFilter(): ValueListFilter
    /**
     * This is called with the attribute values the posts came with, as a mutable list.
     */
    fun onAttributesLoaded(list: ArrayList<AttributeValues>)
}

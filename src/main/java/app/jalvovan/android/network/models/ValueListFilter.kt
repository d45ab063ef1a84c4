package app.jalvovan.android.network.models

import app.jalvovan.android.network.response.Values
import com.google.gson.Gson

/** The post filter: the categories, tags and other attributes offered, with the values picked. */
class ValueListFilter {
    var categoriesList = ArrayList<Values>()
    var tagList = ArrayList<Values>()
    var attributeList = ArrayList<AttributeValues>()
    var formCategory = false
    var formTags = false

    /**
     * The JSON round trip gives the copy its own lists, so editing the copy leaves this filter
     * unchanged.
     */
    fun deepCopy(): ValueListFilter = Gson().let { it.fromJson(it.toJson(this), ValueListFilter::class.java) }
}

/*
 * Gson maps each field by its annotation, so search uses the JSON name search_field; all fields
 * default to null.
 */
package app.jalvovan.android.network.models

import com.google.gson.annotations.SerializedName

data class AllAppsModel(
    @SerializedName("page")
    val page: Int? = null,

    @SerializedName("limit")
    val limit: Int? = null,

    @SerializedName("search_field")
    val search: String? = null,

    @SerializedName("product")
    val product: String? = null,
)

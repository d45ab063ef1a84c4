/*
 * Two nullable string lists, for categories and tags, both null until assigned.
 */
package app.jalvovan.android.network.models

class FilterModel {

    var filterCategoryPostHashList: ArrayList<String>? = null
    var filterTagPostHashList: ArrayList<String>? = null

}

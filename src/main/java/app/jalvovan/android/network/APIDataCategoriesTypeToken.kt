/*
 * Keeps the List<PageListValue?>? type at runtime so Gson can parse typed lists.
 */
package app.jalvovan.android.network

import com.google.gson.reflect.TypeToken

import app.pagelist.PageListValue

class APIDataCategoriesTypeToken : TypeToken<List<PageListValue?>?>() {
}

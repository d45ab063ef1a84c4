package app.jalvovan.android.network

import com.google.gson.reflect.TypeToken

import app.pagelist.PageItem2

class APIDataCategoriesTypeToken : TypeToken<List<PageItem2?>?>() {
}

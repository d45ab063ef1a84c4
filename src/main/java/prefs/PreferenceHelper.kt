/*
 * Reads, writes and removes string values in one private preferences file; the get, save and
 * remove methods and their aliases all go through the same three calls.
 */
package prefs

import android.content.Context

/** The app's preferences file; a missing key reads as "0". */
object PreferenceHelper {
    private fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * A stored "0" and an absent key read the same.
     */
    @JvmStatic fun getValue(context: Context, key: String): String = prefs(context).getString(key, "0") ?: "0"
    /**
     * apply() writes in the background; note that the value comes before the key.
     */
    @JvmStatic fun saveValue(context: Context, value: String, key: String) = prefs(context).edit().putString(key, value).apply()
    @JvmStatic fun removeValue(context: Context, key: String) = prefs(context).edit().remove(key).apply()
    @JvmStatic fun getString(context: Context, key: String) = getValue(context, key)
    @JvmStatic fun saveString(context: Context, value: String, key: String) = saveValue(context, value, key)
    @JvmStatic fun putString(context: Context, value: String, key: String) = saveValue(context, value, key)
    @JvmStatic fun remove(context: Context, key: String) = removeValue(context, key)
}

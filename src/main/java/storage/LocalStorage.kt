package storage

import android.content.Context
import prefs.PreferenceHelper

/** Key-first access to the app's preferences file. */
object LocalStorage {
    /**
     * This maps key-first arguments onto PreferenceHelper's value-then-key order.
     */
    @JvmStatic fun save(context: Context, key: String, value: String) = PreferenceHelper.saveValue(context, value, key)
}

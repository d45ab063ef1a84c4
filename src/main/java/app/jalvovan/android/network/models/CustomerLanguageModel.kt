package app.jalvovan.android.network.models

/**
 * Data class holding a language entry
 *
 * @param name Language name
 * @param title Language title
 * @param code Language code
 * @param isChecked Flag to set Enable and Disable
 */

data class CustomerLanguageModel(
    val name: String,
    val title: String,
    val code: String,
    var isChecked: Boolean = false,
)

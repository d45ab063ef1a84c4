package app.language.dialog

/** The two buttons of LanguageBottomSheet. */
interface LanguageSheetListener {
    /**
     * Runs for the continue button. Cancel has its own callback, so neither implies the other.
     */
    fun onContinue()
    fun onCancel()
}

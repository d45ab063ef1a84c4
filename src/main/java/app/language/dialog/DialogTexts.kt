package app.language.dialog

/**
 * Allows you to customize the dialog text.
 * Create an instance and assign the desired fields; a field left null
 * falls back to the matching string resource:
 *  - title: main title
 *  - description: explanatory text
 *  - continueText: text for the continue button
 *  - cancelText: text for the cancel button
 */
class DialogTexts {
    /**
     * Plain fields, not Compose state: changes made after the sheet is shown do not redraw it.
     */
    var title: String? = null
    var description: String? = null
    var continueText: String? = null
    var cancelText: String? = null
}

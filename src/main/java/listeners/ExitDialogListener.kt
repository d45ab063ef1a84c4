package listeners

import app.jalvovan.android.ui.activities.HomeActivity
import app.language.dialog.LanguageBottomSheet
import app.language.dialog.LanguageSheetListener

/** The exit dialog's buttons: continue leaves the app, cancel closes the dialog. */
class ExitDialogListener(private val sheet: LanguageBottomSheet, private val activity: HomeActivity) :
    LanguageSheetListener {
    override fun onContinue() {
        // The sheet is dismissed before the activities finish.
        sheet.dismiss()
        // finishAffinity also closes every activity below this one in the task that shares its
        // affinity.
        activity.finishAffinity()
    }

    override fun onCancel() {
        sheet.dismiss()
    }
}

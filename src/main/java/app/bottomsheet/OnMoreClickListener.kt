/*
 * Receives single-tap and two-tap callbacks from DebouncedClickListener, passing the first tapped
 * view.
 */
package app.bottomsheet

import android.view.View

interface OnMoreClickListener {
    fun onPrimaryClick(v: View)
    fun onSecondaryClick(v: View)
}

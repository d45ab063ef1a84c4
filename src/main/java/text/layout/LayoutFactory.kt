/*
 * Turns one set of LayoutParams into a built StaticLayout.
 */
package text.layout

import android.text.StaticLayout

interface LayoutFactory {
  fun create(params: LayoutParams): StaticLayout
}

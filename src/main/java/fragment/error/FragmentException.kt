/*
 * Base for these fragment errors; it keeps the offending fragment for handlers.
 */
package fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
  val fragment: Fragment,
  message: String
) : RuntimeException(message)

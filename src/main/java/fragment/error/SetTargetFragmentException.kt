/*
 * Raised on setting a target fragment; its message lists the target, request code and fragment,
 * and it passes kind 1.
 */
package fragment.error

import androidx.fragment.app.Fragment

class SetTargetFragmentException(
  fragment: Fragment,
  targetFragment: Fragment,
  requestCode: Int
) : FragmentStateException(
    1,
    fragment,
    "Attempting to set target fragment $targetFragment with request code $requestCode" +
      " for fragment $fragment"
  )

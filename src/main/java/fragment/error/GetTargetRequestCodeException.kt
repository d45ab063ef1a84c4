/*
 * Raised on reading a target request code; passes kind 1 to its base.
 */
package fragment.error

import androidx.fragment.app.Fragment

class GetTargetRequestCodeException(fragment: Fragment) :
  FragmentStateException(
    1,
    fragment,
    "Attempting to get target request code from fragment $fragment"
  )

/*
 * Raised on getting retain instance; passes kind 0 to its base.
 */
package fragment.error

import androidx.fragment.app.Fragment

class GetRetainInstanceException(fragment: Fragment) :
  FragmentStateException(
    0,
    fragment,
    "Attempting to get retain instance for fragment $fragment"
  )

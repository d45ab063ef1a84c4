/*
 * Raised on setting the user visible hint; extends FragmentException directly and takes no kind.
 */
package fragment.error

import androidx.fragment.app.Fragment

class SetUserVisibleHintException(
  fragment: Fragment,
  isVisibleToUser: Boolean
) : FragmentException(
    fragment,
    "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
  )

/*
 * Raised when a fragment is reused; the message carries its previous ID.
 */
package fragment.error

import androidx.fragment.app.Fragment

class FragmentReuseException(fragment: Fragment, previousFragmentId: String) :
  FragmentException(
    fragment,
    "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
  )

/*
 * Raised when a fragment is added to a container that is not a FragmentContainerView; the message
 * names both.
 */
package fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerException(fragment: Fragment, container: ViewGroup) :
  FragmentException(
    fragment,
    "Attempting to add fragment $fragment to container $container which is not a " +
      "FragmentContainerView"
  )

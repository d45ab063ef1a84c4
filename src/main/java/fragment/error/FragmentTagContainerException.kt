/*
 * Raised when a <fragment> tag adds a fragment to a container; the message names both.
 */
package fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagContainerException(fragment: Fragment, container: ViewGroup) :
  FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container $container"
  )

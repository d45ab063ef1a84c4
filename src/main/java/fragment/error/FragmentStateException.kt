package fragment.error

import androidx.fragment.app.Fragment

// kind tells the subclass groups apart; both kinds behave alike
abstract class FragmentStateException(kind: Int, fragment: Fragment, message: String) :
  FragmentException(fragment, message)

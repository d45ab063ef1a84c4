// Stands for the shrinker's names of androidx.fragment's transaction internals (BackStackRecord, doAddOp,
// mReorderingAllowed, mPrimaryNav): each hands on to the public FragmentTransaction / FragmentManager API.
package androidx.fragment.app

/** `a_2(fm)` / `BackStackRecord(fm)`: a new transaction of that manager. */
fun a_2(fragmentManager: FragmentManager): FragmentTransaction = fragmentManager.beginTransaction()
fun BackStackRecord(fragmentManager: FragmentManager): FragmentTransaction = fragmentManager.beginTransaction()

/** The shrunk form orders (fragment, containerId): replace. */
fun FragmentTransaction.e(fragment: Fragment, containerViewId: Int): FragmentTransaction = replace(containerViewId, fragment)
fun FragmentTransaction.c(): FragmentTransaction = addToBackStack(null)
fun FragmentTransaction.g(): Int = commit()
fun FragmentTransaction.h(allowStateLoss: Boolean): Int = if (allowStateLoss) commitAllowingStateLoss() else commit()
fun FragmentTransaction.j(fragment: Fragment): FragmentTransaction = hide(fragment)
fun FragmentTransaction.m(fragment: Fragment): FragmentTransaction = show(fragment)
fun FragmentTransaction.l(fragment: Fragment): FragmentTransaction = setPrimaryNavigationFragment(fragment)

/** opcmd 1 is an add; any other value a replace. */
fun FragmentTransaction.doAddOp(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int): FragmentTransaction =
    if (opcmd == 1) add(containerViewId, fragment, tag) else replace(containerViewId, fragment, tag)

var FragmentTransaction.p: Boolean
    get() = mReorderingAllowed
    set(value) { setReorderingAllowed(value) }

val FragmentManager.x: Fragment? get() = primaryNavigationFragment

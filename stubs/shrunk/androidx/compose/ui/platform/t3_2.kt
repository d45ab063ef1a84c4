// Stands for the shrinker's names of Compose's ViewCompositionStrategy (`t3_2`): `a_2.b` is the INSTANCE of the
// strategy a Fragment's ComposeView takes, disposing with the view tree's lifecycle.
package androidx.compose.ui.platform

typealias t3_2 = ViewCompositionStrategy
object a_2 { val b: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed }
val ViewCompositionStrategy.Companion.a_2 get() = androidx.compose.ui.platform.a_2

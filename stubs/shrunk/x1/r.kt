// Stands for the shrinker's names of Compose UI's layout helpers: x1.r.a modifierMaterializerOf, whose result's
// `e` is its invoke.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package x1

import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

object r {
    fun a(modifier: Modifier) = modifierMaterializerOf(modifier)
}
fun (SkippableUpdater<ComposeUiNode>.(s0.j_2, Int) -> Unit).e(updater: SkippableUpdater<in ComposeUiNode>, composer: s0.j_2, changed: Int) =
    @Suppress("UNCHECKED_CAST") invoke(updater as SkippableUpdater<ComposeUiNode>, composer, changed)
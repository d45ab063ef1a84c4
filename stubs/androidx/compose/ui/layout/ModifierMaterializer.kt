// Stands for Compose UI's modifierMaterializerOf, which Compose has since hidden: the node-update step of a Layout
// written out by hand (materializes the modifier and sets it on the node being emitted).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

fun modifierMaterializerOf(modifier: Modifier): SkippableUpdater<ComposeUiNode>.(Composer, Int) -> Unit = { composer, _ ->
    Updater<ComposeUiNode>(composer).set(composer.materialize(modifier), ComposeUiNode.SetModifier)
}

// The outlined helpers of a layout node emitted by hand in compiled form: materializing its modifier and
// opening its content, setting its measure policy, composition locals and composite key hash, and closing it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package compiled

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object LayoutNodes {
    /** Runs the node's modifier materializer, then opens its content group. */
    fun materializeAndOpenContent(
        changed: Int, materializer: SkippableUpdater<ComposeUiNode>.(Composer, Int) -> Unit,
        updater: SkippableUpdater<in ComposeUiNode>, composer: Composer, key: Int
    ) {
        @Suppress("UNCHECKED_CAST") materializer(updater as SkippableUpdater<ComposeUiNode>, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Sets the measure policy and the composition locals on the node being emitted; true while inserting. */
    fun setPolicyAndLocals(
        composer: Composer, policy: MeasurePolicy, setPolicy: ComposeUiNode.(MeasurePolicy) -> Unit,
        composer2: Composer, locals: CompositionLocalMap, setLocals: ComposeUiNode.(CompositionLocalMap) -> Unit
    ): Boolean {
        Updater<ComposeUiNode>(composer).set(policy, setPolicy)
        Updater<ComposeUiNode>(composer2).set(locals, setLocals)
        return composer.inserting
    }

    /** Writes the node's composite key hash. */
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }

    /** Closes a layout node opened by hand: its content group, the node, and the node's two outer groups. */
    fun closeNode(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}

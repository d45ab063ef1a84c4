// Stands for the shrinker's names of Compose foundation-layout's Box, Row and Column pieces in compiled form:
// measure policies, the empty Box, and the shrinker's outlined node helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import s0.emit
import s0.value

object g_2 {
    /** Box(modifier), the one without content. */
    fun a(modifier: Modifier, composer: s0.j_2, changed: Int) = emit(composer) { Box(modifier) }
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: s0.j_2): MeasurePolicy =
        value(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}
object o_2 {
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: s0.j_2): MeasurePolicy =
        value(composer) { columnMeasurePolicy(arrangement, alignment) }
}
object d1_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: s0.j_2): MeasurePolicy =
        value(composer) { rowMeasurePolicy(arrangement, alignment) }
}
object h_2 {
    /** Closes a layout node opened by hand: its content group, the node, and the node's two outer groups. */
    fun d(composer: s0.j_2) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
object w_2 {
    /** Sets the measure policy and the composition locals on the node being emitted; true while inserting. */
    fun e(
        composer: s0.j_2, policy: MeasurePolicy, setPolicy: ComposeUiNode.(MeasurePolicy) -> Unit,
        composer2: s0.j_2, locals: CompositionLocalMap, setLocals: ComposeUiNode.(CompositionLocalMap) -> Unit
    ): Boolean {
        Updater<ComposeUiNode>(composer).set(policy, setPolicy)
        Updater<ComposeUiNode>(composer2).set(locals, setLocals)
        return composer.inserting
    }
}

// Stands for the shrinker's name of Compose UI's ComposeUiNode (z1.e_2) and its companion's node constructor and
// setters (`z1.e_2.a_2.b_4` ...).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package z1

import androidx.compose.ui.node.ComposeUiNode

object e_2 { val a_2 = ComposeUiNodeCompanion }
object ComposeUiNodeCompanion {
    val b_4 = ComposeUiNode.Constructor
    val e = ComposeUiNode.SetMeasurePolicy
    val d_4 = ComposeUiNode.SetResolvedCompositionLocals
    val f = ComposeUiNode.SetCompositeKeyHash
}

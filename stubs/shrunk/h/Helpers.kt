// Stands for the shrinker's outlined Compose helper in package h: b_2.b the write of a node's composite key hash.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package h

import androidx.compose.ui.node.ComposeUiNode

object b_2 {
    fun b(hash: Int, composer: s0.j_2, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}

// Stands for a Compose helper that the shrinker outlined into this package (not Firebase): runs a node's
// modifier materializer, then opens its content group.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package com.google.android.gms.measurement.internal

import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

object a_2 {
    fun e(
        changed: Int, materializer: SkippableUpdater<ComposeUiNode>.(s0.j_2, Int) -> Unit,
        updater: SkippableUpdater<in ComposeUiNode>, composer: s0.j_2, key: Int
    ) {
        @Suppress("UNCHECKED_CAST") materializer(updater as SkippableUpdater<ComposeUiNode>, composer, changed)
        composer.startReplaceableGroup(key)
    }
}

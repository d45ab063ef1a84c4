// Compose foundation-layout's Box, Row and Column pieces in compiled form: the empty Box and the measure policies.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package compiled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * box drops its changed argument: Box runs through emit with 0 as its change bits rather than the
 * caller's, unlike a compiled call to Box.
 */
object FoundationLayout {
    /** Box(modifier), the one without content. */
    fun box(modifier: Modifier, composer: Composer, changed: Int) = emit(composer) { Box(modifier) }
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        value(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        value(composer) { columnMeasurePolicy(arrangement, alignment) }
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        value(composer) { rowMeasurePolicy(arrangement, alignment) }
}

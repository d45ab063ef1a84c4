// Unpacks the value classes that compiled-form calls pass packed (Color and TextUnit as Long) and the Int-backed
// TextOverflow, for the compiled-form adapters.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package compiled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

fun color(packed: Long): Color = Color(packed.toULong())
fun textUnit(packed: Long): TextUnit = TextUnit(packed)
fun textOverflow(value: Int): TextOverflow = TextOverflow(value)

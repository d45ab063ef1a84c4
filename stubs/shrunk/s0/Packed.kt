// Unpacks the value classes that compiled-form calls pass packed (Color and TextUnit as Long, Dp as Float) and the
// Int-backed text enums, for the shrunk-name adapters.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package s0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

fun color(packed: Long): Color = Color(packed.toULong())
fun textUnit(packed: Long): TextUnit = TextUnit(packed)
fun textOverflow(value: Int): TextOverflow = TextOverflow(value)

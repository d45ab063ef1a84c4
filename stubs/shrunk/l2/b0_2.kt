// Stands for the shrinker's names of Compose's FontWeight (`l2.b0_2`) and its companion's weights, read as
// `FontWeight.r` ...: the letters run five ahead of the declaration order (W100..W900, Thin, ExtraLight, ...).
package l2

import androidx.compose.ui.text.font.FontWeight

typealias b0_2 = FontWeight
val FontWeight.Companion.m: FontWeight get() = W800
val FontWeight.Companion.p: FontWeight get() = ExtraLight
val FontWeight.Companion.r: FontWeight get() = Normal
val FontWeight.Companion.s: FontWeight get() = Medium
val FontWeight.Companion.t: FontWeight get() = SemiBold

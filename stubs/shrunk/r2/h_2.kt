// Stands for the shrinker's name of Compose text's TextAlign (r2.h_2), made from its Int value.
package r2

fun h_2(value: Int): androidx.compose.ui.text.style.TextAlign = s0.textAlign(value)

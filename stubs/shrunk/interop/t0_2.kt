// Stands for the shrinker's name of Compose's Brush as the language sheet imports it (`interop.t0_2`).
package interop

typealias t0_2 = androidx.compose.ui.graphics.Brush

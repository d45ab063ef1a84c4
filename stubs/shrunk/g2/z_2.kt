// Stands for the shrinker's name of Compose text's TextStyle (g2.z_2).
package g2

typealias z_2 = androidx.compose.ui.text.TextStyle

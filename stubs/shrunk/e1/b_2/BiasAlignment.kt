// Stands for the shrinker's name of Compose UI's BiasAlignment.Horizontal (e1.b_2.a_2).
package e1.b_2

typealias a_2 = androidx.compose.ui.BiasAlignment.Horizontal

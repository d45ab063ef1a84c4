// Stands for the shrinker's names of Compose UI's Alignment: `e1.a_2.a_3` is its companion's constants,
// `e1.a_2.b_2` Alignment.Horizontal.
package e1.a_2

import androidx.compose.ui.Alignment

typealias b_2 = Alignment.Horizontal
object a_3 {
    val a: Alignment = Alignment.TopStart
    val b: Alignment = Alignment.TopCenter
    val e: Alignment = Alignment.Center
    val g: Alignment = Alignment.BottomCenter
    val i: Alignment.Vertical = Alignment.CenterVertically
    val k: Alignment.Horizontal = Alignment.Start
    val l: Alignment.Horizontal = Alignment.CenterHorizontally
}

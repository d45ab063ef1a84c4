// Stands for the shrinker's names of Coil's sizes: v6.f_2 Size(width, height), v6.b_2.a_2 Dimension.Pixels,
// v6.d_2 a size resolver for a fixed size.
package v6

import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver

typealias f_2 = Size

object b_2 {
    fun a_2(px: Int): Dimension = Dimension(px)
}

fun d_2(size: Size): SizeResolver = SizeResolver(size)

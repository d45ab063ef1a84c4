// Stands for the shrinker's names of Coil's request classes: u6.k_2 Options (a: context), u6.f_2.a_2 the
// ImageRequest builder (c data, r allowHardware, K size resolver, M/N/O the resolved lifecycle, size resolver and
// scale that setting a size resolver resets; a() builds), u6.o_2 SuccessResult (a: drawable).
package u6

import android.content.Context
import coil.request.ImageRequest
import coil.size.SizeResolver

typealias k_2 = coil.request.Options
typealias o_2 = coil.request.SuccessResult

val k_2.a: Context get() = context
val o_2.a get() = drawable

object f_2 {
    class a_2(private val context: Context) {
        var c: Any? = null
        var r = true
        var K: SizeResolver? = null
        var M: Any? = null
        var N: Any? = null
        var O: Int? = null

        fun a(): ImageRequest = ImageRequest.Builder(context).data(c).allowHardware(r)
            .apply { K?.let { size(it) } }.build()
    }
}

// Stands for the shrinker's name of Coil's ImageRequest builder (u6.f_2.a_2: c data, r allowHardware, K size
// resolver, M/N/O the resolved lifecycle, size resolver and scale that setting a size resolver resets; a() builds).
package u6

import android.content.Context
import coil.request.ImageRequest
import coil.size.SizeResolver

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

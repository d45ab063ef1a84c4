package app.imageload.mapper

import android.net.Uri
import u6.k_2

class StringToUriMapper : Mapper<String, Uri> {

    /**
     * Never returns null; Uri.parse accepts any string without validating it.
     */
    override fun map(data: String, options: k_2): Uri {
        return Uri.parse(data)
    }
}

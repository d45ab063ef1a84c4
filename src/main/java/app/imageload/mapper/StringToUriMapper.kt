/*
 * Parses any string into a Uri without validating it; never returns null.
 */
package app.imageload.mapper

import android.net.Uri
import coil.request.Options

class StringToUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}

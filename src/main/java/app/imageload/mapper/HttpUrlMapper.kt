/*
 * Turns an OkHttp URL into its string form; never returns null.
 */
package app.imageload.mapper

import okhttp3.HttpUrl
import coil.request.Options

class HttpUrlMapper : Mapper<HttpUrl, Any> {

    override fun map(data: HttpUrl, options: Options): Any {
        return data.toString()
    }
}

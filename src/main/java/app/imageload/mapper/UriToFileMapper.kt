/*
 * Maps local paths, given either as file URIs or as scheme-less absolute paths, to File objects;
 * anything else, file URIs under android_asset and the bare root path all give null.
 */
package app.imageload.mapper

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.request.Options

class UriToFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        val isAssetUri = data.scheme == ContentResolver.SCHEME_FILE &&
            data.pathSegments.firstOrNull() == "android_asset"
        if (isAssetUri ||
            !(data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) ||
            !data.path.orEmpty().startsWith('/') ||
            data.pathSegments.firstOrNull() == null
        ) return null

        // A scheme-less URI's full string is already the path, for example /sdcard/a.png.
        if (data.scheme != ContentResolver.SCHEME_FILE) {
            return File(data.toString())
        }
        return data.path?.let(::File)
    }
}

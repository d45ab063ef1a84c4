/*
 * Turns an integer resource ID into an android.resource URI for the app's own package, and returns
 * null when the app's resources cannot find an entry name for that ID.
 */
package app.imageload.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        val isValidResId = try {
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        // Return if the resource ID is invalid.
        if (!isValidResId) return null

        // The path holds the raw numeric ID, not the entry name.
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$data")
    }
}

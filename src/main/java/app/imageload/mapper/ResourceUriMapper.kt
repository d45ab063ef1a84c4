package app.imageload.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        // Return if this is not a valid android.resource URI.
        if (!(data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !data.authority.isNullOrBlank() &&
                data.pathSegments.size == 2)
        ) return null

        // Resolve the resource name to its numeric ID in the owning package.
        val authority = data.authority.orEmpty()
        // getResourcesForApplication throws NameNotFoundException when the authority names no
        // installed package.
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val pathSegments = data.pathSegments
        // Segments are type then name, e.g. /drawable/icon; getIdentifier returns 0 when nothing
        // matches.
        val packageResId = resources.getIdentifier(pathSegments[1], pathSegments[0], authority)
        // An unknown name throws IllegalStateException instead of returning null.
        check(packageResId != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$packageResId")
    }
}

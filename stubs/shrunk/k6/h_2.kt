// Stands for the shrinker's name of Coil's singleton image loader (k6.h_2.a: context -> ImageLoader; b executes).
package k6

import android.content.Context
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest

object h_2 {
    fun a(context: Context): ImageLoader = context.imageLoader
}

suspend fun ImageLoader.b(request: ImageRequest) = execute(request)

/*
 * Provides an optional ImageLoader to composables; it is null unless one is provided.
 */
package app.painter

import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

object DefaultsHolder {
    val localImageLoader = staticCompositionLocalOf<ImageLoader?>(NullSupplier)
}

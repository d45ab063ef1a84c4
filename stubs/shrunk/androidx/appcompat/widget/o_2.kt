// Stands for the shrinker's name of Coil's context -> singleton ImageLoader (o_2.H), merged by the shrinker into an
// appcompat class name.
package androidx.appcompat.widget

import android.content.Context
import coil.ImageLoader
import coil.imageLoader

object o_2 {
    fun H(context: Context): ImageLoader = context.imageLoader
}

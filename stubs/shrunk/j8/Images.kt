// Stands for the shrinker's names of the maker's view library's state images (j8.g_2: l the image placeholder,
// h the timeout, i no posts) and its shimmer modifier (j8.h_2.e); each hands on to the project's own copy
// (AppColors' images, ContentUtils.applyShimmer).
package j8

import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.ContentUtils.applyShimmer

object g_2 {
    fun l(): Int = AppColors.getPlaceholderImage()
    fun h(): Int = AppColors.getTimeoutImage()
    fun i(): Int = AppColors.getNoPostImage()
}
object h_2 {
    fun e(modifier: Modifier): Modifier = modifier.applyShimmer()
}

/*
 * Composes a thumbnail loaded from a URL, showing the placeholder image while it loads. Instead of
 * the view's paddings, it has only a fixed 10 dp gap below it, and detailView supplies just the
 * back color. The shape in imageState fills a light gray background and clips the image, and the
 * padding value sets the aspect ratio.
 */
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import app.theme.AppColors
import app.theme.ContentUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import compiled.FoundationImage
import compiled.UiResources
import compiled.ImagePainters

class PageThumbnailContent(
    @JvmField val padding: Float,

    @JvmField val detailView: AMSPageDetailView,

    @JvmField val imageUrl: String,
    @JvmField val imageState: Ref.ObjectRef<Shape>,
    @JvmField val crop: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {

        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = ImagePainters.rememberImagePainter(imageUrl, null, UiResources.painterResource(AppColors.getPlaceholderImage(), composer), null, null, composer, 512, 506)

            val companion = Modifier
            val noPadding = 0f
            // Only the bottom side gets space, 10 dp; the other three sides are zero.
            val padded = companion.padding(noPadding.dp, noPadding.dp, noPadding.dp, 10f.dp)
            val placeholderColor = AppColors.gray235
            // padding sets width over height: with 2.0 and 320 dp of available width, the
            // thumbnail is 160 dp tall.
            val baseModifier = padded
                .background(placeholderColor, imageState.element)
                .aspectRatio(padding)
                .clip(imageState.element)

            val imageModifier: Modifier
            // Loading gets the placeholder effect on the gray fill. Once loading ends, both
            // success and failure draw the view's back color behind the image.
            if (painter.state is AsyncImagePainter.State.Loading) {
                baseModifier.background(AppColors.gray235, imageState.element)
                imageModifier = ContentUtils.placeholderEffect(baseModifier)
            } else {
                val isSuccess = painter.state is AsyncImagePainter.State.Success
                if (isSuccess) {
                    baseModifier.padding(noPadding.dp)
                    imageModifier = baseModifier.background(Color(detailView.backColor.toULong()), imageState.element)
                } else {
                    baseModifier.padding(noPadding.dp)
                    imageModifier = baseModifier.background(Color(detailView.backColor.toULong()), imageState.element)
                }
            }

            // Crop fills the clipped shape and trims overflow; Fit keeps the whole image inside
            // the shape.
            FoundationImage.image(
                painter, "", imageModifier, null, if (crop) ContentScale.Crop else ContentScale.Fit, 0.0f, null,
                composer, 48, 104
            )
        }
    }
}

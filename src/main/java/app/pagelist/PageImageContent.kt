/*
 * Composes a page image loaded from a URL, showing the placeholder image while it loads. The
 * view's four paddings surround it, and the shape in imageState both fills a light gray background
 * and clips the image. The padding value sets the image's aspect ratio. While loading, a
 * placeholder effect is applied; every other state, including failure, gets the view's back color
 * behind the image.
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

class PageImageContent(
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
            val padded = companion.padding(
                detailView.startPadding.dp,
                detailView.topPadding.dp,
                detailView.endPadding.dp,
                detailView.bottomPadding.dp
            )
            val placeholderColor = AppColors.gray235
            // padding is used as the aspect ratio, width over height: with 1.5 and 300 dp of
            // width, the image is 200 dp tall.
            val baseModifier = padded
                .background(placeholderColor, imageState.element)
                .aspectRatio(padding)
                .clip(imageState.element)

            val imageModifier: Modifier
            // Only Loading gets the placeholder effect over the gray fill. Success and any other
            // state, such as Error, use the back color instead.
            if (painter.state is AsyncImagePainter.State.Loading) {
                baseModifier.background(AppColors.gray235, imageState.element)
                imageModifier = ContentUtils.placeholderEffect(baseModifier)
            } else if (painter.state is AsyncImagePainter.State.Success) {
                baseModifier.padding(0f.dp)
                imageModifier = baseModifier.background(Color(detailView.backColor.toULong()), imageState.element)
            } else {
                baseModifier.padding(0f.dp)
                imageModifier = baseModifier.background(Color(detailView.backColor.toULong()), imageState.element)
            }

            // crop selects Crop, which fills the clipped shape and trims overflow. Otherwise Fit
            // is used, which shows the whole image and can leave the background visible around it.
            FoundationImage.image(
                painter, "", imageModifier, null, if (crop) ContentScale.Crop else ContentScale.Fit, 0.0f, null,
                composer, 48, 104
            )
        }
    }
}

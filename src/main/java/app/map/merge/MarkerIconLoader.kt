/*
 * Loads a marker icon with Coil from the URL in the shared string reference and publishes it to
 * bitmapState. If the load fails, the supplied default bitmap is published instead. If the first
 * configured marker has isBlackIcon set to 1, the published bitmap is then tinted through the
 * view. The tint uses the first marker's markerColor, or a gray fallback picked by
 * AppColors.selectColor when no colour is set.
 */
package app.map.merge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.theme.AppColors
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import androidx.compose.ui.graphics.Color
import coil.imageLoader
import coil.request.SuccessResult
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import coil.request.ImageRequest

suspend fun MarkerIconLoader(context: Context, ref: Ref.ObjectRef<String>, bitmap: Bitmap, view: AMSMergeComposeView, bitmapState: MutableState<Bitmap?>) {

    val loader = context.imageLoader
    val request = ImageRequest.Builder(context).apply {
        data(ref.element)
        // Hardware bitmaps are turned off so the result is a software bitmap, which can be tinted
        // and drawn onto a Canvas as MarkerRenderer does.
        allowHardware(false)
        val size = Size(Dimension(60), Dimension(60))
        size(SizeResolver(size))
    }.build()

    var bitmapDy: Bitmap? = bitmap

    // Fall back to the default bitmap when the image could not be loaded
    when (val result = loader.execute(request)) {
        is SuccessResult -> {
            bitmapDy = (result.drawable as BitmapDrawable).bitmap
        }
        else -> {}
    }

    bitmapState.value = bitmapDy

    var color: Color? = null
    // Only the first entry's flags matter; an empty marker list skips tinting and leaves the plain
    // icon.
    if (view.mapSelection.markers != null && view.mapSelection.markers!!.size > 0 && view.mapSelection.markers!![0]?.isBlackIcon == 1) {

        val markerColor: String? = view.mapSelection.markers!![0]?.markerColor

        // A non-empty colour must be parseable, e.g. "#FF0000"; an empty one leaves color null.
        if (!markerColor.isNullOrEmpty()) {
            color = Color(android.graphics.Color.parseColor(markerColor))
        }

        val isColor = AppColors.selectColor(
            AppColors.gray82,
            AppColors.gray176,
            color
        )

        // Tints whatever was just published, and falls back to the default bitmap if the state is
        // null.
        bitmapState.value = view.tintBitmap(bitmapState.value ?: bitmap, isColor)
    }

}

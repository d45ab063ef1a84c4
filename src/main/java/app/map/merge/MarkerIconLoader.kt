package app.map.merge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import app.theme.AppColors
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import k1.v_2
import k1.x_2
import k6.b
import u6.a
import kotlin.jvm.internal.Ref
import s0.h1_2

/**
 * Loads the marker icon from the URL in ref into bitmapState, keeping the given bitmap when
 * loading fails, then tints it if the first marker asks for a black icon.
 */
suspend fun MarkerIconLoader(context: Context, ref: Ref.ObjectRef<String>, bitmap: Bitmap, view: AMSMergeComposeView, bitmapState: h1_2<Bitmap?>) {

    val loader = k6.h_2.a(context)
    val request = u6.f_2.a_2(context).apply {
        this.c = ref.element
        r = false
        // Requests a 60 by 60 image so every marker icon has the same size.
        val size = v6.f_2(v6.b_2.a_2(60), v6.b_2.a_2(60))
        K = v6.d_2(size)
        M = null
        N = null
        O = 0
    }.a()

    var bitmapDy: Bitmap? = bitmap

    // Fall back to the default bitmap when the image could not be loaded
    when (val result = loader.b(request)) {
        is u6.o_2 -> {
            // Only a successful result replaces the fallback; any other result leaves bitmapDy as
            // the passed bitmap.
            bitmapDy = (result.a as BitmapDrawable).bitmap
        }
        else -> {}
    }

    bitmapState.value = bitmapDy

    var color: v_2? = null
    // Tinting depends only on the first marker; an empty list skips it.
    if (view.mapSelection.markers != null && view.mapSelection.markers!!.size > 0 && view.mapSelection.markers!![0]?.isBlackIcon == 1) {

        val markerColor: String? = view.mapSelection.markers!![0]?.markerColor

        if (!markerColor.isNullOrEmpty()) {
            color = v_2(x_2.b(Color.parseColor(markerColor)))
        }

        val isColor = AppColors.selectColor(
            AppColors.gray82,
            AppColors.gray176,
            color
        )

        // Tints whatever icon was stored, falling back to the default bitmap if the state was
        // cleared.
        bitmapState.value = view.tintBitmap(bitmapState.value ?: bitmap, isColor)
    }

}

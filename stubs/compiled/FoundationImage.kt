// Compose foundation's Image(painter, ...) in compiled form: a parameter whose $default bit is set takes Image's own
// default.
package compiled

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object FoundationImage {
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int
    ) = emit(composer) {
        // The changed argument is dropped here: Image runs through emit with 0 as its change bits,
        // while a compiled call to Image would pass the caller's bits on.
        Image(
            painter, contentDescription, if (default.hasBit(2)) Modifier else modifier!!,
            if (default.hasBit(3)) Alignment.Center else alignment!!, if (default.hasBit(4)) ContentScale.Fit else contentScale!!,
            if (default.hasBit(5)) DefaultAlpha else alpha, if (default.hasBit(6)) null else colorFilter
        )
    }
}

// Stands for the shrinker's name of Compose foundation's Image(painter, ...) in compiled form (z.q0_2.a): a
// parameter whose $default bit is set takes Image's own default.
package z

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import s0.d
import s0.emit

object q0_2 {
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: s0.j_2, changed: Int, default: Int
    ) = emit(composer) {
        Image(
            painter, contentDescription, if (default.d(2)) Modifier else modifier!!,
            if (default.d(3)) Alignment.Center else alignment!!, if (default.d(4)) ContentScale.Fit else contentScale!!,
            if (default.d(5)) DefaultAlpha else alpha, if (default.d(6)) null else colorFilter
        )
    }
}

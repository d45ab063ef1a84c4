// Material's Text in compiled form: the 17 parameters of Text in order, then the composer, the $changed masks and
// the $default mask; a parameter whose bit is set takes Text's own default.
package compiled

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object MaterialText {
    /**
     * The changed and changed1 masks are ignored here, whereas Text's compiled form reads its
     * $changed bits to skip recomposing when its arguments are known unchanged; only the default
     * mask is read.
     */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) = emit(composer) {
        val unspecified = TextUnit.Unspecified
        Text(
            text,
            if (default.hasBit(1)) Modifier else modifier!!,
            if (default.hasBit(2)) Color.Unspecified else color(color),
            if (default.hasBit(3)) unspecified else textUnit(fontSize),
            if (default.hasBit(4)) null else fontStyle,
            if (default.hasBit(5)) null else fontWeight,
            if (default.hasBit(6)) null else fontFamily,
            if (default.hasBit(7)) unspecified else textUnit(letterSpacing),
            if (default.hasBit(8)) null else textDecoration,
            if (default.hasBit(9)) null else textAlign,
            if (default.hasBit(10)) unspecified else textUnit(lineHeight),
            if (default.hasBit(11)) TextOverflow.Clip else textOverflow(overflow),
            if (default.hasBit(12)) true else softWrap,
            if (default.hasBit(13)) Int.MAX_VALUE else maxLines,
            if (default.hasBit(14)) 1 else minLines,
            if (default.hasBit(15)) null else onTextLayout,
            if (default.hasBit(16)) LocalTextStyle.current else style!!
        )
    }
}

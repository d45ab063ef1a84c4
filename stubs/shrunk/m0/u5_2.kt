// Stands for the shrinker's name of material's Text (m0.u5_2.b) in compiled form: the 17 parameters of Text in
// order, then the composer, the $changed masks and the $default mask; a parameter whose bit is set takes Text's own
// default.
package m0

import androidx.compose.material.LocalTextStyle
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
import s0.color
import s0.d
import s0.emit
import s0.textOverflow
import s0.textUnit

object u5_2 {
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: s0.j_2, changed: Int, changed1: Int,
        default: Int
    ) = emit(composer) {
        val unspecified = TextUnit.Unspecified
        Text(
            text,
            if (default.d(1)) Modifier else modifier!!,
            if (default.d(2)) Color.Unspecified else color(color),
            if (default.d(3)) unspecified else textUnit(fontSize),
            if (default.d(4)) null else fontStyle,
            if (default.d(5)) null else fontWeight,
            if (default.d(6)) null else fontFamily,
            if (default.d(7)) unspecified else textUnit(letterSpacing),
            if (default.d(8)) null else textDecoration,
            if (default.d(9)) null else textAlign,
            if (default.d(10)) unspecified else textUnit(lineHeight),
            if (default.d(11)) TextOverflow.Clip else textOverflow(overflow),
            if (default.d(12)) true else softWrap,
            if (default.d(13)) Int.MAX_VALUE else maxLines,
            if (default.d(14)) 1 else minLines,
            if (default.d(15)) null else onTextLayout,
            if (default.d(16)) LocalTextStyle.current else style!!
        )
    }
}

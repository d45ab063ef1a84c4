package app.postlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.ThemeConfig.ThemeMode
import compiled.emit
import androidx.compose.runtime.Composer

/**
 * How the post cards look and what a tap on one does: colours packed as the cards pass them on, the text styles,
 * and the card drawn when posts show no image (PostItem).
 */
class PostItemStyle(val onClick: (PostModel) -> Unit) {
    /**
     * Read once at construction, so a later theme change does not update these colours.
     */
    private val dark = AppColors.themeMode == ThemeMode.DARK
    var showImage = true
    var backgroundColor = pack(if (dark) AppColors.darkSurface else AppColors.white)
    var borderColor = pack(if (dark) AppColors.gray65 else AppColors.gray235)
    var accentColor = pack(AppColors.accentLight)
    var titleColor = pack(AppColors.getContentColor())
    var authorColor = pack(AppColors.getSecondaryTextColor())
    var featuredTint = pack(AppColors.getContentColor())
    /**
     * No colour here; PostItem passes titleColor separately, and that argument takes precedence
     * over the style.
     */
    var titleStyle = TextStyle(fontFamily = AppFonts.primaryFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    var bodyStyle = TextStyle(fontFamily = AppFonts.primaryFamily, color = AppColors.getContentColor(), fontSize = 13.sp)
    var excerptStyle = TextStyle(fontFamily = AppFonts.primaryFamily, color = AppColors.getSecondaryTextColor(), fontSize = 12.sp)

    /**
     * Keeps Color's packed bits in a Long; PostItem turns them back with toULong, so the round
     * trip loses nothing.
     */
    private fun pack(color: Color) = color.value.toLong()

    /** The card without an image, in compiled form: the post's title, tappable. */
    fun PostItem(model: PostModel, composer: Composer, changed: Int) = emit(composer) {
        // A null title shows as empty text. Clickable comes before padding, so the padding is part
        // of the tap area.
        Text(model.title ?: "", Modifier.fillMaxWidth().clickable(onClick = PostCardClick(this, model)).padding(10.dp),
            Color(titleColor.toULong()), style = titleStyle)
    }
}

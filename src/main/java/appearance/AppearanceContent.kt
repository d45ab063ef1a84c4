/*
 * Renders the theme picker: invoking AppearanceContent with a Composer emits a full-size column
 * with one row per theme mode, and a tap on a row or its radio button passes that mode to
 * onSelect. AppearanceConfig carries the title bar set-up and the selected theme that marks a
 * radio; TitleBarListenerAdapter forwards the left button and ignores the right.
 */
package appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeConfig
import com.appmysite.baselibrary.appearance.AMSAppearanceView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import compiled.emit
import titlebar.TitleBarListener

/** The appearance screen's title bar set-up and the theme saved when it opened. */
class AppearanceConfig {
    var leftButton: AMSTitleBar.ButtonType? = null
    var title = ""
    /**
     * Plain var, not Compose state: a change is seen by the rows only when the content composes
     * again.
     */
    var selectedTheme = ThemeConfig.ThemeMode.LIGHT
}

/** Hands the title bar's left button to the screen's handler. */
class TitleBarListenerAdapter(private val onLeft: (AMSTitleBar.ButtonType) -> Unit) : TitleBarListener {
    override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) = onLeft(buttonType)
    override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {}
}

/** The theme choices, one row each in the view's colours, the saved one marked; a tap hands its mode to [onSelect]. */
class AppearanceContent(
    private val view: AMSAppearanceView,
    private val config: AppearanceConfig,
    private val themes: List<ThemeConfig.ThemeMode>,
    private val themeNames: List<String>,
    private val onSelect: (ThemeConfig.ThemeMode) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = emit(composer) { Content() }

    @Composable
    private fun Content() = Column(Modifier.fillMaxSize().background(view.backgroundColor)) {
        // themeNames is read by the theme's index, so it needs at least as many entries as themes
        // or the lookup throws IndexOutOfBoundsException.
        themes.forEachIndexed { i, mode ->
            Row(Modifier.fillMaxWidth().background(view.surfaceColor).clickable { onSelect(mode) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text(themeNames[i], Modifier.weight(1f), color = view.textColor)
                // Row and radio both call onSelect, so either tap gives the same result.
                RadioButton(mode == config.selectedTheme, { onSelect(mode) })
            }
        }
    }
}

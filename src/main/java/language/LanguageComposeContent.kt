/*
 * Renders the language picker: invoking LanguageComposeContent emits a lazy list of the supported
 * languages, each row showing title and name with a radio marked when its name matches the current
 * selection. A tap on the row or radio asks state.listener to show the confirm sheet, and only the
 * sheet's confirm callback moves the mark. LanguageTitleBarListener forwards both title-bar
 * buttons to the same listener; while it is null, taps do nothing.
 */
package language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.base.BaseFragment
import com.appmysite.baselibrary.language.AMSLanguageView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import compiled.emit
import titlebar.TitleBarListener

/** What the language screen's content calls on its host: a chosen language opens the confirm sheet. */
interface LanguageComposeListener : TitleBarListener {
    fun onTextValueChanged(textValue: String)
    fun onReady()
    fun onLoadingDone()
    fun showLanguageSheet(languageName: String, languageCode: String, languageTitle: String, onCancel: () -> Unit, onLanguageChangeConfirm: () -> Unit)
}

/** The language screen's title bar set-up, its host and the language in use. */
class LanguageTitleBarState {
    /**
     * Null until the host sets it; until then the title-bar listener and the rows reach nothing.
     */
    var listener: LanguageComposeListener? = null
    var leftButton: AMSTitleBar.ButtonType? = null
    var title = ""
    var languageName = ""
}

/** Hands the title bar's buttons to the screen's host. */
class LanguageTitleBarListener(private val state: LanguageTitleBarState) : TitleBarListener {
    override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) { state.listener?.onLeftButtonClick(buttonType) }
    override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) { state.listener?.onRightButtonClick(titleBarEvent) }
}

/** The supported languages, the one in use marked; a tap asks the host to confirm it, and a confirmed one becomes marked. */
class LanguageComposeContent(private val view: AMSLanguageView, private val state: LanguageTitleBarState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = emit(composer) { Content() }

    @Composable
    private fun Content() {
        // remember keeps the choice across recompositions; it is seeded from state.languageName
        // once, so a later change there is not picked up.
        var selected by remember { mutableStateOf(state.languageName) }
        LazyColumn(Modifier.fillMaxSize().background(view.surfaceColor)) {
            items(BaseFragment.getSupportedLanguages().toList()) { lang ->
                val choose = { state.listener?.showLanguageSheet(lang.name, lang.code, lang.title, {}) { selected = lang.name }; Unit }
                Row(Modifier.fillMaxWidth().clickable(onClick = choose).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(lang.title, color = view.textColor)
                        Text(lang.name, color = view.secondaryColor)
                    }
                    // Marking compares names, so two languages sharing a name would both be
                    // marked.
                    RadioButton(lang.name == selected, choose)
                }
            }
        }
    }
}

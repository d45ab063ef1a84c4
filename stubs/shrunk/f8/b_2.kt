// Stands for the shrinker's names of the maker's view library's page look (f8.b_2): in a_5 its small composables
// in compiled form: q the arrow that opens a page's children, f(n) n shimmering lines while content loads. The
// shimmer is the project's (ContentUtils).
package f8

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ContentUtils.applyShimmer
import s0.emit

object b_2 {
    object a_5 {
        fun q(composer: s0.j_2, changed: Int) = emit(composer) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null) }
        fun f(lines: Int, composer: s0.j_2, changed: Int) = emit(composer) {
            Column(Modifier.fillMaxWidth()) { repeat(lines) { Box(Modifier.fillMaxWidth().padding(16.dp, 8.dp).height(16.dp).applyShimmer()) } }
        }
    }
}

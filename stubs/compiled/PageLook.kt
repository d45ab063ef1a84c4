// The small composables of the maker's view library's page look, in compiled form: pageArrow the arrow that opens a
// page's children, shimmerLines(n) n shimmering lines while content loads. The shimmer is the project's
// (ContentUtils).
package compiled

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ContentUtils.applyShimmer

object PageLook {
    fun pageArrow(composer: Composer, changed: Int) = emit(composer) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null) }
    fun shimmerLines(lines: Int, composer: Composer, changed: Int) = emit(composer) {
        Column(Modifier.fillMaxWidth()) { repeat(lines) { Box(Modifier.fillMaxWidth().padding(16.dp, 8.dp).height(16.dp).applyShimmer()) } }
    }
}

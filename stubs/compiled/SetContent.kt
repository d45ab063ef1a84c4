// ComposeView.setContent for compiled-form content, which arrives as a ComposableLambda.
package compiled

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView

fun ComposeView.setContent(content: ComposableLambda) = setContent { content(currentComposer, 0) }

// Stands for the shrinker's form of ComposeView.setContent: compiled-form content arrives as a ComposableLambda.
package androidx.compose.ui.platform

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

fun ComposeView.setContent(content: ComposableLambda) = setContent { content(currentComposer, 0) }

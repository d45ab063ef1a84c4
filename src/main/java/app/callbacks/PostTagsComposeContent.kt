package app.callbacks

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

/** The tags screen's compose layout: the paged tags (TagspagingSource) by name, a tap opening that tag's posts. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PostTagsComposeContent(fragment: PostTagsFragment) {
    val tags = fragment.viewModel.tagsPagingFlow.collectAsLazyPagingItems()
    FlowRow(Modifier.fillMaxWidth().padding(8.dp)) {
        for (i in 0 until tags.itemCount) tags[i]?.let { tag ->
            Text(tag.url ?: "", Modifier.clickable { fragment.onTagClick(tag) }.padding(8.dp))
        }
    }
}

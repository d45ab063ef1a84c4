package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.paging.compose.collectAsLazyPagingItems
import app.category.ui.TagsScreenContent

/** The tags screen's compose layout: the paged tags (TagspagingSource) drawn by the tag view's screen content, a tap opening that tag's posts. */
@Composable
fun PostTagsComposeContent(fragment: PostTagsFragment) {
    val tags = fragment.viewModel.tagsPagingFlow.collectAsLazyPagingItems()
    // Reading itemSnapshotList does not ask paging for further pages, unlike indexing the paging
    // items.
    TagsScreenContent(fragment.binding.tagsView, tags.itemSnapshotList.items).invoke(currentComposer, 0)
}

package app.callbacks

import androidx.paging.PagingData
import app.postlist.PostModel
import kotlinx.coroutines.flow.FlowCollector

/** Hands each page of related posts from the view model's flow to the detail view. */
class RelatedPostsCollector(private val fragment: PageDetailFragment) : FlowCollector<PagingData<PostModel>> {
    /**
     * Runs for each emission, so the view gets every new PagingData from the flow.
     */
    override suspend fun emit(value: PagingData<PostModel>) = fragment.binding.custPagesView.submitListData(value)
}

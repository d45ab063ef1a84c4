/*
 * Draws one row of a paged list inside a lazy list. For index i it touches the paging items
 * through cache.get, reads the loaded value from the snapshot list, and substitutes a fresh
 * PageListValue when that slot is null. It then passes that value, with the modifiers currently
 * held in the two refs, to view.pageItem.
 */
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import kotlin.jvm.internal.Ref

class CachedLazyItemContent(
    private val cache: LazyPagingItems<PageListValue>,
    private val view: AMSPageListComposeView,
    private val itemModifier: Ref.ObjectRef<Modifier>,
    private val arrowModifier: Ref.ObjectRef<Modifier>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        items: LazyItemScope,
        i: Int,
        composer: Composer,
        changed: Int
    ): Unit {
        var dirty: Int = changed
        // Records whether the index changed when the caller left it undecided
        if (changed and 112 == 0) {
            dirty = changed or (if (composer.changed(i)) 32 else 16)
        }
        // Example: changed 0 with an unchanged index gives dirty 16. Since 16 and 721 is 16, not
        // 144, the row is drawn even while the composer is skipping.
        if (dirty and 721 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reads the item through cache.get(i) first, which tells the pager the index was accessed.
            cache.get(i)
            var value = cache.itemSnapshotList.get(i)
            if (value == null) {
                value = PageListValue()
            }
            view.pageItem(
                value,
                itemModifier.element,
                arrowModifier.element,
                composer,
                4104
            )
        }
    }
}

/*
 * Draws row i of a lazy list from view.list. Unless the composer may skip it, the element at i is
 * cast to PageListValue and passed with the current item and arrow modifiers to view.pageItem.
 */
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

class LazyListItemContent(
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
        if (dirty and 721 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unlike the paged variant there is no null fallback, so view.list must hold a
            // PageListValue at every index below the count the list was built with.
            val value = view.list.get(i) as PageListValue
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

package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import he.l
import s0.i
import s0.u
import s0.x

/**
 * Renders the list entry at index i from view.list.
 */
class LazyListItemContent(
    private val view: AMSPageListComposeView,
    private val firstState: he.y_2<e1.f_2>,
    private val secondState: he.y_2<e1.f_2>
) : Lambda<Unit>(4), Function4<d0.b_2, Int, s0.j_2, Int, Unit> {

    override fun invoke(
        items: d0.b_2,
        i: Int,
        composer: s0.j_2,
        changed: Int
    ): Unit {
        var dirty: Int = changed
        // Records whether the index changed when the caller left it undecided
        if (changed and 112 == 0) {
            // 32 marks the index changed, 16 unchanged, in the two bits masked by 112.
            dirty = changed or (if (composer.i(i)) 32 else 16)
        }
        // Skips the entry when nothing relevant changed and the composer allows skipping.
        if (dirty and 721 == 144 && composer.u()) {
            composer.x()
        } else {
            // Throws if i is beyond view.list, so the item count must match view.list.size.
            val value = view.list.get(i) as PageListValue
            view.pageItem(
                value,
                firstState.l,
                secondState.l,
                composer,
                4104
            )
        }
    }
}

package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import he.l
import o4.c
import o4.d
import s0.i
import s0.u
import s0.x

/**
 * List entry that reads items through a paged cache instead of view.list.
 */
class CachedLazyItemContent(
    private val cache: o4.a_2<PageListValue>,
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
            dirty = changed or (if (composer.i(i)) 32 else 16)
        }
        if (dirty and 721 == 144 && composer.u()) {
            composer.x()
        } else {
            // Passes the index to cache.c before the read, so it happens first.
            cache.c.b(i)
            var value = (cache.d.getValue() as n4.h0_2<*>).get(i) as PageListValue?
            if (value == null) {
                value = PageListValue()
            }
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

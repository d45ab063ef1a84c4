package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import d0.c
import he.l

class LazyColumnContent(
    private val view: AMSPageListComposeView,
    private val firstState: he.y_2<e1.f_2>,
    private val secondState: he.y_2<e1.f_2>
) : Lambda<Unit>(1), Function1<d0.h0_2, Unit> {

    override fun invoke(scope: d0.h0_2): Unit {
        // The item count is read once per call, so entries come from view.list as it stands at
        // that moment.
        val size = view.list.size
        val values = null
        val contentType = d0.g0_2.l
        val itemContent = LazyListItemContent(
            view,
            firstState,
            secondState
        )
        scope.c(
            size,
            values,
            contentType,
            a1.a_2(
                1640482166,
                itemContent,
                true
            )
        )
    }
}

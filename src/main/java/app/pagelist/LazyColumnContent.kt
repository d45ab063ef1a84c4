package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import d0.c
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

class LazyColumnContent(
    private val view: AMSPageListComposeView,
    private val itemModifier: Ref.ObjectRef<Modifier>,
    private val arrowModifier: Ref.ObjectRef<Modifier>
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope): Unit {
        // The item count is read once per call, so entries come from view.list as it stands at
        // that moment.
        val size = view.list.size
        val values = null
        val contentType = d0.g0_2.l
        val itemContent = LazyListItemContent(
            view,
            itemModifier,
            arrowModifier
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

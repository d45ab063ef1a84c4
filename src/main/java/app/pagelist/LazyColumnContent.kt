/*
 * Fills a lazy list with view.list.size rows, each drawn by a LazyListItemContent that shares this
 * object's view and modifier refs.
 */
package app.pagelist

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.composableLambdaInstance
import compiled.composableAs
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

class LazyColumnContent(
    private val view: AMSPageListComposeView,
    private val itemModifier: Ref.ObjectRef<Modifier>,
    private val arrowModifier: Ref.ObjectRef<Modifier>
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope): Unit {
        // The row count is read from view.list each time this content runs, so the rows track the
        // list's size at that moment.
        val size = view.list.size
        // With no keys given, rows are identified by position only.
        val values = null
        val contentType: (Int) -> Any? = { null }
        val itemContent = LazyListItemContent(
            view,
            itemModifier,
            arrowModifier
        )
        scope.items(
            size,
            values,
            contentType,
            composableLambdaInstance(
                1640482166,
                true,
                itemContent
            ).composableAs()
        )
    }
}

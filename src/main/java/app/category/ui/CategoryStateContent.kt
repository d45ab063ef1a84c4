/*
 * Restart block for CategoryState: it calls AMSCategoryComposeView.CategoryState again with the
 * captured view, image and visible flag. It ignores the incoming changed value and passes the
 * captured flags with bit 1 set.
 */
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class CategoryStateContent(private val item: AMSCategoryComposeView, private val image: Int, private val visible: Boolean, private val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AMSCategoryComposeView.CategoryState(item, image, visible, composer, changedFlags or 1)
    }
}

/*
 * Click handler for one tag row that passes tags[index] to the view listener's onTagClick, and
 * does nothing when no listener is set.
 */
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

import kotlin.jvm.internal.Lambda

import app.pagelist.PageListValue

class TagListClickAction(val tagView:AMSTagComposeView,val tags:List<PageListValue>,val index:Int) : Lambda<Unit>(0),
    Function0<Unit> {


    override fun invoke() {
        tagView.listener?.onTagClick(tags[index])

    }
}

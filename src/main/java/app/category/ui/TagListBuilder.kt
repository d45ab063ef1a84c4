package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

import kotlin.jvm.internal.Lambda

import d0.c
import logging.AppLog

import app.pagelist.PageListValue
import androidx.compose.foundation.lazy.LazyListScope

class TagListBuilder(val tagView:AMSTagComposeView, val tags: List<PageListValue>) : Lambda<Unit>(1),
    kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {


    override fun invoke(scopeArg: Any?) : Unit {

        var listScope = scopeArg as LazyListScope


        var size: Int = tags.size

        val rowContent = TagListRowContent(tagView, tags)

        // Wraps the row content with a fixed key so the runtime can track it across
        // recompositions.
        val content = a1.a_2(449071728, rowContent, true)

        // Adds one item per tag; an empty list adds none.
        listScope.c(size, null, d0.g0_2.l, content)


        AppLog.log("Base Library", "In Normal View")
        // The view type is set every time the list content is built.
        tagView.updateViewType("Normal view");
    }
}

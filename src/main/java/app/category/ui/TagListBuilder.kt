/*
 * Fills a lazy list with one item per tag, each drawn by TagListRowContent, then logs and sets the
 * tag view's type to "Normal view".
 */
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

import kotlin.jvm.internal.Lambda

import androidx.compose.runtime.internal.composableLambdaInstance
import compiled.composableAs
import logging.AppLog

import app.pagelist.PageListValue
import androidx.compose.foundation.lazy.LazyListScope

class TagListBuilder(val tagView:AMSTagComposeView, val tags: List<PageListValue>) : Lambda<Unit>(1),
    kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {


    override fun invoke(scopeArg: Any?) : Unit {

        // Throws ClassCastException if the caller passes anything other than a LazyListScope.
        var listScope = scopeArg as LazyListScope


        var size: Int = tags.size

        val rowContent = TagListRowContent(tagView, tags)

        val content = composableLambdaInstance(449071728, true, rowContent)

        // Items get no keys and a null content type; with an empty tag list no rows are added, but
        // the view type is still set below.
        listScope.items(size, null, { null }, content.composableAs())


        AppLog.log("Base Library", "In Normal View")
        tagView.updateViewType("Normal view");
    }
}

package app.category.ui

import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import s0.h1_2
import s0.j3_2
import s0.o2_2
import e1.a_2
import s0.A
import s0.B
import s0.C
import s0.D
import s0.F
import s0.a_2
import s0.e
import s0.g
import s0.m
import s0.t
import s0.u
import s0.v
import s0.x
import s0.z
import s0.getValue

/**
 * Root box of the category screen, holding the grid or the list plus an optional refresh
 * indicator.
 */
class CategoryScreenContent(private val view: AMSCategoryComposeView, private val state: CategoryValue, private val items: List<PageListValue>) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {
    override fun invoke(composer: s0.j_2, i: Int) {
        if ((i and 11) == 2 && composer.u()) {
            composer.x()
            return
        }
        // Remembered refreshing flag shared with the refresh action
        composer.e(-492369756)
        // The refreshing flag is created once and remembered, so the same state reaches both the
        // indicator and RefreshAction2.
        var objG = composer.g()
        if (objG == s0.j_2.a_2.a) {
            objG = a4.a_2.P(false)
            composer.C(objG)
        }
        composer.F()
        @Suppress("UNCHECKED_CAST")
        val h1 = objG as h1_2<Boolean>
        val refreshState = b1.c_2.g(h1.getValue(), RefreshAction2(state, view, h1), composer)
        val b2 = e1.f_2.a_2.b
        // Fills the size on the view background and links pull-refresh gestures to refreshState.
        val modifier = o0.k_2.a(androidx.compose.foundation.layout.f_2.c(androidx.compose.foundation.layout.f_2.f(androidx.compose.foundation.c_2.a(b2, view.backgroundColor, null, 6))), refreshState)

        composer.e(733328855)
        val measurePolicy = c0.g_2.c(e1.a_2.a_3.a, false, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val constructor = z1.e_2.a_2.b_4
        val content = x1.r.a(modifier)
        if (composer.v() !is s0.d_2) {
            h.a_2.A()
            throw NullPointerException()
        }
        composer.t()
        if (composer.m()) {
            composer.B(constructor)
        } else {
            composer.A()
        }
        j3_2.a(composer, measurePolicy, z1.e_2.a_2.e)
        j3_2.a(composer, localMap, z1.e_2.a_2.d_4)
        val setCompositeKeyHash = z1.e_2.a_2.f
        if (composer.m() || composer.g() != compositeKeyHash) {
            h.b_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        com.google.android.gms.measurement.internal.a_2.e(0, content, o2_2<Any>(composer), composer, 2058660585)
        val boxScope = androidx.compose.foundation.layout.c_2.a
        val i2 = state.uiType
        // A uiType of 0 gives the grid and 1 the list; any other value draws nothing but still
        // opens and closes its group.
        if (i2 != 0) {
            if (i2 == 1) {
                composer.e(288593383)
                AMSCategoryComposeView.CategoryList(view, items, state, composer, 584)
                composer.F()
            } else {
                composer.e(288593517)
                composer.F()
            }
        } else {
            composer.e(288593241)
            AMSCategoryComposeView.CategoryGrid(view, items, state, composer, 584)
            composer.F()
        }
        // The indicator is drawn last so it sits above the content.
        if (state.showRefresh == true) {
            o0.f_2.a(h1.getValue(), refreshState, boxScope.a(b2, e1.a_2.a_3.b), 0L, 0L, false, composer, 64, 56)
        }
        c0.h_2.d(composer)
    }
}

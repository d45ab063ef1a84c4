package app.pagelist

import c0.x0_2
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import s0.h1_2
import s0.j3_2
import s0.o2_2
import s0.s1_2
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

class PagedPageListContent(
    @JvmField val pagesState: o4.a_2<PageListValue>,
    @JvmField val listView: AMSPageListComposeView,
    @JvmField val headerModifier: Ref.ObjectRef<e1.f_2>,
    @JvmField val footerModifier: Ref.ObjectRef<e1.f_2>,
) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: s0.j_2,
        changed: Int
    ) {
        // Skips recomposition when the changed flags show no input changed and the composer allows
        // skipping.
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // remembered refreshing state
            composer.e(-492369756)
            var remembered: Any? = composer.g()
            // The state is created once on first composition and then reused, so the refreshing
            // flag survives recomposition.
            if (remembered == s0.j_2.a_2.a) {
                remembered = a4.a_2.P(false)
                composer.C(remembered)
            }
            composer.F()
            val refreshing = remembered as h1_2<Boolean>

            val listView = this.listView
            val pagesState = this.pagesState
            // The spinner state gets the refresh action, so a pull gesture runs
            // PageListRefreshAction with the same remembered flag.
            val spinnerState = b1.c_2.g(
                refreshing.value,
                PageListRefreshAction(listView, pagesState, refreshing),
                composer
            )

            val companion = e1.f_2.a_2.b
            val background = androidx.compose.foundation.c_2.c(companion, listView.backgroundColor)
            val horizontalPadding = 0f
            // 10 on top and bottom, none on the sides, around the whole list.
            val verticalPadding = 10f
            // The pull gesture modifier wraps the padded background, so the whole list area reacts
            // to a pull.
            val modifier = o0.k_2.a(
                androidx.compose.foundation.layout.f_2.f(
                    androidx.compose.foundation.layout.e_2.f(
                        background,
                        horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
                    )
                ),
                spinnerState
            )

            // Box layout
            composer.e(733328855)
            val measurePolicy: x1.b0_2 = c0.g_2.c(e1.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap: s1_2 = composer.z()
            val nodeConstructor = z1.e_2.a_2.b_4
            val content = x1.r.a(modifier)
            // Compose requires the applier to be of the expected type before a layout node is
            // emitted.
            if (composer.v() !is s0.d_2) {
                h.a_2.A()
            }
            composer.t()
            if (composer.m()) {
                composer.B(nodeConstructor)
            } else {
                composer.A()
            }
            j3_2.a(composer, measurePolicy, z1.e_2.a_2.e)
            j3_2.a(composer, localMap, z1.e_2.a_2.d_4)
            val setCompositeKeyHash = z1.e_2.a_2.f
            // The key hash is written only on insert or when it changed, which avoids redundant
            // writes on recomposition.
            if (composer.m() || composer.g() != compositeKeyHash) {
                h.b_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            com.google.android.gms.measurement.internal.a_2.e(0, content, o2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.c_2.a

            val noPadding = 0.0f
            d0.a_2.a(
                null, null, x0_2(noPadding, noPadding, noPadding, 100f), false, null, null, null, false,
                PageListContentLambda(pagesState, listView, headerModifier, footerModifier), composer,
                384, 251
            )

            // The indicator is drawn only while refresh is enabled, matching the guard in the
            // refresh action.
            if (listView.pullToRefreshEnabled) {
                o0.f_2.a(
                    refreshing.value, spinnerState, boxScope.a(companion, e1.a_2.a_3.b),
                    0L, 0L, false, composer, 64, 56
                )
            }
            // Closes the groups and node opened for the Box; it must stay paired with the starts
            // above.
            c0.h_2.d(composer)
        }
    }
}

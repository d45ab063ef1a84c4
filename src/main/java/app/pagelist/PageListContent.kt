package app.pagelist

import c0.x0_2
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda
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
import s0.getValue

/**
 * Builds the page screen: a padded box holding the lazy list and, when enabled, the pull-refresh
 * indicator.
 */
class PageListContent(
    private val view: AMSPageListComposeView,
    private val firstState: he.y_2<e1.f_2>,
    private val secondState: he.y_2<e1.f_2>
) : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {

    override fun invoke(
        composer: s0.j_2,
        i: Int
    ): Unit {
        // Skips recomposition when the changed bits show nothing relevant changed and skipping is
        // allowed.
        if (i and 11 == 2 && composer.u()) {
            composer.x()
        } else {
            composer.e(-492369756)
            var remembered: Any? = composer.g()
            // Creates the refreshing state only on first composition; later passes reuse the
            // remembered one, so it survives recomposition.
            if (remembered === s0.j_2.a_2.a) {
                remembered = a4.a_2.P(false)
                composer.C(remembered)
            }
            composer.F()
            val refreshing = remembered as h1_2<Boolean>
            val value =
                b1.c_2.g(refreshing.getValue(), RefreshLoadingCleanupAction(view, refreshing), composer)
            val modifier = e1.f_2.a_2.b
            val background = androidx.compose.foundation.c_2.c(modifier, view.backgroundColor)
            val composed = o0.k_2.a(
                androidx.compose.foundation.layout.f_2.f(
                    androidx.compose.foundation.layout.e_2.f(background, 0f, 10f, 0f, 10f)
                ),
                value
            )
            // Emits the box layout node that hosts the list and the refresh indicator
            composer.e(733328855)
            val measurePolicy = c0.g_2.c(e1.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val compoundKeyHash: Int = composer.D()
            val currentCompositionLocalMap: s1_2 = composer.z()
            val factory = z1.e_2.a_2.b_4
            val materialized = x1.r.a(composed)
            // The node can only be emitted when the composer's applier is an s0.d_2; otherwise
            // composition fails.
            if (composer.v() !is s0.d_2) {
                h.a_2.A()
                throw NullPointerException()
            }
            composer.t()
            // A new node is created while inserting; otherwise the existing node is reused.
            if (composer.m()) {
                composer.B(factory)
            } else {
                composer.A()
            }
            j3_2.a(composer, measurePolicy, z1.e_2.a_2.e)
            j3_2.a(composer, currentCompositionLocalMap, z1.e_2.a_2.d_4)
            val setCompositeKeyHash = z1.e_2.a_2.f
            // The key hash is written for new nodes and whenever it differs from the stored one.
            if (composer.m() || composer.g() != compoundKeyHash) {
                h.b_2.b(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            com.google.android.gms.measurement.internal.a_2.e(
                0,
                materialized,
                o2_2(composer),
                composer,
                2058660585
            )
            val boxScope = androidx.compose.foundation.layout.c_2.a
            val zero = 0.0f
            d0.a_2.a(
                null,
                null,
                x0_2(
                    zero,
                    zero,
                    zero,
                    100f
                ),
                false,
                null,
                null,
                null,
                false,
                LazyColumnContent(
                    view,
                    firstState,
                    secondState
                ),
                composer,
                384,
                251
            )
            // The indicator is drawn only when pull-to-refresh is on, anchored at the top of the
            // box.
            if (view.pullToRefreshEnabled) {
                o0.f_2.a(
                    refreshing.getValue(),
                    value,
                    boxScope.a(
                        modifier,
                        e1.a_2.a_3.b
                    ),
                    0L,
                    0L,
                    false,
                    composer,
                    64,
                    56
                )
            }
            // Closes the groups opened for the box.
            c0.h_2.d(composer)
        }
    }
}

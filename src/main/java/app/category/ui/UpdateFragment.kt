package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import logging.AppLog

import app.pagelist.PageListValue

import s0.h1_2
import s0.j3_2
import s0.j_2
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

class UpdateFragment(val view: AMSTagComposeView, val tags: List<PageListValue>) :
    Lambda<Unit>(2), Function2<Any?, Any?, Unit> {



    override fun invoke(composerArg: Any?, changedArg: Any?): Unit {

        var composer = composerArg as j_2
        var i = (changedArg as Number).toInt()

        // Skips all work only when the changed bits equal 2 and the composer reports it may skip;
        // otherwise the content is rebuilt.
        if (i and 0xb != 2 || !composer.u()) {
            AppLog.log("Base Library", "in flow")

            // Remembered refreshing flag, created once per composition
            composer.e(-492369756)
            var remembered = composer.g()
            // The sentinel means nothing was remembered yet, so the flag starts as false and is
            // stored for later recompositions.
            if (remembered == j_2.a_2.a) {
                remembered = a4.a_2.P(false)
                composer.C(remembered)
            }
            composer.F()
            var showMenu = remembered as h1_2<Boolean>
            // The refresh state reads the current flag value and gets an action that can change
            // the same flag.
            var ff = b1.c_2.g(showMenu.value as Boolean, RefreshAction(view, showMenu), composer)

            var listModifier = o0.k_2.a(
                androidx.compose.foundation.layout.f_2.c(
                    androidx.compose.foundation.layout.f_2.f(
                        androidx.compose.foundation.c_2.a(e1.f_2.a_2.b, view.backgroundColor, null, 6)
                    )
                ),
                ff
            )


            // Box node holding the list and the refresh indicator
            composer.e(733328855)

            var mColumn = c0.g_2.c(e1.a_2.a_3.a, false, composer)
            composer.e(-1323940314)

            var density = composer.D()
            var layoutDirection = composer.z()

            var updateLayout = z1.e_2.a_2.b_4
            var materialized = x1.r.a(listModifier)

            // The node can only be emitted when the applier is of the expected type; anything else
            // ends here with an exception.
            if (composer.v() !is s0.d_2) {
                h.a_2.A()
                throw NullPointerException()
            }

            composer.t()

            // While inserting, a new layout node is created; otherwise the existing node is
            // reused.
            if (composer.m()) {
                composer.B(updateLayout)
            } else {
                composer.A()
            }


            j3_2.a(composer, mColumn, z1.e_2.a_2.e)
            j3_2.a(composer, layoutDirection, z1.e_2.a_2.d_4)
            var updateNode = z1.e_2.a_2.f

            // Density is written again only on insert or when the stored value differs, avoiding
            // needless node updates.
            if (composer.m() || !Intrinsics.areEqual(composer.g(), density)) {
                h.b_2.b(density, composer, density, updateNode)
            }

            com.google.android.gms.measurement.internal.a_2.e(0, materialized, o2_2(composer), composer, 2058660585)



            val arrangement = androidx.compose.foundation.layout.c_2.a

            d0.a_2.a(
                androidx.compose.foundation.layout.f_2.c(androidx.compose.foundation.layout.f_2.f(e1.f_2.a_2.b)), null, null,
                false, null, null, null, false, TagColumnContent(view, tags), composer, 6, 254
            )
            // The indicator is drawn after the list so it sits above it in the box, driven by the
            // same flag.
            o0.f_2.a(

                showMenu.value as Boolean,
                ff,
                arrangement.a(e1.f_2.a_2.b, e1.a_2.a_3.b),
                0L,
                0L,
                false, composer, 64, 56
            )

            // Closes the groups opened for the box; the start and end calls must stay paired.
            c0.h_2.d(composer)
        } else {
            composer.x()
        }
	}
}

package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSTagComposeView

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import app.pagelist.PageListValue

import m0.u5_2

import s0.j3_2
import s0.j_2
import s0.o2_2
import s0.A
import s0.B
import s0.D
import s0.e
import s0.g
import s0.i
import s0.m
import s0.t
import s0.u
import s0.v
import s0.x
import s0.z
import e1.a_2

class TagRowContent2(val tagView:AMSTagComposeView, val tags: List<PageListValue>) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {


     override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Unit {

          scopeArg as d0.b_2
          var index = (indexArg as Number).toInt()
          var composer = composerArg as j_2
          var i = (changedArg as Number).toInt()

          // Mark the index as changed unless the caller already reported it
          if (i and 0x70 == 0) {
               i = i or (if (composer.i(index)) 32 else 16)
          }

          // Skipping needs the masked flags to be exactly 144 and the composer to allow it.
          if (i and 0x2d1 == 144 && composer.u()) {
               composer.x()
          } else {
               var url: String
               // A tag with a null url shows as an empty label instead of failing.
               url = tags[index].url ?: ""


               // Each row gets 40 of padding and a click that reports this row's tag.
               var modifier = androidx.compose.foundation.e_2.c(
                    androidx.compose.foundation.layout.e_2.f(e1.f_2.a_2.b, 0f, 40f, 0f, 11),
                    TagClickAction2(tagView, tags, index)
               )

               composer.e(733328855)

               var mColumn = c0.g_2.c(e1.a_2.a_3.a, false, composer)
               composer.e(-1323940314)

               val density = composer.D()
               var layoutDirection = composer.z()

               val updateLayout = z1.e_2.a_2.b_4

               val materialized = x1.r.a(modifier)


               if (!(composer.v() is s0.d_2)) {
                    h.a_2.A()
                    throw NullPointerException()
               }

               composer.t()

               if (composer.m()) {
                    composer.B(updateLayout)
               } else {
                    composer.A()
               }


               j3_2.a(composer, mColumn, z1.e_2.a_2.e)
               j3_2.a(composer, layoutDirection, z1.e_2.a_2.d_4)

               val o = z1.e_2.a_2.f

               // Density is written only on insert or on a change, as in the outer box.
               if (composer.m() || !Intrinsics.areEqual(composer.g(), density)) {
                    h.b_2.b(density, composer, density, o)
               }

               com.google.android.gms.measurement.internal.a_2.e(0, materialized, o2_2(composer), composer, 2058660585)

               u5_2.b(
                    url, null, tagView.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, tagView.textStyle, composer,
                    0, 0, 65530
               )
               // Closes the groups opened at the row start; the start and end calls must stay
               // balanced.
               c0.h_2.d(composer)
          }
     }


}

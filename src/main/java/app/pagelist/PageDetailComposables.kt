package app.pagelist

import kotlin.jvm.internal.Lambda
import s0.u
import s0.x

object PageDetailComposables {

    @JvmField
    val pageItemIcon = a1.a_2(1298271813, PageDetailContentLambda, false)

    object PageDetailContentLambda : Lambda<Unit>(2), Function2<s0.j_2, Int, Unit> {

        override fun invoke(
            composer: s0.j_2,
            changed: Int
        ) {
            // Skips when nothing changed and skipping is allowed.
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.x()
            } else {
                // Created once as a singleton, so every use shares this content.
                f8.b_2.a_5.q(composer, 8)
            }
        }
    }
}

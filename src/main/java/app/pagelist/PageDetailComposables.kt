package app.pagelist

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

object PageDetailComposables {

    @JvmField
    val pageItemIcon = a1.a_2(1298271813, PageDetailContentLambda, false)

    object PageDetailContentLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            // Skips when nothing changed and skipping is allowed.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Created once as a singleton, so every use shares this content.
                f8.b_2.a_5.q(composer, 8)
            }
        }
    }
}

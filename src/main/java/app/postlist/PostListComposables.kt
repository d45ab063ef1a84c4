package app.postlist

import kotlin.jvm.internal.Lambda
import s0.j_2
import s0.u
import s0.x

/**
 * This content has an empty body. When nothing changed it only skips the group.
 */
val contentLambda = a1.a_2(-1188641379, object : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 11) == 2 && composer.u()) {
            composer.x() // nothing changed: skip the group
        }
    }
}, false)

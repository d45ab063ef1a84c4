// Stands for the shrinker's name of androidx.core's ContextCompat (j3.a_2): a checkSelfPermission.
package j3

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {
    @JvmStatic fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}

package logging

import android.util.Log

/** The app's one logger: every screen writes its trace lines through here. */
object AppLog {
    @JvmStatic fun log(tag: String, message: String) { Log.i(tag, message) }
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    /**
     * The throwable may be null; then only the message is logged, at warn level.
     */
    @JvmStatic fun warn(tag: String, message: String, throwable: Throwable?) { Log.w(tag, message, throwable) }
}

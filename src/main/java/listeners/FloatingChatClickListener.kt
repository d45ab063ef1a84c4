package listeners

import android.view.View
import app.callbacks.ChatWebViewFragment
import app.jalvovan.android.ui.activities.HomeActivity

/** A tap on the floating chat icon opens the chat over the current page and hides the icon. */
class FloatingChatClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = ChatWebViewFragment()
        // The chat fragment reads fromBottom. It is false here because the floating icon, not a
        // bottom menu item, opened the chat.
        fragment.arguments = android.os.Bundle().apply { putBoolean("fromBottom", false) }
        activity.showFragment(fragment)
        // Both bottom bars stay hidden while the chat covers the page.
        activity.setBottomBarsVisibility(View.GONE)
    }
}

package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.appmysite.chatlibrary.AMSChatViewImpl

/** The chat page (a bottom-menu item of type chat, or the floating chat icon): the chat view. */
class ChatWebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadChat()
    }

    /** Opens the chat anew. */
    fun reloadChat() {
        // Does nothing while the fragment has no view, before creation or after destruction.
        val root = view as? FrameLayout ?: return
        // Clearing first keeps a single chat view, so each reload starts a fresh one.
        root.removeAllViews()
        root.addView(AMSChatViewImpl(root.context))
    }
}

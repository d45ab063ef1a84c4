// Stands for the maker's chat library: a plain chat view that opens, written from its callers. It
// opens as a panel over the activity for the configured user, with a close button; it talks to no chat
// service.
package com.appmysite.chatlibrary

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import chat.ChatConfig

class AMSChatViewImpl(context: Context) : LinearLayout(context) {
    private val heading = TextView(context).apply { text = "Chat"; textSize = 20f }
    private var chatConfig: ChatConfig? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(0xFFFFFFFF.toInt())
        addView(heading)
        addView(Button(context).apply { text = "Close"; setOnClickListener { (parent as? ViewGroup)?.removeView(this@AMSChatViewImpl) } })
    }

    fun setChatConfig(config: ChatConfig) {
        chatConfig = config
        heading.text = listOfNotNull("Chat", config.userName).joinToString(" - ")
    }

    /** Opens the chat over [activity]'s content while [owner] lives. */
    fun initChat(activity: Activity, owner: LifecycleOwner) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        (parent as? ViewGroup)?.removeView(this)
        activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

// Stands for the maker's view library: its consent form, written from its callers. A heading, the
// disclaimer and accept and close buttons over a background image; the buttons call the listener.
package com.appmysite.baselibrary.consent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import consent.ConsentConfig
import consent.ConsentListener

class AMSConsentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: ConsentListener? = null
    private val background = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val card = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
    private val heading = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
    private val disclaimer = TextView(context).apply { gravity = Gravity.CENTER }
    private val accept = Button(context)
    private val close = Button(context)

    init {
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val pad = (24 * resources.displayMetrics.density).toInt()
        card.setPadding(pad, pad, pad, pad)
        listOf(heading, disclaimer, accept, close).forEach { card.addView(it) }
        addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        card.visibility = GONE
        accept.setOnClickListener { listener?.onConsentAccepted() }
        close.setOnClickListener { listener?.onConsentDeclined() }
    }

    fun setConsentListener(consentListener: ConsentListener) {
        listener = consentListener
    }

    fun showConsent(config: ConsentConfig) {
        heading.text = config.headingText
        disclaimer.text = config.disclaimerText
        accept.text = config.acceptButtonText
        close.text = config.closeButtonText
        heading.setTextColor(color(config.primaryTextColor, config.primaryTextAlpha))
        disclaimer.setTextColor(color(config.secondaryTextColor, config.secondaryTextAlpha))
        for (button in listOf(accept, close)) {
            button.setBackgroundColor(color(config.buttonBackgroundColor, config.buttonBackgroundAlpha))
            button.setTextColor(color(config.buttonTextColor, config.buttonTextAlpha))
        }
        (card.layoutParams as LayoutParams).gravity = when (config.layout) {
            "top" -> Gravity.TOP
            "bottom" -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
        if (config.backgroundImageUrl.isNotEmpty()) Glide.with(this).load(config.backgroundImageUrl).into(background)
        card.visibility = VISIBLE
        requestLayout()
    }

    private fun color(hex: String, alpha: Float): Int {
        val rgb = try { Color.parseColor(hex) } catch (e: IllegalArgumentException) { Color.BLACK }
        return (rgb and 0xFFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).toInt() shl 24)
    }
}

package adapters

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.jalvovan.android.network.response.Categories
import callbacks.ImageViewerCallback
import com.bumptech.glide.Glide

/**
 * The gallery's pages: one full-size image per URL. Touches go on to the hosting activity's
 * onTouchEvent, whose scale detector zooms the pager; a pinch keeps the pager from taking the gesture.
 */
class ImageAdapter(
    private val imageList: ArrayList<String>,
    private val context: Context,
    callback: ImageViewerCallback,
    categoryClick: (Categories) -> Unit
) : RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

    /**
     * The holder's whole item view is the ImageView itself, so no layout is inflated.
     */
    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount() = imageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Returns what the activity's onTouchEvent returns, so this view keeps the gesture only
        // while the activity handles it.
        imageView.setOnTouchListener { v, event ->
            if (event.pointerCount > 1) v.parent.requestDisallowInterceptTouchEvent(true)
            // Undo the pager's own zoom, so that the detector measures the fingers' span on screen.
            val scale = generateSequence(v) { it.parent as? View }.fold(1f) { s, view -> s * view.scaleX }
            // The scale is the product of scaleX from this view up through every View ancestor.
            // For example, a pager at 2 turns a 100-pixel span into 200. Only the copy is changed
            // and recycled.
            val screenEvent = MotionEvent.obtain(event).apply { transform(Matrix().apply { setScale(scale, scale) }) }
            (context as Activity).onTouchEvent(screenEvent).also { screenEvent.recycle() }
        }
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Loading into the holder's view replaces any earlier Glide request on that view, so a
        // recycled page never shows an old image.
        Glide.with(context).load(imageList[position]).into(holder.imageView)
    }
}

/*
 * Shows paged app items as grid cells, each with a rounded logo and the app name, and reports taps
 * through itemClick, which an AppSelectionListener can fill. Paging supplies the items, which may
 * be null placeholders, and DiffUtil matches them by appId.
 */
package myapps.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.jalvovan.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class AppsGridAdapter(
    private val context: Context,
    private val itemClick: (AppListItem) -> Unit
) : PagingDataAdapter<AppListItem, AppsGridAdapter.GridViewHolder>(AppsGridDiffCallback) {

    /**
     * Same identity rule as the list adapter: appId for items, instance equality for contents.
     */
    object AppsGridDiffCallback : DiffUtil.ItemCallback<AppListItem>() {
        override fun areItemsTheSame(oldItem: AppListItem, newItem: AppListItem): Boolean {
            return oldItem.appId == newItem.appId
        }

        override fun areContentsTheSame(oldItem: AppListItem, newItem: AppListItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Each getItem call may return null for a placeholder. Glide then gets a null URL and the name
     * is cleared, so a reused cell shows no stale app.
     */
    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        // RoundedCorners takes its radius in pixels, so the corner size varies with screen
        // density.
        Glide.with(context).asBitmap().apply(RequestOptions().transform(RoundedCorners(40)))
            .load(getItem(position)?.appLogoUrl).into(holder.logoView)
        holder.nameView.text = getItem(position)?.appName
        // A tap on a placeholder, or on a cell no longer bound to a position, does nothing.
        holder.rootView.setOnClickListener {
            // The position is read at tap time, not captured at bind time, because the holder may
            // have moved since it was bound.
            val tapped = holder.bindingAdapterPosition
            if (tapped != RecyclerView.NO_POSITION) getItem(tapped)?.let(itemClick)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; the parent only
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.ams_apps_grid_background,
            parent,
            false
        )
        return GridViewHolder(v)
    }


    /**
     * requireViewById throws if the layout lacks an id, so a mismatched layout fails when the
     * holder is created, not later on bind.
     */
    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoView: ImageView = view.requireViewById(R.id.img_app_logo)
        val nameView: TextView = view.requireViewById(R.id.txt_app_name_grid)
        val rootView: ConstraintLayout = view.requireViewById(R.id.grid_root)
    }
}

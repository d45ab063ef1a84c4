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

class AppsListAdapter(
    private val context: Context,
    private val itemClick: (AppListItem?) -> Unit
) : PagingDataAdapter<AppListItem, AppsListAdapter.ListViewHolder>(AppsListDiffCallback) {

    /**
     * An item is the same app when its appId matches. AppListItem does not override equals, so
     * contents count as the same only for the same instance, and a reloaded item is redrawn.
     */
    object AppsListDiffCallback : DiffUtil.ItemCallback<AppListItem>() {
        override fun areItemsTheSame(oldItem: AppListItem, newItem: AppListItem): Boolean {
            return oldItem.appId == newItem.appId
        }

        override fun areContentsTheSame(oldItem: AppListItem, newItem: AppListItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * getItem may return null for a placeholder. Every field is then bound as null, and the ID
     * reads "ID: null".
     */
    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Corner radius is 40 pixels. A null URL leaves Glide to clear or show its fallback.
        Glide.with(context).asBitmap().apply(RequestOptions().transform(RoundedCorners(40)))
            .load(getItem(position)?.appLogoUrl).into(holder.logoView)
        holder.nameView.text = getItem(position)?.appName
        holder.idView.text = "ID: ${getItem(position)?.appId}"
        holder.technologyView.text = getItem(position)?.technologyName
        // The click passes the item at the holder's position at tap time, which may be null; a row
        // no longer bound to a position passes nothing.
        holder.rootView.setOnClickListener {
            val tapped = holder.bindingAdapterPosition
            if (tapped != RecyclerView.NO_POSITION) itemClick(getItem(tapped))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.ams_apps_list_background,
            parent,
            false
        )
        return ListViewHolder(v)
    }


    /**
     * Caches the child views so lookups run once per holder, not once per bind.
     */
    class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoView: ImageView = view.requireViewById(R.id.img_logo)
        val nameView: TextView = view.requireViewById(R.id.txt_app_name)
        val idView: TextView = view.requireViewById(R.id.txt_app_id)
        val technologyView: TextView = view.requireViewById(R.id.txt_technology)
        val rootView: ConstraintLayout = view.requireViewById(R.id.root_view)
    }
}

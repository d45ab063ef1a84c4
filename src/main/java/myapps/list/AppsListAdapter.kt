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
     * AppListItem does not override equals, so "same item" means the same instance. Content
     * equality compares only appId, so a changed name or logo with the same ID is not redrawn.
     */
    object AppsListDiffCallback : DiffUtil.ItemCallback<AppListItem>() {
        override fun areItemsTheSame(oldItem: AppListItem, newItem: AppListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AppListItem, newItem: AppListItem): Boolean {
            return oldItem.appId == newItem.appId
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
        // Position is captured at bind time, and the click passes the item looked up at tap time,
        // which may be null.
        holder.rootView.setOnClickListener {
            itemClick(getItem(position))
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

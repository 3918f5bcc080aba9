/*
 * Renders the home tab as nested lists: each outer row binds one HomeScreenData.App and hosts an
 * AccountsAdapter over that app's digital_data entries. The click handler given to AppsAdapter is
 * passed unchanged to every inner adapter. A tap in any section therefore reaches it with only the
 * tapped DigitalData, not its section.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cymetro.dabb.R
import databinding.HomeScreenLinkedAccountAdapterBinding
import databinding.HomeScreenTitleAdapterBinding
import com.cymetro.dabb.model.HomeScreenData

/** The home tab's sections, each its title over its linked accounts; a tapped account goes to [onClick]. */
class AppsAdapter(
    private val apps: ArrayList<HomeScreenData.App>,
    private val onClick: (HomeScreenData.DigitalData) -> Unit
) : RecyclerView.Adapter<AppsAdapter.Holder>() {

    class Holder(val binding: HomeScreenTitleAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(HomeScreenTitleAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.binding.setData(app)
        holder.binding.executePendingBindings()
        // The layout manager and inner adapter are replaced on each bind because the holder may be
        // recycled from another position; a null digital_data gives an empty inner list.
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.binding.recyclerView.adapter = AccountsAdapter(app.digital_data ?: ArrayList(), onClick)
    }

    /** One section's linked accounts. */
    class AccountsAdapter(
        private val items: ArrayList<HomeScreenData.DigitalData>,
        private val onClick: (HomeScreenData.DigitalData) -> Unit
    ) : RecyclerView.Adapter<AccountsAdapter.Holder>() {

        class Holder(val binding: HomeScreenLinkedAccountAdapterBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(HomeScreenLinkedAccountAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.setData(item)
            holder.binding.executePendingBindings()
            // Glide is tied to the icon view, and row_image is shown while the image loads.
            Glide.with(holder.binding.icon).load(item.image).placeholder(R.drawable.row_image).into(holder.binding.icon)
            // The listener is reset on every bind, so a recycled row calls back with its current
            // item rather than the one it showed before.
            holder.binding.root.setOnClickListener { onClick(item) }
        }
    }
}

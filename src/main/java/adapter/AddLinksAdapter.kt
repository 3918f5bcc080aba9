/*
 * Shows a two-level list in which each outer row binds one AddLinks section and fills its own
 * nested RecyclerView with an ItemsAdapter over that section's digital_data entries. The outer
 * adapter only passes the click handler down. Each inner adapter pairs the tapped entry with the
 * section it was built from before calling the handler, so the handler receives both.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cymetro.dabb.R
import databinding.AddLinkAccountsAdapterBinding
import databinding.AddLinkTitleAdapterBinding
import com.cymetro.dabb.model.AddLinks

/** What can be linked, by section; a tapped row goes to [onClick] with its section. */
class AddLinksAdapter(
    private val links: ArrayList<AddLinks>,
    private val onClick: (AddLinks, AddLinks.DigitalData) -> Unit
) : RecyclerView.Adapter<AddLinksAdapter.Holder>() {

    class Holder(val binding: AddLinkTitleAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(AddLinkTitleAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = links.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val section = links[position]
        holder.binding.setData(section)
        holder.binding.executePendingBindings()
        // A new LinearLayoutManager and a new ItemsAdapter are set on every bind because a
        // recycled holder may have shown another section; this keeps the inner list matched to the
        // section at this position.
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.binding.recyclerView.adapter = ItemsAdapter(section, onClick)
    }

    /** One section's rows. */
    class ItemsAdapter(
        private val section: AddLinks,
        private val onClick: (AddLinks, AddLinks.DigitalData) -> Unit
    ) : RecyclerView.Adapter<ItemsAdapter.Holder>() {
        /**
         * A section whose digital_data is null shows no rows instead of failing.
         */
        private val items = section.digital_data ?: ArrayList()

        class Holder(val binding: AddLinkAccountsAdapterBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AddLinkAccountsAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.setData(item)
            holder.binding.executePendingBindings()
            // row_image is shown while the icon loads.
            Glide.with(holder.binding.icon).load(item.image).placeholder(R.drawable.row_image).into(holder.binding.icon)
            holder.binding.root.setOnClickListener { onClick(section, item) }
        }
    }
}

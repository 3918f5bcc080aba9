/*
 * Binds each NotifyData to a row, loads its image when one is set, and hands the tapped item to
 * onClick; the list itself is never changed here.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cymetro.dabb.R
import databinding.NotifyAdapterBinding
import com.cymetro.dabb.model.NotifyData

/** Notification rows (notify_adapter); a tap hands the row to [onClick]. */
class NotifyAdapter(
    private val items: List<NotifyData>,
    private val onClick: (NotifyData) -> Unit
) : RecyclerView.Adapter<NotifyAdapter.Holder>() {

    class Holder(val binding: NotifyAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(NotifyAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.data = item
        holder.binding.executePendingBindings()
        if (!item.image.isNullOrEmpty()) {
            // When the image value is present but fails to load, row_image is shown instead; a
            // null or empty value skips loading.
            Glide.with(holder.binding.image).load(item.image).error(R.drawable.row_image).into(holder.binding.image)
        }
        // The listener is replaced on each bind, so a recycled row reports its current item.
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}

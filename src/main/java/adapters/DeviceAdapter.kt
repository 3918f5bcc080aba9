/*
 * Lists devices for sale and lets the user toggle them. Selection state lives on each
 * DeviceListData object rather than in the adapter, and onToggle receives the changed device after
 * every flip.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.BuyDabbAdapterBinding
import com.cymetro.dabb.model.DeviceListData

/** The devices on sale (buy_dabb_adapter rows); a tap on a row or its box flips isSelected and tells [onToggle]. */
class DeviceAdapter(
    private val devices: List<DeviceListData>,
    private val onToggle: (DeviceListData) -> Unit
) : RecyclerView.Adapter<DeviceAdapter.Holder>() {

    class Holder(val binding: BuyDabbAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(BuyDabbAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.binding.data = device
        holder.binding.executePendingBindings()
        Glide.with(holder.itemView).load(device.image).into(holder.binding.image)
        /**
         * One lambda serves both the row and its selected view, so either tap flips isSelected
         * once; for example, false becomes true and onToggle then sees true.
         */
        val toggle = { _: Any ->
            device.isSelected = !device.isSelected
            onToggle(device)
        }
        holder.binding.root.setOnClickListener(toggle)
        holder.binding.selected.setOnClickListener(toggle)
    }

    override fun getItemCount() = devices.size
}

/*
 * Shows editable cart lines and changes them in place: the + and - buttons call change, which
 * edits the CartListData list and item objects the caller passed in. The adapter calls no notify
 * method itself, so onChange is the only signal that quantities, amounts or list contents changed.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.CartAdapterBinding
import com.cymetro.dabb.model.CartListData

/**
 * The cart being chosen (cart_adapter rows): + and - change an item's quantity and amount, - at
 * one removes the item; [onChange] follows every change.
 */
class CartListAdapter(
    private val items: ArrayList<CartListData>,
    private val onChange: () -> Unit
) : RecyclerView.Adapter<CartListAdapter.Holder>() {

    class Holder(val binding: CartAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CartAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.data = item
        holder.binding.executePendingBindings()
        Glide.with(holder.itemView).load(item.image).into(holder.binding.image)
        holder.binding.increase.setOnClickListener { change(item, 1) }
        holder.binding.decrease.setOnClickListener { change(item, -1) }
    }

    private fun change(item: CartListData, by: Int) {
        // quantity is stored as a String and parsed here; for example, quantity "1" with by -1
        // gives 0, which is below 1, so the item is removed instead of set to "0".
        val quantity = item.quantity.toInt() + by
        if (quantity < 1) {
            items.remove(item)
        } else {
            item.quantity = quantity.toString()
            // tagAmount is recomputed from the unit price on each step, for example price 250 at
            // quantity 3 gives 750.
            item.tagAmount = item.price * quantity
        }
        onChange()
    }

    override fun getItemCount() = items.size
}

/*
 * Shows a fixed list of MapData users, one ConnectionsAdapterBinding row each; the row's content
 * comes entirely from data binding, and rows have no click handling.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymetro.dabb.model.MapData
import databinding.ConnectionsAdapterBinding

/** connections_adapter rows: a user's name, designation and place. */
class ConnectionsAdapter(private val users: List<MapData>) :
    RecyclerView.Adapter<ConnectionsAdapter.Holder>() {

    class Holder(val binding: ConnectionsAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ConnectionsAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = users.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.data = users[position]
        // executePendingBindings applies the new user at once, so a recycled row doesn't draw its
        // old values for a frame.
        holder.binding.executePendingBindings()
    }
}

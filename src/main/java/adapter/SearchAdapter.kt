/*
 * Lists SearchListData results through data binding only, with no click handling;
 * ConnectionsCallback builds a new adapter for each search instead of updating an existing one.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymetro.dabb.model.SearchListData
import databinding.SearchAdapterBinding

/** search_adapter rows: a found user's name and device link. */
class SearchAdapter(private val results: List<SearchListData>) :
    RecyclerView.Adapter<SearchAdapter.Holder>() {

    class Holder(val binding: SearchAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SearchAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = results.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.data = results[position]
        // The binding is flushed immediately so a reused row shows this result right away.
        holder.binding.executePendingBindings()
    }
}

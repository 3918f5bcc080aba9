/*
 * Binds search results to search_adapter rows using the activity's layout inflater and forwards a
 * tapped result to onResultClick.
 */
package adapters

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SearchAdapterBinding
import com.cymetro.dabb.model.SearchListData

/** Search results (search_adapter rows); a tapped result is handed to [onResultClick]. */
class SearchResultAdapter(
    private val activity: Activity,
    private val results: ArrayList<SearchListData>,
    private val onResultClick: (SearchListData) -> Unit
) : RecyclerView.Adapter<SearchResultAdapter.ResultHolder>() {

    class ResultHolder(val binding: SearchAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows inflate from the activity's inflater; parent only supplies layout parameters, since
     * attach is false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ResultHolder(SearchAdapterBinding.inflate(activity.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        val result = results[position]
        holder.binding.setData(result)
        holder.binding.executePendingBindings()
        /**
         * Each bind resets the listener, so reused rows report their current result.
         */
        holder.binding.root.setOnClickListener { onResultClick(result) }
    }

    override fun getItemCount() = results.size
}

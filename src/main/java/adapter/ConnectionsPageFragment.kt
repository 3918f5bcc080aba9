package adapter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cymetro.dabb.R
import viewmodel.ConnectionViewModel

/**
 * One page of the Connections tab: the users of the connections reply's tab at its position,
 * or the "no connections" text. It reads the ConnectionsFragment's view model.
 */
class ConnectionsPageFragment : Fragment(R.layout.connections_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val position = requireArguments().getInt(POSITION)
        val recycler = view.findViewById<RecyclerView>(R.id.pageRecycler)
        val empty = view.findViewById<View>(R.id.pageEmpty)
        // Scoped to the parent fragment, so every page shares ConnectionsFragment's view model and
        // does not create its own.
        val viewModel = ViewModelProvider(requireParentFragment())[ConnectionViewModel::class.java]
        // Observed with the view's lifecycle, so updates stop when this page's view is destroyed.
        viewModel.connectionList.value.observe(viewLifecycleOwner) { tabs ->
            val users = tabs.getOrNull(position)?.data ?: arrayListOf()
            // A position past the reply's tabs, or a tab with null data, gives an empty list and
            // shows the empty text.
            recycler.adapter = ConnectionsAdapter(users)
            empty.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val POSITION = "position"

        fun newInstance(position: Int) = ConnectionsPageFragment().apply {
            // The position is kept in the arguments, so a page that the pager recreates still
            // knows its tab.
            arguments = bundleOf(POSITION to position)
        }
    }
}

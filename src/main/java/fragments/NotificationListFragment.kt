/*
 * Lists one kind of entry for the current user in a RecyclerView. onViewCreated creates the
 * fragment-scoped ConnectViewModel and observes its notifications and message streams. The load
 * request is made in onStart, so the observers are in place before any reply arrives. Each new
 * list replaces the adapter wholesale, and the same viewFor value is used both for loading and for
 * the extra passed on a tap.
 */
package fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.NotifyAdapter
import com.cymetro.dabb.R
import com.cymetro.dabb.model.NotifyData
import com.cymetro.dabb.view.activity.NotificationViewScreen
import state.AppState
import viewmodel.ConnectViewModel

/**
 * A page of NotificationActivity: what the server holds for the user under [VIEW_FOR]
 * ("notification" or "feedback"), reloaded each time the page starts. A tap opens
 * NotificationViewScreen with the row.
 */
class NotificationListFragment : Fragment(R.layout.notification_page) {

    /**
     * This is lateinit because it is created in onViewCreated. onStart runs after that, so
     * loadNotifications always finds it set.
     */
    private lateinit var viewModel: ConnectViewModel
    /**
     * The value is read from the arguments on each access, and a missing key falls back to
     * "notification". requireArguments throws if the fragment was created with no arguments at
     * all.
     */
    private val viewFor: String get() = requireArguments().getString(VIEW_FOR) ?: "notification"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this fragment, so each page keeps its
        // own instance.
        viewModel = ViewModelProvider(this).get(ConnectViewModel::class.java)
        // The !! throws if notification_page has no notifyRecycler.
        val list = view.findViewById<RecyclerView>(R.id.notifyRecycler)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // re-creating the view does not stack duplicates.
        viewModel.notifications.observe(viewLifecycleOwner) { items -> list.adapter = NotifyAdapter(items, ::open) }
        viewModel.message.observe(viewLifecycleOwner) { AppState.showToast(requireContext(), it) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadNotifications(AppState.userId, viewFor)
    }

    private fun open(item: NotifyData) {
        startActivity(
            Intent(requireContext(), NotificationViewScreen::class.java)
                .putExtra("id", item.id)
                .putExtra("title", item.title)
                .putExtra("message", item.message)
                .putExtra("times", item.times)
                .putExtra("days", item.days)
                .putExtra("created_time", item.created_time)
                .putExtra("image", item.image)
                .putExtra("view", viewFor)
        )
    }

    companion object {
        const val VIEW_FOR = "view_for"

        /**
         * The kind is kept in the arguments bundle, which is restored when the fragment is
         * re-created; constructor parameters would not be.
         */
        fun newInstance(viewFor: String) = NotificationListFragment().apply { arguments = bundleOf(VIEW_FOR to viewFor) }
    }
}

package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cymetro.dabb.model.ConnectionListData

/**
 * The Connections tab's pages, one for each tab of the connections reply; [pageCount] pages
 * until the tabs arrive.
 */
class TabsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var pageCount: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Empty until showTabs runs, so until then getTitle returns null for every position.
     */
    private var titles = listOf<String?>()

    fun showTabs(tabs: List<ConnectionListData>) {
        titles = tabs.map { it.title }
        pageCount = tabs.size
        // The whole set is reported as changed, because each reply can change both the number of
        // tabs and their titles.
        notifyDataSetChanged()
    }

    fun getTitle(position: Int): String? = titles.getOrNull(position)

    override fun getItemCount() = pageCount

    /**
     * A page holds only its position and reads its users from the shared view model.
     */
    override fun createFragment(position: Int): Fragment = ConnectionsPageFragment.newInstance(position)
}

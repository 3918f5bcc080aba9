/*
 * Fixes the pager at two pages and creates each as a NotificationListFragment for a list type
 * string.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.NotificationListFragment

/** NotificationActivity's two pages: the user's notifications, then the replies to their feedback. */
class NotificationPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Position 0 gives "notification"; the only other position, 1, gives "feedback".
     */
    override fun createFragment(position: Int): Fragment =
        NotificationListFragment.newInstance(if (position == 0) "notification" else "feedback")
}

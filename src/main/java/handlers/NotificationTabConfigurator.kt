/*
 * Gives each tab built by a TabLayoutMediator the title at the same index in
 * NotificationActivity's tabTitles.
 */
package handlers

import com.cymetro.dabb.view.activity.NotificationActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names NotificationActivity's tabs from its tabTitles. */
class NotificationTabConfigurator(private val activity: NotificationActivity) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.tabTitles[position]
    }
}

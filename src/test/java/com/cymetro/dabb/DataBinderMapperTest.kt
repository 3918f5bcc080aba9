/*
 * Checks the generated data-binding mapper through DataBindingUtil under Robolectric. Each listed
 * row layout must inflate to its generated binding implementation class. Its layout tag must map
 * back to the same resource id. A view with a wrong or missing tag is refused.
 */
package com.cymetro.dabb

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import databinding.CartAdapterBinding
import databinding.SearchAdapterBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's DataBinderMapperImpl, reached through the runtime's DataBindingUtil as adapters do. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    /**
     * Themed with R.style.Theme_App so that theme attributes in the row layouts resolve during
     * inflation; both tests share it.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))

    @Test
    fun eachRowLayoutGetsItsBinding() {
        val res = RuntimeEnvironment.getApplication().resources
        for (name in listOf("add_link_accounts_adapter", "add_link_title_adapter", "buy_dabb_adapter",
            "cart_adapter", "chat_adapter", "chat_image_sender", "chat_receiver", "chat_sender",
            "connections_adapter", "group_chat_adapter", "home_screen_linked_account_adapter",
            "home_screen_title_adapter", "non_dabb_pending_adapter", "notify_adapter", "order_history_adapter",
            "personalize_link_adapter", "personalize_link_title_adapter", "remove_users_adapter",
            "search_adapter", "view_order_adapter")) {
            // Looks the layout up by name in the app package; a name the resources lack gives 0.
            val id = res.getIdentifier(name, "layout", "com.cymetro.dabb")
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, id, FrameLayout(inflater.context), false)
            // Turns the layout name into the class stem, e.g. cart_adapter becomes CartAdapter, so
            // the expected class is databinding.CartAdapterBindingImpl.
            val camel = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals("databinding.${camel}BindingImpl", binding.javaClass.name)
            // The tag key has the form layout/<name>_0 and must give the same id the resources
            // gave.
            assertEquals(id, DataBinderMapperImpl().getLayoutId("layout/${name}_0"))
        }
        // An unknown tag maps to 0 rather than throwing.
        assertEquals(0, DataBinderMapperImpl().getLayoutId("layout/nothing_0"))
    }

    @Test
    fun aViewWithTheWrongTagIsRefused() {
        val row = inflater.inflate(R.layout.cart_adapter, null)
        // Swaps in another layout's tag, so bind must reject the view with a message naming both
        // layouts.
        row.tag = "layout/chat_sender_0"
        val e = assertThrows(IllegalArgumentException::class.java) { CartAdapterBinding.bind(row) }
        assertEquals("The tag for cart_adapter is invalid. Received: layout/chat_sender_0", e.message)
        // With the tag cleared, bind fails as well, and the mapper answers null for that view.
        val untagged = inflater.inflate(R.layout.search_adapter, null).apply { tag = null }
        assertThrows(RuntimeException::class.java) { SearchAdapterBinding.bind(untagged) }
        assertNull(DataBinderMapperImpl().getDataBinder(null, untagged, 12345))
    }
}

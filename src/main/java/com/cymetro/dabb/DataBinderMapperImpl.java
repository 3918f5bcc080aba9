/*
 * Resolves layout resource ids to generated binding classes for this module's twenty data-bound
 * layouts, and maps tag strings and BR ids back to names. getDataBinder first turns an R.layout id
 * into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against that layout's expected string before building the matching binding class. getLayoutId
 * goes the other way through InnerLayoutIdLookup, and convertBrIdToString names BR ids through
 * InnerBrLookup. The two layout tables and the switch in getDataBinder have to list the same
 * layouts with the same tag strings, or lookups in one direction succeed while the other fails.
 */
package com.cymetro.dabb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.AddLinkAccountsAdapterBindingImpl;
import databinding.AddLinkTitleAdapterBindingImpl;
import databinding.BuyDabbAdapterBindingImpl;
import databinding.CartAdapterBindingImpl;
import databinding.ChatAdapterBindingImpl;
import databinding.ChatImageSenderBindingImpl;
import databinding.ChatReceiverBindingImpl;
import databinding.ChatSenderBindingImpl;
import databinding.ConnectionsAdapterBindingImpl;
import databinding.GroupChatAdapterBindingImpl;
import databinding.HomeScreenLinkedAccountAdapterBindingImpl;
import databinding.HomeScreenTitleAdapterBindingImpl;
import databinding.NonDabbPendingAdapterBindingImpl;
import databinding.NotifyAdapterBindingImpl;
import databinding.OrderHistoryAdapterBindingImpl;
import databinding.PersonalizeLinkAdapterBindingImpl;
import databinding.PersonalizeLinkTitleAdapterBindingImpl;
import databinding.RemoveUsersAdapterBindingImpl;
import databinding.SearchAdapterBindingImpl;
import databinding.ViewOrderAdapterBindingImpl;

/**
 * Instances hold no state of their own; every method reads only the static tables, so one instance
 * can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids run from 1 to 20 with no gaps and none is 0, because SparseIntArray.get returns
     * 0 for a missing key and getDataBinder treats 0 as a layout this mapper does not handle.
     */
    private static final int LAYOUT_ADDLINKACCOUNTSADAPTER = 1;
    private static final int LAYOUT_ADDLINKTITLEADAPTER = 2;
    private static final int LAYOUT_BUYDABBADAPTER = 3;
    private static final int LAYOUT_CARTADAPTER = 4;
    private static final int LAYOUT_CHATADAPTER = 5;
    private static final int LAYOUT_CHATIMAGESENDER = 6;
    private static final int LAYOUT_CHATRECEIVER = 7;
    private static final int LAYOUT_CHATSENDER = 8;
    private static final int LAYOUT_CONNECTIONSADAPTER = 9;
    private static final int LAYOUT_GROUPCHATADAPTER = 10;
    private static final int LAYOUT_HOMESCREENLINKEDACCOUNTADAPTER = 11;
    private static final int LAYOUT_HOMESCREENTITLEADAPTER = 12;
    private static final int LAYOUT_NONDABBPENDINGADAPTER = 13;
    private static final int LAYOUT_NOTIFYADAPTER = 14;
    private static final int LAYOUT_ORDERHISTORYADAPTER = 15;
    private static final int LAYOUT_PERSONALIZELINKADAPTER = 16;
    private static final int LAYOUT_PERSONALIZELINKTITLEADAPTER = 17;
    private static final int LAYOUT_REMOVEUSERSADAPTER = 18;
    private static final int LAYOUT_SEARCHADAPTER = 19;
    private static final int LAYOUT_VIEWORDERADAPTER = 20;

    /**
     * Maps each R.layout id to its internal id; the initial capacity of 20 equals the number of
     * entries put below, so the array does not need to grow.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // Each R.layout value here needs a matching case in getDataBinder and a tag entry in
        // InnerLayoutIdLookup; a layout added only here with a new id would pass the lookup, find
        // no case in the switch and return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_link_accounts_adapter, LAYOUT_ADDLINKACCOUNTSADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_link_title_adapter, LAYOUT_ADDLINKTITLEADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_dabb_adapter, LAYOUT_BUYDABBADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_adapter, LAYOUT_CARTADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_adapter, LAYOUT_CHATADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_image_sender, LAYOUT_CHATIMAGESENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_receiver, LAYOUT_CHATRECEIVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_sender, LAYOUT_CHATSENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connections_adapter, LAYOUT_CONNECTIONSADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_chat_adapter, LAYOUT_GROUPCHATADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_linked_account_adapter, LAYOUT_HOMESCREENLINKEDACCOUNTADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_title_adapter, LAYOUT_HOMESCREENTITLEADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.non_dabb_pending_adapter, LAYOUT_NONDABBPENDINGADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notify_adapter, LAYOUT_NOTIFYADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_adapter, LAYOUT_ORDERHISTORYADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalize_link_adapter, LAYOUT_PERSONALIZELINKADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalize_link_title_adapter, LAYOUT_PERSONALIZELINKTITLEADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remove_users_adapter, LAYOUT_REMOVEUSERSADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_adapter, LAYOUT_SEARCHADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_adapter, LAYOUT_VIEWORDERADAPTER);
    }

    /**
     * The returned list names the mappers this one depends on; here it holds only the base
     * adapters library's mapper, and a fresh list and mapper are built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. For example, layoutId R.layout.cart_adapter gives
     * internal id 4, the tag must equal "layout/cart_adapter_0", and a CartAdapterBindingImpl over
     * mapper and view is returned. A layoutId missing from the lookup yields null without reading
     * the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero is the lookup's answer for an unknown layout, so only this module's layouts reach
        // the tag check; all others drop to the final null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view with no tag fails here with a RuntimeException before the switch, so the
            // per-layout messages below only ever report a non-null tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every value the lookup can return, 1 to 20, has its own case, and each case either
            // returns or throws, so no case falls through into the next.
            switch(localizedLayoutId) {
                case  LAYOUT_ADDLINKACCOUNTSADAPTER: {
                    // The literal is on the left of equals, so a tag that is not a String, or the
                    // String of another layout, compares false and leads to the exception below.
                    if ("layout/add_link_accounts_adapter_0".equals(tag)) {
                        return new AddLinkAccountsAdapterBindingImpl(mapper, view);
                    }
                    // A root tagged for another layout means view and layoutId disagree; the
                    // message carries the tag actually found.
                    throw new IllegalArgumentException("The tag for add_link_accounts_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_ADDLINKTITLEADAPTER: {
                    if ("layout/add_link_title_adapter_0".equals(tag)) {
                        return new AddLinkTitleAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for add_link_title_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_BUYDABBADAPTER: {
                    if ("layout/buy_dabb_adapter_0".equals(tag)) {
                        return new BuyDabbAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_dabb_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_CARTADAPTER: {
                    if ("layout/cart_adapter_0".equals(tag)) {
                        return new CartAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for cart_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_CHATADAPTER: {
                    if ("layout/chat_adapter_0".equals(tag)) {
                        return new ChatAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_CHATIMAGESENDER: {
                    if ("layout/chat_image_sender_0".equals(tag)) {
                        return new ChatImageSenderBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_image_sender is invalid. Received: " + tag);
                }
                case  LAYOUT_CHATRECEIVER: {
                    if ("layout/chat_receiver_0".equals(tag)) {
                        return new ChatReceiverBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_receiver is invalid. Received: " + tag);
                }
                case  LAYOUT_CHATSENDER: {
                    if ("layout/chat_sender_0".equals(tag)) {
                        return new ChatSenderBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_sender is invalid. Received: " + tag);
                }
                case  LAYOUT_CONNECTIONSADAPTER: {
                    if ("layout/connections_adapter_0".equals(tag)) {
                        return new ConnectionsAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for connections_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_GROUPCHATADAPTER: {
                    if ("layout/group_chat_adapter_0".equals(tag)) {
                        return new GroupChatAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for group_chat_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMESCREENLINKEDACCOUNTADAPTER: {
                    if ("layout/home_screen_linked_account_adapter_0".equals(tag)) {
                        return new HomeScreenLinkedAccountAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for home_screen_linked_account_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMESCREENTITLEADAPTER: {
                    if ("layout/home_screen_title_adapter_0".equals(tag)) {
                        return new HomeScreenTitleAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for home_screen_title_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_NONDABBPENDINGADAPTER: {
                    if ("layout/non_dabb_pending_adapter_0".equals(tag)) {
                        return new NonDabbPendingAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for non_dabb_pending_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_NOTIFYADAPTER: {
                    if ("layout/notify_adapter_0".equals(tag)) {
                        return new NotifyAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for notify_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERHISTORYADAPTER: {
                    if ("layout/order_history_adapter_0".equals(tag)) {
                        return new OrderHistoryAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for order_history_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_PERSONALIZELINKADAPTER: {
                    if ("layout/personalize_link_adapter_0".equals(tag)) {
                        return new PersonalizeLinkAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for personalize_link_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_PERSONALIZELINKTITLEADAPTER: {
                    if ("layout/personalize_link_title_adapter_0".equals(tag)) {
                        return new PersonalizeLinkTitleAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for personalize_link_title_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_REMOVEUSERSADAPTER: {
                    if ("layout/remove_users_adapter_0".equals(tag)) {
                        return new RemoveUsersAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for remove_users_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHADAPTER: {
                    if ("layout/search_adapter_0".equals(tag)) {
                        return new SearchAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for search_adapter is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWORDERADAPTER: {
                    if ("layout/view_order_adapter_0".equals(tag)) {
                        return new ViewOrderAdapterBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for view_order_adapter is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case above
        // returns or throws.
        return null;
    }

    /**
     * Variant for several root views. A null or empty array gives null at once. For a known
     * layoutId only views[0] is checked, and an untagged one throws. Every path that does not
     * throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** The layout whose root carries this tag ("layout/<name>_0"), or 0 when it is not ours. */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 at once, the same result an unknown tag gets below.
        if (tag == null) {
            return 0;
        }
        // For example "layout/chat_sender_0" yields R.layout.chat_sender. A tag not in the map
        // gives a null Integer, which the ternary turns into 0 instead of unboxing it.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /** The name of a BR variable id, or null when it is unknown. */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it lacks, so any id other than BR._all and
        // BR.data gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class: Java initializes it, and so fills sKeys, the first time sKeys is read, which
     * is the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Two entries, hence the capacity of 2; the values spell the BR field names as
            // strings, so a renamed BR variable needs its string changed here too.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.data, "data");
        }
    }

    /**
     * Holder for the tag-to-layout map read by getLayoutId, filled on first use like
     * InnerBrLookup. Its keys are the same tag strings getDataBinder compares against, one per
     * layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

        static {
            // Keys follow "layout/" + layout name + "_0"; a key that differs from the literal in
            // the switch would let getLayoutId find a layout whose binding getDataBinder then
            // rejects.
            sKeys.put("layout/add_link_accounts_adapter_0", R.layout.add_link_accounts_adapter);
            sKeys.put("layout/add_link_title_adapter_0", R.layout.add_link_title_adapter);
            sKeys.put("layout/buy_dabb_adapter_0", R.layout.buy_dabb_adapter);
            sKeys.put("layout/cart_adapter_0", R.layout.cart_adapter);
            sKeys.put("layout/chat_adapter_0", R.layout.chat_adapter);
            sKeys.put("layout/chat_image_sender_0", R.layout.chat_image_sender);
            sKeys.put("layout/chat_receiver_0", R.layout.chat_receiver);
            sKeys.put("layout/chat_sender_0", R.layout.chat_sender);
            sKeys.put("layout/connections_adapter_0", R.layout.connections_adapter);
            sKeys.put("layout/group_chat_adapter_0", R.layout.group_chat_adapter);
            sKeys.put("layout/home_screen_linked_account_adapter_0", R.layout.home_screen_linked_account_adapter);
            sKeys.put("layout/home_screen_title_adapter_0", R.layout.home_screen_title_adapter);
            sKeys.put("layout/non_dabb_pending_adapter_0", R.layout.non_dabb_pending_adapter);
            sKeys.put("layout/notify_adapter_0", R.layout.notify_adapter);
            sKeys.put("layout/order_history_adapter_0", R.layout.order_history_adapter);
            sKeys.put("layout/personalize_link_adapter_0", R.layout.personalize_link_adapter);
            sKeys.put("layout/personalize_link_title_adapter_0", R.layout.personalize_link_title_adapter);
            sKeys.put("layout/remove_users_adapter_0", R.layout.remove_users_adapter);
            sKeys.put("layout/search_adapter_0", R.layout.search_adapter);
            sKeys.put("layout/view_order_adapter_0", R.layout.view_order_adapter);
        }
    }
}

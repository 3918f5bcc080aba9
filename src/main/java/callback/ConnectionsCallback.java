/*
 * Serves ConnectionsFragment three ways from one class, chosen by kind. As an Observer it either
 * shows the connection tabs (kind 0) or filters them by search text (any other kind). As a
 * TabLayoutMediator strategy it names tabs from the pager adapter. Every path reads and writes the
 * fragment's binding, view model and searchResults fields directly, and pager() requires the view
 * pager's adapter to be a TabsPagerAdapter.
 */
package callback;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cymetro.dabb.model.ConnectionListData;
import com.cymetro.dabb.model.MapData;
import com.cymetro.dabb.model.SearchListData;
import com.cymetro.dabb.view.fragment.ConnectionsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Locale;

import adapter.SearchAdapter;
import adapter.TabsPagerAdapter;
import databinding.FragmentConnectionsBinding;
import viewmodel.ConnectionViewModel;

/**
 * ConnectionsFragment's observers and tab titles. Kind 0: the connections reply's tabs fill the
 * pager, the "no connections" text shows when no tab lists anyone. Kind 1: the typed search text
 * lists the users of every tab whose name holds it. Kind 2: a tab's title.
 */
public final class ConnectionsCallback implements Observer, TabLayoutMediator.TabConfigurationStrategy {
    private final ConnectionsFragment fragment;
    private final int kind;

    public ConnectionsCallback(ConnectionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Only 0 is tested, so any other kind takes the search path and its value must be a
        // String.
        if (kind == 0) {
            showConnections((ArrayList<ConnectionListData>) value);
        } else {
            showSearch((String) value);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(pager().getTitle(position));
    }

    private TabsPagerAdapter pager() {
        return (TabsPagerAdapter) fragment.binding.viewPager.getAdapter();
    }

    private void showConnections(ArrayList<ConnectionListData> tabs) {
        pager().showTabs(tabs);
        // Counts users across all tabs, treating a null data list as zero; for example, tabs
        // holding 0, null and 0 users give 0, which shows the no-connections text.
        int users = 0;
        for (ConnectionListData tab : tabs) {
            users += tab.getData() == null ? 0 : tab.getData().size();
        }
        fragment.binding.noConnections.setVisibility(users == 0 ? View.VISIBLE : View.GONE);
    }

    private void showSearch(String text) {
        FragmentConnectionsBinding binding = fragment.binding;
        // Trimming and lower-casing with Locale.ROOT makes matching ignore case the same way on
        // every device language; "  Ann " becomes "ann" and matches "Joanna".
        String typed = text.trim().toLowerCase(Locale.ROOT);
        ArrayList<ConnectionListData> tabs =
                ((ConnectionViewModel) fragment.viewModel.getValue()).connectionList.getValue().getValue();
        // A fresh list is made on every call, so an empty or whitespace-only search clears earlier
        // results and hides the list.
        fragment.searchResults = new ArrayList<>();
        if (!typed.isEmpty() && tabs != null) {
            for (ConnectionListData tab : tabs) {
                if (tab.getData() == null) {
                    continue;
                }
                for (MapData user : tab.getData()) {
                    if (user.getName().toLowerCase(Locale.ROOT).contains(typed)) {
                        fragment.searchResults.add(new SearchListData(user.getName(), user.getDeviceLink()));
                    }
                }
            }
        }
        binding.searchRecyclerView.setAdapter(new SearchAdapter(fragment.searchResults));
        binding.searchRecyclerView.setVisibility(fragment.searchResults.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

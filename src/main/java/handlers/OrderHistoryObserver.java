/*
 * Each instance serves one stream, chosen by kind. For kind 0, the list is first stored on the
 * activity's orders field and then handed to a fresh adapter, so the activity and the adapter
 * share one list. Every other kind is treated as message text.
 */
package handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cymetro.dabb.model.OrderHistoryData;
import com.cymetro.dabb.view.activity.OrderHistoryActivity;

import java.util.ArrayList;

import adapters.OrderHistoryAdapter;
import binding.OrderHistoryBinding;
import state.AppState;

/** OrderHistoryActivity's streams: 0 the orders (listed, or the "no orders" text), 1 the error text. */
public final class OrderHistoryObserver implements Observer {
    private final OrderHistoryActivity activity;
    private final int kind;

    public OrderHistoryObserver(OrderHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Any kind other than 0 takes the message branch, so the value must then be a String or
        // the cast throws.
        if (kind == 0) {
            activity.orders = (ArrayList<OrderHistoryData>) value;
            OrderHistoryBinding binding = activity.getBinding();
            binding.orderHistoryRecyclerView.setAdapter(new OrderHistoryAdapter(activity, activity.orders));
            // An empty list shows noOrderHistory and hides the RecyclerView; a non-empty list does
            // the opposite.
            boolean none = activity.orders.isEmpty();
            binding.noOrderHistory.setVisibility(none ? View.VISIBLE : View.GONE);
            binding.orderHistoryRecyclerView.setVisibility(none ? View.GONE : View.VISIBLE);
        } else {
            AppState.INSTANCE.showMessage(activity, (String) value);
        }
    }
}

/*
 * Lists the user's orders and turns a tap into navigation. The whole orders list goes to
 * ViewOrderHistoryActivity as a parcelable extra under "list", together with the tapped order's id
 * under "orderId". The stored activity starts that screen, while rows inflate from the parent's
 * context.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.OrderHistoryAdapterBinding;
import com.cymetro.dabb.model.OrderHistoryData;
import com.cymetro.dabb.view.activity.ViewOrderHistoryActivity;

import java.util.ArrayList;

/** The user's orders (order_history_adapter rows); a tap opens ViewOrderHistoryActivity with the list and the order's id. */
public final class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<OrderHistoryData> orders;

    public OrderHistoryAdapter(Activity activity, ArrayList<OrderHistoryData> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(OrderHistoryAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderHistoryData order = orders.get(position);
        holder.binding.setData(order);
        holder.binding.executePendingBindings();
        // The full list is sent rather than only the tapped order, so the next screen locates the
        // order by id; for example, tapping the third row sends all orders plus that row's
        // orderId. The lambda captures order, so each row keeps its own id.
        holder.binding.getRoot().setOnClickListener(v -> activity.startActivity(
                new Intent(activity, ViewOrderHistoryActivity.class)
                        .putParcelableArrayListExtra("list", orders)
                        .putExtra("orderId", order.getOrderId())));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final OrderHistoryAdapterBinding binding;

        Holder(OrderHistoryAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

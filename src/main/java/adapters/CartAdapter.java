/*
 * Binds each OrderHistoryData.Cart item to a ViewOrderAdapterBinding row and loads its image with
 * Glide; rows have no click handling. The Context passed in is used both to inflate rows and as
 * the object Glide ties image loads to.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import databinding.ViewOrderAdapterBinding;
import com.cymetro.dabb.model.OrderHistoryData;

import java.util.ArrayList;

/** The items of one order (view_order_adapter rows), as ViewOrderHistoryActivity shows them. */
public final class CartAdapter extends RecyclerView.Adapter<CartAdapter.Holder> {
    private final Context context;
    private final ArrayList<OrderHistoryData.Cart> items;

    public CartAdapter(Context context, ArrayList<OrderHistoryData.Cart> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with parent for layout parameters but not attached, since RecyclerView
        // attaches them itself.
        return new Holder(ViewOrderAdapterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderHistoryData.Cart item = items.get(position);
        holder.binding.setData(item);
        holder.binding.executePendingBindings();
        // Glide is bound to the adapter's context, so image loads follow that context's lifecycle
        // rather than the row view's.
        Glide.with(context).load(item.getImage()).into(holder.binding.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ViewOrderAdapterBinding binding;

        Holder(ViewOrderAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Keeps the order-history screen's views as final fields: the constructor stores each reference as
 * given, and getRoot hands back the ConstraintLayout root for use as the content view. Nothing
 * here inflates or validates the views.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/activity_order_history.xml (OrderHistoryActivity builds it). */
public final class OrderHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton back;
    public final NestedScrollView nestedScrollView;
    /**
     * noOrderHistory and orderHistoryRecyclerView are separate fields, so a caller can switch
     * between the empty text and the list.
     */
    public final MaterialTextView noOrderHistory;
    public final MaterialTextView orderHistory;
    public final RecyclerView orderHistoryRecyclerView;

    public OrderHistoryBinding(ConstraintLayout rootView, AppCompatImageButton back, NestedScrollView nestedScrollView,
            MaterialTextView noOrderHistory, MaterialTextView orderHistory, RecyclerView orderHistoryRecyclerView) {
        this.rootView = rootView;
        this.back = back;
        this.nestedScrollView = nestedScrollView;
        this.noOrderHistory = noOrderHistory;
        this.orderHistory = orderHistory;
        this.orderHistoryRecyclerView = orderHistoryRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds the order detail screen's views: a ConstraintLayout root, a back button, a RecyclerView
 * for cart items, a bare View and 23 MaterialTextViews for the order's details, address and
 * totals. Unlike the other view bindings here, it has no inflate or bind method. Whoever creates
 * it must find every view itself and pass each one to the constructor, and the public final fields
 * are then read directly. getRoot returns the root.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/activity_view_order_history.xml (ViewOrderHistoryActivity builds it). */
public final class ViewOrderHistoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView address;
    public final MaterialTextView amountPayable;
    public final AppCompatImageButton back;
    /**
     * This class sets no adapter or layout manager on the cart list.
     */
    public final RecyclerView cartRecyclerView;
    public final MaterialTextView city;
    public final MaterialTextView contactNumber;
    public final MaterialTextView deliveredOn;
    public final MaterialTextView icon1;
    public final MaterialTextView icon2;
    public final MaterialTextView icon4;
    public final MaterialTextView locality;
    public final MaterialTextView number;
    public final MaterialTextView orderDetails;
    public final MaterialTextView orderStatus;
    public final MaterialTextView orderedOn;
    public final MaterialTextView pincode;
    public final MaterialTextView refer;
    public final MaterialTextView referTotal;
    public final MaterialTextView shippingAddress;
    public final MaterialTextView sub;
    public final MaterialTextView subTotal;
    public final MaterialTextView total;
    public final MaterialTextView totalAmount;
    public final MaterialTextView userOrderId;
    /**
     * This is the only field typed as a plain View, so only base View methods are available on it
     * without a cast.
     */
    public final View view;
    public final MaterialTextView yourOrders;

    /**
     * The constructor only stores what it is given, so a null argument becomes a null field. Many
     * arguments share the type MaterialTextView, so two of them can be swapped without a compile
     * error and their text would appear in each other's places.
     */
    public ViewOrderHistoryBinding(ConstraintLayout root, MaterialTextView address, MaterialTextView amountPayable,
            AppCompatImageButton back, RecyclerView cartRecyclerView, MaterialTextView city,
            MaterialTextView contactNumber, MaterialTextView deliveredOn, MaterialTextView icon1,
            MaterialTextView icon2, MaterialTextView icon4, MaterialTextView locality, MaterialTextView number,
            MaterialTextView orderDetails, MaterialTextView orderStatus, MaterialTextView orderedOn,
            MaterialTextView pincode, MaterialTextView refer, MaterialTextView referTotal,
            MaterialTextView shippingAddress, MaterialTextView sub, MaterialTextView subTotal, MaterialTextView total,
            MaterialTextView totalAmount, MaterialTextView userOrderId, View view, MaterialTextView yourOrders) {
        this.root = root;
        this.address = address;
        this.amountPayable = amountPayable;
        this.back = back;
        this.cartRecyclerView = cartRecyclerView;
        this.city = city;
        this.contactNumber = contactNumber;
        this.deliveredOn = deliveredOn;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon4 = icon4;
        this.locality = locality;
        this.number = number;
        this.orderDetails = orderDetails;
        this.orderStatus = orderStatus;
        this.orderedOn = orderedOn;
        this.pincode = pincode;
        this.refer = refer;
        this.referTotal = referTotal;
        this.shippingAddress = shippingAddress;
        this.sub = sub;
        this.subTotal = subTotal;
        this.total = total;
        this.totalAmount = totalAmount;
        this.userOrderId = userOrderId;
        this.view = view;
        this.yourOrders = yourOrders;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Shows the details of one order picked from a list passed in by the launching intent. onCreate
 * reads the parcelable "list" extra and the "orderId" extra, walks the list, and for each order
 * whose id matches fills the binding's text views, the cart RecyclerView and a status colour
 * scheme. The binding is built lazily on the first getBinding call by OrderHistoryBindingFactory,
 * which inflates the layout and throws, naming the first missing view, if any expected child is
 * absent. The back button and the system back action both just finish the activity.
 */
package com.cymetro.dabb.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CartAdapter;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import extensions.ClickHelper;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.OrderHistoryData;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Lazy;
import kotlin.Unit;

import databinding.ViewOrderHistoryBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

public final class ViewOrderHistoryActivity extends BaseActivity {

    /**
     * The factory runs on the first getValue, so the layout is inflated once and every later
     * getBinding call returns the same binding and view tree.
     */
    public final Lazy binding = LazyKt.lazy(new OrderHistoryBindingFactory());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This first getBinding call runs the factory; the inflated root becomes the content view,
        // and all later updates below act on that same tree.
        setContentView(getBinding().root);
        Bundle extras = getIntent().getExtras();
        Intent intent = getIntent();
        Intrinsics.checkNotNull(intent);
        // The list extra is required: if it is absent, the check on the next line throws a
        // NullPointerException before the loop starts.
        ArrayList<OrderHistoryData> orderHistoryData = intent.getParcelableArrayListExtra("list");
        Intrinsics.checkNotNull(orderHistoryData);
        // extras is checked only after the list has been read. A null orderId is still allowed,
        // and areEqual then matches only orders whose own id is null.
        Intrinsics.checkNotNull(extras);
        String orderId = extras.getString("orderId");
        // The loop does not stop at the first match. If several orders share the id, each one
        // fills the same views in turn and the last one wins. With no match, every view keeps its
        // layout defaults.
        Iterator<OrderHistoryData> it = orderHistoryData.iterator();
        while (it.hasNext()) {
            OrderHistoryData order = it.next();
            if (Intrinsics.areEqual(order.getOrderId(), orderId)) {
                // The cart's items are added to a fresh list that is handed to the adapter. An
                // order with a null cart fails the check, and an empty cart sets no adapter at
                // all.
                ArrayList cartItems = new ArrayList();
                ArrayList<OrderHistoryData.Cart> cart = order.getCart();
                Intrinsics.checkNotNull(cart);
                cartItems.addAll(cart);
                if (!cartItems.isEmpty()) {
                    getBinding().cartRecyclerView.setAdapter(new CartAdapter(this, cartItems));
                }
                // The label and the id are joined by a colon with no space, while the ordered-on
                // and delivered-on lines join the label and the date with a single space.
                getBinding().userOrderId.setText(getResources().getString(R.string.order_id) + ":" + order.getOrderId());
                getBinding().orderedOn.setText(getResources().getString(R.string.ordered_on) + " " + order.getOrdered_on());
                // The delivery line is set and made visible only for a non-null, non-empty
                // date. Otherwise deliveredOn keeps its layout visibility.
                if (!(order.getDelivered_on() == null || order.getDelivered_on().length() == 0)) {
                    getBinding().deliveredOn.setText(getResources().getString(R.string.delivered_on) + " " + order.getDelivered_on());
                    getBinding().deliveredOn.setVisibility(View.VISIBLE);
                }
                // The remaining fields are shown exactly as the order holds them, with no
                // formatting or currency handling here.
                getBinding().orderStatus.setText(order.getStatus());
                getBinding().subTotal.setText(order.getSub_total());
                getBinding().referTotal.setText(order.getReferral());
                getBinding().totalAmount.setText(order.getTotal_amount());
                getBinding().address.setText(order.getAddress());
                getBinding().locality.setText(order.getLocality());
                getBinding().city.setText(order.getCity());
                getBinding().pincode.setText(order.getPinCode());
                getBinding().contactNumber.setText(order.getContact_number());
                // Each comparison ignores case (third argument true), so "delivered" or "ORDER
                // PACKING" still picks its colours. Any other status text keeps the layout's
                // default colours.
                if (StringsKt.equals(order.getStatus(), "Order Received", true)) {
                    getBinding().orderStatus.setTextColor(Color.parseColor("#46B2E8"));
                    getBinding().orderStatus.setBackgroundColor(Color.parseColor("#CBEEFF"));
                } else if (StringsKt.equals(order.getStatus(), "Order Packing", true)) {
                    getBinding().orderStatus.setTextColor(Color.parseColor("#905EE9"));
                    getBinding().orderStatus.setBackgroundColor(Color.parseColor("#EBE0FE"));
                } else {
                    if (StringsKt.equals(order.getStatus(), "Out for Delivery", true)) {
                        getBinding().orderStatus.setTextColor(Color.parseColor("#FA6400"));
                        getBinding().orderStatus.setBackgroundColor(Color.parseColor("#FEE6E0"));
                    } else if (StringsKt.equals(order.getStatus(), "Delivered", true)) {
                        getBinding().orderStatus.setTextColor(Color.parseColor("#2BB673"));
                        getBinding().orderStatus.setBackgroundColor(Color.parseColor("#E0FEF4"));
                    }
                }
            }
        }
        // The string passed to the check is only the message used if back is null.
        AppCompatImageButton backButton = getBinding().back;
        Intrinsics.checkNotNullExpressionValue(backButton, "viewOrderHistoryActivity.back");
        // The listener receives the clicked view through ClickHelper and finishes the activity,
        // the same as onBackPressed.
        ClickHelper.setOnClickListener(backButton, new BackClickListener());
    }

    /**
     * The cast is needed because the Lazy field is untyped. The first call runs
     * OrderHistoryBindingFactory.invoke on the calling thread.
     */
    public final ViewOrderHistoryBinding getBinding() {
        return (ViewOrderHistoryBinding) this.binding.getValue();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so the back action behaves exactly like the
        // on-screen back button.
        finish();
    }

    /**
     * A one-argument Kotlin function object. It must return Unit.INSTANCE because Function1
     * returns an Object.
     */
    private final class BackClickListener extends Lambda implements Function1 {

        BackClickListener() {
            // Passes arity 1 to Lambda, which matches the single view argument of invoke.
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            // The argument is the clicked View; a null fails the check.
            Intrinsics.checkNotNullParameter(view, "it");
            ViewOrderHistoryActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    /** Inflates the order history layout and binds every required view. */
    private final class OrderHistoryBindingFactory extends Lambda implements Function0 {

        OrderHistoryBindingFactory() {
            // Arity 0, because the lazy initializer takes no arguments.
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflated with a null parent and attachToRoot false, so the root has no parent until
            // setContentView attaches it.
            View rootView = ViewOrderHistoryActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_view_order_history, null, false);
            // Holds the id being looked up, so a missing view can be reported by name
            int id = R.id.address;
            // Each failed lookup breaks out of this labelled block with id still naming that view,
            // which skips the return. The code after the block is reached only this way, so it
            // always reports the first missing view in lookup order.
            lookup:
            {
                MaterialTextView address = ViewBindings.findChildViewById(rootView, R.id.address);
                if (address == null) {
                    break lookup;
                }
                id = R.id.amount_payable;
                MaterialTextView amountPayable = ViewBindings.findChildViewById(rootView, R.id.amount_payable);
                if (amountPayable == null) {
                    break lookup;
                }
                id = R.id.back;
                AppCompatImageButton back = ViewBindings.findChildViewById(rootView, R.id.back);
                if (back == null) {
                    break lookup;
                }
                id = R.id.cartRecyclerView;
                RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, R.id.cartRecyclerView);
                if (cartRecyclerView == null) {
                    break lookup;
                }
                id = R.id.city;
                MaterialTextView city = ViewBindings.findChildViewById(rootView, R.id.city);
                if (city == null) {
                    break lookup;
                }
                id = R.id.contact_number;
                MaterialTextView contactNumber = ViewBindings.findChildViewById(rootView, R.id.contact_number);
                if (contactNumber == null) {
                    break lookup;
                }
                id = R.id.deliveredOn;
                MaterialTextView deliveredOn = ViewBindings.findChildViewById(rootView, R.id.deliveredOn);
                if (deliveredOn == null) {
                    break lookup;
                }
                id = R.id.icon1;
                MaterialTextView icon1 = ViewBindings.findChildViewById(rootView, R.id.icon1);
                if (icon1 == null) {
                    break lookup;
                }
                id = R.id.icon2;
                MaterialTextView icon2 = ViewBindings.findChildViewById(rootView, R.id.icon2);
                if (icon2 == null) {
                    break lookup;
                }
                id = R.id.icon4;
                MaterialTextView icon4 = ViewBindings.findChildViewById(rootView, R.id.icon4);
                if (icon4 == null) {
                    break lookup;
                }
                id = R.id.locality;
                MaterialTextView locality = ViewBindings.findChildViewById(rootView, R.id.locality);
                if (locality == null) {
                    break lookup;
                }
                id = R.id.number;
                MaterialTextView number = ViewBindings.findChildViewById(rootView, R.id.number);
                if (number == null) {
                    break lookup;
                }
                id = R.id.order_details;
                MaterialTextView orderDetails = ViewBindings.findChildViewById(rootView, R.id.order_details);
                if (orderDetails == null) {
                    break lookup;
                }
                id = R.id.orderStatus;
                MaterialTextView orderStatus = ViewBindings.findChildViewById(rootView, R.id.orderStatus);
                if (orderStatus == null) {
                    break lookup;
                }
                id = R.id.orderedOn;
                MaterialTextView orderedOn = ViewBindings.findChildViewById(rootView, R.id.orderedOn);
                if (orderedOn == null) {
                    break lookup;
                }
                id = R.id.pincode;
                MaterialTextView pincode = ViewBindings.findChildViewById(rootView, R.id.pincode);
                if (pincode == null) {
                    break lookup;
                }
                id = R.id.refer;
                MaterialTextView refer = ViewBindings.findChildViewById(rootView, R.id.refer);
                if (refer == null) {
                    break lookup;
                }
                id = R.id.referTotal;
                MaterialTextView referTotal = ViewBindings.findChildViewById(rootView, R.id.referTotal);
                if (referTotal == null) {
                    break lookup;
                }
                id = R.id.shipping_address;
                MaterialTextView shippingAddress = ViewBindings.findChildViewById(rootView, R.id.shipping_address);
                if (shippingAddress == null) {
                    break lookup;
                }
                id = R.id.sub;
                MaterialTextView sub = ViewBindings.findChildViewById(rootView, R.id.sub);
                if (sub == null) {
                    break lookup;
                }
                id = R.id.subTotal;
                MaterialTextView subTotal = ViewBindings.findChildViewById(rootView, R.id.subTotal);
                if (subTotal == null) {
                    break lookup;
                }
                id = R.id.total;
                MaterialTextView total = ViewBindings.findChildViewById(rootView, R.id.total);
                if (total == null) {
                    break lookup;
                }
                id = R.id.totalAmount;
                MaterialTextView totalAmount = ViewBindings.findChildViewById(rootView, R.id.totalAmount);
                if (totalAmount == null) {
                    break lookup;
                }
                id = R.id.userOrderId;
                MaterialTextView userOrderId = ViewBindings.findChildViewById(rootView, R.id.userOrderId);
                if (userOrderId == null) {
                    break lookup;
                }
                id = R.id.view;
                // Looked up as a plain View rather than a text view, so any view type with this id
                // is accepted.
                View view = ViewBindings.findChildViewById(rootView, R.id.view);
                if (view == null) {
                    break lookup;
                }
                id = R.id.your_orders;
                MaterialTextView yourOrders = ViewBindings.findChildViewById(rootView, R.id.your_orders);
                if (yourOrders == null) {
                    break lookup;
                }
                // The layout's root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                return new ViewOrderHistoryBinding((ConstraintLayout) rootView, address, amountPayable, back,
                        cartRecyclerView, city, contactNumber, deliveredOn, icon1, icon2, icon4, locality, number,
                        orderDetails, orderStatus, orderedOn, pincode, refer, referTotal, shippingAddress, sub,
                        subTotal, total, totalAmount, userOrderId, view, yourOrders);
            }
            // Gives the full resource name, e.g. "com.cymetro.dabb:id/address", for the error
            // message.
            String resourceName = rootView.getResources().getResourceName(id);
            // A missing view throws here, so the binding is never partly built.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}

/*
 * Inflates activity_buy_dabb and looks up each child view by id once. After that, BuyDabbActivity
 * reaches the views through final fields instead of repeated findViewById calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymetro.dabb.R;

/** View binding for res/layout/activity_buy_dabb.xml. */
public final class ActivityBuyDabbBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton back;
    public final TextView title;
    public final RecyclerView deviceRecyclerView;
    public final RecyclerView cartRecyclerView;
    public final EditText referralCode;
    public final Button applyReferral;
    public final TextView total;
    public final Button proceed;

    /**
     * The layout's top view must be a LinearLayout, or the cast throws ClassCastException. Each
     * findChildViewById searches the root's descendants and yields null for an id missing from
     * this layout, so a field can be null.
     */
    private ActivityBuyDabbBinding(View view) {
        root = (LinearLayout) view;
        back = ViewBindings.findChildViewById(view, R.id.back);
        title = ViewBindings.findChildViewById(view, R.id.title);
        deviceRecyclerView = ViewBindings.findChildViewById(view, R.id.deviceRecyclerView);
        cartRecyclerView = ViewBindings.findChildViewById(view, R.id.cartRecyclerView);
        referralCode = ViewBindings.findChildViewById(view, R.id.referralCode);
        applyReferral = ViewBindings.findChildViewById(view, R.id.applyReferral);
        total = ViewBindings.findChildViewById(view, R.id.total);
        proceed = ViewBindings.findChildViewById(view, R.id.proceed);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root is returned unattached. The
     * root's own layout_ attributes go unused until the activity calls setContentView.
     */
    public static ActivityBuyDabbBinding inflate(LayoutInflater inflater) {
        return new ActivityBuyDabbBinding(inflater.inflate(R.layout.activity_buy_dabb, null, false));
    }
}

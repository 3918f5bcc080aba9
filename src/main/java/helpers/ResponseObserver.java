/*
 * Each instance handles one of UserAddressActivity's order streams, chosen by kind, and hides the
 * progress before anything else. Kind 2 writes the returned order id onto the activity before
 * openCheckout runs. Checkout then reads that id, along with the activity's email, mobile and
 * amount fields, so those fields must be filled by then. Every kind other than 0 and 2 is shown as
 * message text.
 */
package helpers;

import androidx.lifecycle.Observer;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.ResponseData;
import com.cymetro.dabb.view.activity.UserAddressActivity;
import com.razorpay.Checkout;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.math.MathKt;
import state.AppState;

/**
 * UserAddressActivity's OrderViewModel streams: 0 placeOrder's reply, 1 its error, 2 giveOrder's
 * reply (the order to pay: opens Razorpay checkout), 3 giveOrder's error. Each ends the progress.
 */
public final class ResponseObserver implements Observer {
    private final UserAddressActivity activity;
    private final int kind;

    public ResponseObserver(UserAddressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The progress is hidden before branching, so it is gone even if a cast below throws.
        activity.hideProgress();
        if (kind == 0) {
            ResponseData reply = (ResponseData) value;
            AppState.INSTANCE.showMessage(activity, String.valueOf(reply.getMessage()));
            if (reply.isSuccess()) {
                // The shared cart is cleared only when the reply reports success. On failure the
                // items stay and the screen stays open.
                AppState.cartItems.clear();
                activity.finish();
            }
        } else if (kind == 2) {
            // This must be set before openCheckout, which puts the id into both the description
            // and the notes.
            activity.orderId = ((ResponseData) value).getData();
            openCheckout();
        } else {
            AppState.INSTANCE.showMessage(activity, (String) value);
        }
    }

    /** Razorpay checkout for the order's amount in paise; it answers through the activity's PaymentResultListener. */
    private void openCheckout() {
        Checkout checkout = new Checkout();
        checkout.setKeyID(activity.getString(R.string.razorpay_key_id));
        try {
            JSONObject prefill = new JSONObject();
            prefill.put("email", activity.email);
            prefill.put("contact", activity.mobile);
            JSONObject notes = new JSONObject();
            notes.put("order_id", activity.orderId);
            JSONObject options = new JSONObject();
            options.put("name", activity.getString(R.string.app_name));
            options.put("description", activity.getString(R.string.order_id) + ":" + activity.orderId);
            options.put("currency", "INR");
            // The amount string is in rupees, since the currency is INR. Multiplying by 100 and
            // rounding gives whole paise; for example, "499.50" becomes 49950.
            options.put("amount", MathKt.roundToInt(Double.parseDouble(activity.amount) * 100));
            options.put("prefill", prefill);
            options.put("notes", notes);
            checkout.open(activity, options);
        } catch (JSONException e) {
            AppState.INSTANCE.showMessage(activity, e.toString());
        }
    }
}

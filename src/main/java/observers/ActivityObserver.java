package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cymetro.dabb.model.UserDetailsData;
import com.cymetro.dabb.view.activity.NonDabbUsersActivity;

import state.AppState;

/**
 * NonDabbUsersActivity's observers: kind 0 the saved contact's reply, kind 1 an error text. Both
 * hide the spinner and show the message.
 */
public final class ActivityObserver implements Observer {
    private final NonDabbUsersActivity activity;
    private final int kind;

    public ActivityObserver(NonDabbUsersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        activity.getBinding().progressCircular.setVisibility(View.GONE);
        String message = kind == 0 ? ((UserDetailsData) value).getMessage() : (String) value;
        AppState.INSTANCE.showToast(activity, message);
    }
}

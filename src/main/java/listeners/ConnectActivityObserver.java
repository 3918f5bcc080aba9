package listeners;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.cymetro.dabb.model.ResponseData;
import com.cymetro.dabb.view.activity.BottomNaviActivity;
import com.cymetro.dabb.view.activity.ConnectDabbActivity;
import com.cymetro.dabb.view.activity.ConnectNewDabbDeviceActivity;
import com.cymetro.dabb.view.activity.ConnectOtherDabbActivity;

import java.util.function.Supplier;

import state.AppState;

/**
 * The connect reply of the three tag screens. Kind 0 (ConnectViewModel.response): unlocks the
 * dialog, shows the server's message and closes the dialog when the tag was linked (from
 * ConnectDabbActivity, going on to the main screen). Kind 1
 * (ConnectViewModel.message, the error text): unlocks the dialog and shows the text.
 */
public final class ConnectActivityObserver<T> implements Observer<T> {
    private final Context context;
    private final int kind;
    private final Runnable unlock;
    private final Supplier<AlertDialog> dialog;
    private final Runnable linked;

    public ConnectActivityObserver(ConnectOtherDabbActivity activity, int kind) {
        this(activity, kind, activity::resetDialogState, activity::getDialogPopUp, () -> { });
    }

    public ConnectActivityObserver(ConnectNewDabbDeviceActivity activity, int kind) {
        this(activity, kind, activity::resetDialogState, activity::getDialogPopUp, () -> { });
    }

    // A tag linked on a new user's way in goes on to the main screen.
    public ConnectActivityObserver(ConnectDabbActivity activity, int kind) {
        this(activity, kind, activity::hideLoading, activity::getDialog, () -> {
            activity.startActivity(new Intent(activity, BottomNaviActivity.class));
            activity.finish();
        });
    }

    private ConnectActivityObserver(Context context, int kind, Runnable unlock, Supplier<AlertDialog> dialog,
            Runnable linked) {
        this.context = context;
        this.kind = kind;
        this.unlock = unlock;
        this.dialog = dialog;
        this.linked = linked;
    }

    @Override
    public void onChanged(T value) {
        unlock.run();
        if (kind == 0) {
            ResponseData response = (ResponseData) value;
            AppState.INSTANCE.showToast(context, String.valueOf(response.getMessage()));
            if (Boolean.TRUE.equals(response.isDabbConnected())) {
                dialog.get().dismiss();
                linked.run();
            }
        } else {
            AppState.INSTANCE.showToast(context, (String) value);
        }
    }
}

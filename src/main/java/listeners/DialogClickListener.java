package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cymetro.dabb.view.activity.BottomNaviActivity;
import com.cymetro.dabb.view.activity.SplashActivity;

import config.Constants;
import state.AppState;

/**
 * The logout dialog's buttons: kind 0 (Yes) ends the session, clears the stored prefs and goes
 * back to the splash screen; kind 1 (No) closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final BottomNaviActivity activity;
    public final int kind;

    public DialogClickListener(BottomNaviActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind != 0) {
            return;
        }
        AppState.userId = null;
        AppState.token = "";
        AppState.authHeader = "";
        AppState.isLoggedIn = false;
        AppState.chatToken = "";
        Constants.currentUser = "";
        activity.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().clear().commit();
        activity.startActivity(new Intent(activity, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finishAffinity();
    }
}

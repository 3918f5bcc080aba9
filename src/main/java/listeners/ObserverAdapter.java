package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.Observer;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.HomeScreenData;
import com.cymetro.dabb.model.QueryCountResponse;
import com.cymetro.dabb.model.ResponseData;
import com.cymetro.dabb.model.User;
import com.cymetro.dabb.view.activity.BottomNaviActivity;

import config.Constants;
import state.AppState;

/**
 * BottomNaviActivity's observers, one kind per stream: 0 ConnectViewModel's replies, 1 its error
 * text, 2 the home data (profile toggle and query management item), 3 the query count (closes the
 * loading dialog and opens the drawer), 4 the user's device link (the share text), 5 the query
 * count's error text (closes the loading dialog), 6 the profile status reply.
 */
@SuppressWarnings("rawtypes")
public final class ObserverAdapter implements Observer {
    public final BottomNaviActivity activity;
    public final int kind;

    public ObserverAdapter(BottomNaviActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                showMessage(((ResponseData) value).getMessage());
                return;
            case 2:
                showHomeData((HomeScreenData) value);
                return;
            case 3:
                showQueryCount((QueryCountResponse) value);
                return;
            case 4:
                // The user's own device link is what the drawer's share item sends.
                String link = (String) value;
                if (link != null && !link.isEmpty()) {
                    Constants.shareText = link;
                }
                return;
            case 5:
                dismissLoading();
                showMessage((String) value);
                return;
            default:
                showMessage((String) value);
        }
    }

    private void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissLoading() {
        AlertDialog dialog = activity.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // The drawer header shows the profile status the server holds; query management is offered
    // when the user's university has it. The user's Firestore id, name and picture come with the
    // home data; the id is kept with the stored session for the next launch.
    private void showHomeData(HomeScreenData data) {
        String fireStoreToken = data.getFireStoreToken();
        if (fireStoreToken != null && !fireStoreToken.isEmpty()) {
            Constants.currentUser = fireStoreToken;
            activity.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().putString("fireStoreToken", fireStoreToken).apply();
        }
        // The user's own name and picture: the admin entry of the group chats the user saves.
        AppState.userDetails.clear();
        AppState.userDetails.add(new User(fireStoreToken, data.getName(), data.getImage()));
        activity.isProfileOn = "ON".equalsIgnoreCase(data.getUserStatus());
        activity.profileText.setText(activity.isProfileOn ? R.string.profile_on : R.string.profile_off);
        activity.toggleButton.setImageResource(activity.isProfileOn ? R.drawable.ic_toggle_black_on : R.drawable.ic_toggle_off);
        Integer queryMgmt = data.getQueryMgmtVisible();
        activity.navigationDrawer.getMenu().findItem(R.id.nav_query_mgmt).setVisible(queryMgmt != null && queryMgmt == 1);
    }

    private void showQueryCount(QueryCountResponse response) {
        dismissLoading();
        MenuItem item = activity.navigationDrawer.getMenu().findItem(R.id.nav_query_mgmt);
        item.setVisible(response.getQuery_access() == 1);
        item.setTitle(response.getNew_query_count() > 0
                ? activity.getString(R.string.title_query_mgmt_count, response.getNew_query_count())
                : activity.getString(R.string.title_query_mgmt));
        activity.drawer.openDrawer(GravityCompat.START);
    }
}

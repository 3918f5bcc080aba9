package listeners;

import androidx.lifecycle.Observer;

import com.cymetro.dabb.model.MapData;
import com.cymetro.dabb.view.activity.ViewGroupchatList;

import java.util.ArrayList;

import state.AppState;

/**
 * ViewGroupchatList's observers. Kind 0: the users around the chat; they become the available
 * users, those whose token is in AppState.selectedTokens are marked selected and listed. Kind 1:
 * an error text, shown.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ViewGroupchatObserver implements Observer {
    private final ViewGroupchatList activity;
    private final int kind;

    public ViewGroupchatObserver(ViewGroupchatList activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            ArrayList<MapData> users = (ArrayList<MapData>) value;
            activity.availableUsers.clear();
            activity.availableUsers.addAll(users);
            activity.selectedUsers.clear();
            for (MapData user : users) {
                user.setSelected(AppState.selectedTokens.contains(user.getFireStoreToken()));
                if (user.getSelected()) {
                    activity.selectedUsers.add(user);
                }
            }
            activity.setupAdapter();
        } else {
            AppState.INSTANCE.showMessage(activity, (String) value);
        }
    }
}

package listeners;

import com.cymetro.dabb.R;
import com.cymetro.dabb.view.activity.BottomNaviActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

/**
 * Listens to the user's Firestore document (users/{id}) for BottomNaviActivity: its
 * unread_msg_count shows as the Chat tab's badge while another tab is in front.
 */
public final class DocumentListener implements EventListener<DocumentSnapshot> {
    public final BottomNaviActivity activity;

    public DocumentListener(BottomNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null || snapshot == null || !snapshot.exists() || activity.navView == null) {
            return;
        }
        Long unread = snapshot.getLong("unread_msg_count");
        if (unread == null || unread <= 0 || activity.navView.getSelectedItemId() == R.id.navigation_chat) {
            activity.clearChatBadge();
            return;
        }
        BadgeDrawable badge = activity.navView.getOrCreateBadge(R.id.navigation_chat);
        badge.setNumber(unread.intValue());
        badge.setVisible(true);
    }
}

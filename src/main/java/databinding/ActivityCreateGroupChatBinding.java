/*
 * Inflates activity_create_group_chat and looks up its back button, title, group name field, user
 * list and done button by id. Because the constructor is private, inflate is the only way in: it
 * inflates the layout and hands the root to the constructor, which finds each child once and keeps
 * it in a public field.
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

/** View binding for res/layout/activity_create_group_chat.xml. */
public final class ActivityCreateGroupChatBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton back;
    public final TextView title;
    public final EditText groupName;
    public final RecyclerView userRecycler;
    public final Button done;

    /**
     * The cast throws ClassCastException if the layout's root is not a LinearLayout.
     * ViewBindings.findChildViewById searches only below the root and returns null for an id it
     * cannot find, so a missing view leaves its field null.
     */
    private ActivityCreateGroupChatBinding(View view) {
        root = (LinearLayout) view;
        back = ViewBindings.findChildViewById(view, R.id.back);
        title = ViewBindings.findChildViewById(view, R.id.title);
        groupName = ViewBindings.findChildViewById(view, R.id.groupName);
        userRecycler = ViewBindings.findChildViewById(view, R.id.userRecycler);
        done = ViewBindings.findChildViewById(view, R.id.done);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCreateGroupChatBinding inflate(LayoutInflater inflater) {
        // Null parent and attachToRoot false: the root comes back detached, and the caller
        // attaches it.
        return new ActivityCreateGroupChatBinding(inflater.inflate(R.layout.activity_create_group_chat, null, false));
    }
}

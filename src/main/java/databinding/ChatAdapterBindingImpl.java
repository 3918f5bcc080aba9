/*
 * Fills a chat-room row from a ChatRoomData item. mapBindings puts the root in slot 0 and the four
 * views with ids in the slots set by the static table. The constructor passes them up, and bind
 * chooses the shown name by chat type and formats the time.
 */
package databinding;

import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.ChatRoomData;

public class ChatAdapterBindingImpl extends ChatAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.lastMessage, 3);
        sViewsWithIds.put(R.id.time, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ChatAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChatAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Views are passed in alphabetical id order, so lastMessage (slot 3) comes before name
        // (slot 2).
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView)
                bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull ChatRoomData data) {
        // A null chat type counts as empty, so the row is treated as not a group and shows the
        // participant name.
        String chatType = data.getChatType() != null ? data.getChatType() : "";
        // This is a case-insensitive substring test: "Group" or "GROUP_CHAT" selects the group
        // name, while "private" selects the participant name.
        boolean group = chatType.toLowerCase().contains("group");
        name.setText(group ? data.getGroupName() : data.getParticipantName());
        lastMessage.setText(data.getLastMessage());
        // hh is the 12-hour hour with a leading zero and a is the AM/PM marker, so 14:05 shows as
        // 02:05 PM. A null timestamp clears the text.
        time.setText(data.getTimestamp() != null
                ? DateFormat.format("hh:mm a", data.getTimestamp()) : null);
    }
}

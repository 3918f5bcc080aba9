/*
 * Fills a received-message row from a MessageData item. The three views with ids are found by slot
 * through mapBindings and passed to the superclass, and bind writes sender, text and time into
 * them.
 */
package databinding;

import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.MessageData;

public class ChatReceiverBindingImpl extends ChatReceiverBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With the root in slot 0, these three slots make the 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.senderName, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.time, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ChatReceiverBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatReceiverBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow alphabetical id order (message, senderName, time), so slot 2 comes
        // before slot 1.
        super(bindingComponent, root, 0,
                (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull MessageData data) {
        // Each call overwrites all three texts, so nothing from an earlier item is left. A null
        // timestamp clears the time.
        senderName.setText(data.getSenderName());
        message.setText(data.getMessage());
        time.setText(data.getTimestamp() != null
                ? DateFormat.format("hh:mm a", data.getTimestamp()) : null);
    }
}

/*
 * Builds the notification row binding. mapBindings puts six views into slots 1 to 6, with the root
 * in 0, and the private constructor reorders them for the parent. bind writes four texts and sets
 * the unread marker's visibility from NotifyData.
 */
package databinding;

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
import com.cymetro.dabb.model.NotifyData;

public class NotifyAdapterBindingImpl extends NotifyAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 7 given to mapBindings is these six slots plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.day, 5);
        sViewsWithIds.put(R.id.unread, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public NotifyAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotifyAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent's order is day, image, message, time, title, unread, so the slots passed are
        // 5, 1, 3, 4, 2, 6.
        super(bindingComponent, root, 0,
                (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[3], (TextView)
                bindings[4], (TextView) bindings[2], (View) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull NotifyData data) {
        title.setText(data.getTitle());
        message.setText(data.getMessage());
        time.setText(data.getTimes());
        day.setText(data.getDays());
        // Only a value equal to Boolean.TRUE hides the marker; false, or a null Boolean, leaves it
        // VISIBLE. GONE also frees the space the marker took in the row.
        unread.setVisibility(Boolean.TRUE.equals(data.isViewed()) ? View.GONE : View.VISIBLE);
    }
}

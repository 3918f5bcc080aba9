/*
 * Holds the detail screen's views as public final fields, each set once in the constructor. The
 * class neither inflates nor looks anything up, so every reference comes from its caller and none
 * is checked for null.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/activity_notification_view_screen.xml (NotificationViewScreen looks the views up). */
public final class NotificationViewScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageButton back;
    public final ImageView chatdp;
    public final MaterialTextView day;
    public final MaterialTextView groupName;
    public final MaterialTextView message;
    public final MaterialTextView time;
    /**
     * Typed only as View, so callers can change its visibility or layout but nothing
     * widget-specific.
     */
    public final View view;

    public NotificationViewScreenBinding(RelativeLayout rootView, AppCompatImageButton back, ImageView chatdp,
            MaterialTextView day, MaterialTextView groupName, MaterialTextView message, MaterialTextView time,
            View view) {
        this.rootView = rootView;
        this.back = back;
        this.chatdp = chatdp;
        this.day = day;
        this.groupName = groupName;
        this.message = message;
        this.time = time;
        this.view = view;
    }

    /**
     * Returns the RelativeLayout passed in, the view a caller sets as content.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

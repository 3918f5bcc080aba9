/*
 * Holds references to the views of the activity_view_groupchat_list layout: the add and back
 * controls, the group name and save texts, a RecyclerView and one plain View. The caller builds
 * every view and passes it to the constructor. getRoot returns the RelativeLayout passed as
 * rootView.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding of activity_view_groupchat_list (ViewGroupchatList builds it). */
public final class ActivityViewGroupchatListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * add is an image view and save is a text view, not buttons; no click handling is set on them
     * here.
     */
    public final AppCompatImageView add;
    public final AppCompatImageButton back;
    public final MaterialTextView groupName;
    public final RecyclerView removeListRecycler;
    public final MaterialTextView save;
    /**
     * Typed only as View, so widget-specific methods need a cast.
     */
    public final View view;

    public ActivityViewGroupchatListBinding(RelativeLayout rootView, AppCompatImageView add, AppCompatImageButton back,
            MaterialTextView groupName, RecyclerView removeListRecycler, MaterialTextView save, View view) {
        this.rootView = rootView;
        this.add = add;
        this.back = back;
        this.groupName = groupName;
        this.removeListRecycler = removeListRecycler;
        this.save = save;
        this.view = view;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

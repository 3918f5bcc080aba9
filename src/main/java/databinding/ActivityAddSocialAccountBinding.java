/*
 * Holds four views of the add-link screen as public fields. There is no inflate or lookup here, so
 * whoever builds it must find the views and pass them in.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/activity_add_social_account.xml (AddSocialAccountActivity looks the views up itself). */
public final class ActivityAddSocialAccountBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView addLink;
    public final RecyclerView addLinkRecycler;
    public final AppCompatImageButton back;

    /**
     * Stores each view exactly as given, with no check for null.
     */
    public ActivityAddSocialAccountBinding(ConstraintLayout root, MaterialTextView addLink,
            RecyclerView addLinkRecycler, AppCompatImageButton back) {
        this.root = root;
        this.addLink = addLink;
        this.addLinkRecycler = addLinkRecycler;
        this.back = back;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor, as ViewBinding requires.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

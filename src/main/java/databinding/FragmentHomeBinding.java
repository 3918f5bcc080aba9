/*
 * Bundles the home screen's views so they can be passed around as one ViewBinding. These are a
 * header layout, a profile image, the user name, a bio, an add image and the home list, and
 * getRoot gives the outer ConstraintLayout.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/fragment_home.xml (HomeFragment looks the views up itself). */
public final class FragmentHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView add;
    public final MaterialTextView bio;
    public final ConstraintLayout header;
    public final RecyclerView homeRecycler;
    public final AppCompatImageView profileImage;
    public final MaterialTextView userName;

    /**
     * Each reference is kept exactly as passed; nothing is looked up or checked here.
     */
    public FragmentHomeBinding(ConstraintLayout root, AppCompatImageView add, MaterialTextView bio,
            ConstraintLayout header, RecyclerView homeRecycler, AppCompatImageView profileImage,
            MaterialTextView userName) {
        this.root = root;
        this.add = add;
        this.bio = bio;
        this.header = header;
        this.homeRecycler = homeRecycler;
        this.profileImage = profileImage;
        this.userName = userName;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Same object as the public root field.
        return root;
    }
}

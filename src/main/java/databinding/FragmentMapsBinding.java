/*
 * Gives typed access to the user name, location and details views of the fragment_maps layout.
 * inflate builds the tree and calls bind, which finds each child by id under the FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymetro.dabb.R;

/** View binding of layout fragment_maps (the Maps tab); the map itself is the mapView fragment. */
public final class FragmentMapsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * The only field allowed to be null: if no view with the userDetails id is under the root, the
     * lookup leaves it null, so callers must check it.
     */
    @Nullable
    public final LinearLayout userDetails;
    @NonNull
    public final TextView userLocation;
    @NonNull
    public final TextView userName;

    private FragmentMapsBinding(@NonNull FrameLayout rootView, @Nullable LinearLayout userDetails,
            @NonNull TextView userLocation, @NonNull TextView userName) {
        this.rootView = rootView;
        this.userDetails = userDetails;
        this.userLocation = userLocation;
        this.userName = userName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here. Adding happens below, only when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapsBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout or the cast fails; the two text views are expected under
        // it.
        return new FragmentMapsBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.userDetails),
                ViewBindings.findChildViewById(rootView, R.id.userLocation),
                ViewBindings.findChildViewById(rootView, R.id.userName));
    }
}

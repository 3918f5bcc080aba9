/*
 * Inflates activity_no_internet and keeps its back button, three text views, link button and image
 * in public fields. The root ConstraintLayout is kept private and reached through getRoot. inflate
 * looks up each child by id and passes all of them to the constructor, which only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cymetro.dabb.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of activity_no_internet.
 */
public final class ActivityNoInternetBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; getRoot is the only way to read it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton back;
    @NonNull
    public final MaterialTextView internet;
    @NonNull
    public final MaterialTextView internetText1;
    @NonNull
    public final MaterialTextView internetText2;
    @NonNull
    public final MaterialButton link;
    @NonNull
    public final AppCompatImageView noInternet;

    public ActivityNoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton back,
            @NonNull MaterialTextView internet, @NonNull MaterialTextView internetText1,
            @NonNull MaterialTextView internetText2, @NonNull MaterialButton link,
            @NonNull AppCompatImageView noInternet) {
        this.rootView = rootView;
        this.back = back;
        this.internet = internet;
        this.internetText1 = internetText1;
        this.internetText2 = internetText2;
        this.link = link;
        this.noInternet = noInternet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the view comes back unattached and
        // the caller must attach it, for example with setContentView.
        View view = inflater.inflate(R.layout.activity_no_internet, null, false);
        // The root must be a ConstraintLayout or the cast throws. View.findViewById returns null
        // for an id not in the tree, so a missing id puts null into a field marked @NonNull. The
        // layout ids use underscores: internet_text1 feeds internetText1.
        return new ActivityNoInternetBinding((ConstraintLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.internet), view.findViewById(R.id.internet_text1),
                view.findViewById(R.id.internet_text2), view.findViewById(R.id.link),
                view.findViewById(R.id.no_internet));
    }
}

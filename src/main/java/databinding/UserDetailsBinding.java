/*
 * Holds the profile form's views: a ScrollView root containing a photo with an upload button, a
 * column of text inputs, a submit button and a progress circle. inflate builds
 * activity_user_details with no parent and hands the view to the constructor, which looks up each
 * child by id. getRoot returns the ScrollView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymetro.dabb.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding for res/layout/activity_user_details.xml (UserDetailsActivity's profile form). */
public final class UserDetailsBinding implements ViewBinding {
    public final ScrollView root;
    public final ImageView profileImage;
    public final AppCompatImageButton uploadImage;
    public final TextInputEditText nameField;
    public final TextInputEditText mailField;
    public final TextInputEditText secmailField;
    public final TextInputEditText mobileNumber;
    public final TextInputEditText cGpaField;
    public final TextInputEditText dobField;
    public final TextInputEditText genderField;
    public final TextInputEditText locationField;
    public final TextInputEditText bioField;
    public final MaterialButton setProfile;
    public final ProgressBar progressCircular;

    /**
     * findChildViewById returns null when no child has the id, so a missing id leaves that field
     * null. The cast of view throws if the root is not a ScrollView.
     */
    public UserDetailsBinding(View view) {
        this.root = (ScrollView) view;
        this.profileImage = ViewBindings.findChildViewById(view, R.id.profileImage);
        this.uploadImage = ViewBindings.findChildViewById(view, R.id.uploadImage);
        this.nameField = ViewBindings.findChildViewById(view, R.id.nameField);
        this.mailField = ViewBindings.findChildViewById(view, R.id.mailField);
        this.secmailField = ViewBindings.findChildViewById(view, R.id.secmailField);
        this.mobileNumber = ViewBindings.findChildViewById(view, R.id.mobileNumber);
        this.cGpaField = ViewBindings.findChildViewById(view, R.id.cGpaField);
        this.dobField = ViewBindings.findChildViewById(view, R.id.dobField);
        this.genderField = ViewBindings.findChildViewById(view, R.id.genderField);
        this.locationField = ViewBindings.findChildViewById(view, R.id.locationField);
        this.bioField = ViewBindings.findChildViewById(view, R.id.bioField);
        this.setProfile = ViewBindings.findChildViewById(view, R.id.setProfile);
        this.progressCircular = ViewBindings.findChildViewById(view, R.id.progressCircular);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static UserDetailsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout parameters written on the XML root are dropped. The root
        // takes whatever parameters the container gives it when it is attached.
        return new UserDetailsBinding(inflater.inflate(R.layout.activity_user_details, null, false));
    }
}

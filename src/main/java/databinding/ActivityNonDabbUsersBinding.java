/*
 * Holds references to the views of the activity_non_dabb_users layout: an avatar, a header, back
 * and edit buttons, name, mobile, mail, location and bio inputs, download and save-contact
 * buttons, a progress indicator and a NestedScrollView. Every view is passed in ready-made to the
 * public constructor. Nothing is inflated or looked up here, and getRoot returns the
 * ConstraintLayout given as rootView.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import me.fahmisdk6.avatarview.AvatarView;

/** View binding for res/layout/activity_non_dabb_users.xml (NonDabbUsersActivity builds it). */
public final class ActivityNonDabbUsersBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AvatarView avatarImage;
    public final AppCompatImageButton back;
    /**
     * Inputs pair up by name: a TextInputLayout such as bio and a TextInputEditText such as
     * bioField. The pairing is by name only: dob has no matching edit field, and designationField
     * has no matching layout field.
     */
    public final TextInputLayout bio;
    public final TextInputEditText bioField;
    public final TextInputEditText designationField;
    public final TextInputLayout dob;
    public final MaterialButton download;
    public final AppCompatImageButton edit;
    public final RelativeLayout header;
    public final TextInputLayout location;
    public final TextInputEditText locationField;
    public final TextInputLayout mail;
    /**
     * mailClick and mobileClick are plain text views kept beside the mail and mobile inputs; no
     * listener is set on them here.
     */
    public final MaterialTextView mailClick;
    public final TextInputEditText mailField;
    public final TextInputLayout mobile;
    public final MaterialTextView mobileClick;
    public final TextInputEditText mobileField;
    public final TextInputLayout name;
    public final TextInputEditText nameField;
    public final NestedScrollView nestedScrollView;
    public final ProgressBar progressCircular;
    public final MaterialButton saveContact;

    /**
     * Takes twenty-three arguments in the same order as the fields, rootView first, and stores
     * each as given. Two arguments of the same type passed in the wrong order would still compile
     * and would swap those views without any error.
     */
    public ActivityNonDabbUsersBinding(ConstraintLayout rootView, AvatarView avatarImage,
            AppCompatImageButton back, TextInputLayout bio, TextInputEditText bioField,
            TextInputEditText designationField, TextInputLayout dob, MaterialButton download,
            AppCompatImageButton edit, RelativeLayout header, TextInputLayout location,
            TextInputEditText locationField, TextInputLayout mail, MaterialTextView mailClick,
            TextInputEditText mailField, TextInputLayout mobile, MaterialTextView mobileClick,
            TextInputEditText mobileField, TextInputLayout name, TextInputEditText nameField,
            NestedScrollView nestedScrollView, ProgressBar progressCircular,
            MaterialButton saveContact) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.back = back;
        this.bio = bio;
        this.bioField = bioField;
        this.designationField = designationField;
        this.dob = dob;
        this.download = download;
        this.edit = edit;
        this.header = header;
        this.location = location;
        this.locationField = locationField;
        this.mail = mail;
        this.mailClick = mailClick;
        this.mailField = mailField;
        this.mobile = mobile;
        this.mobileClick = mobileClick;
        this.mobileField = mobileField;
        this.name = name;
        this.nameField = nameField;
        this.nestedScrollView = nestedScrollView;
        this.progressCircular = progressCircular;
        this.saveContact = saveContact;
    }

    /**
     * Returns the ConstraintLayout stored by the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

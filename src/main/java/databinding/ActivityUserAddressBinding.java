/*
 * Holds references to the views of the activity_user_address layout: name, mobile, email, address,
 * locality, city and pincode inputs, a back button, a make-payment button, a progress indicator
 * and a heading text. All views come in through the public constructor. The class inflates
 * nothing, and getRoot returns the ConstraintLayout passed as root.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/activity_user_address.xml (UserAddressActivity builds it). */
public final class ActivityUserAddressBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Each input is a TextInputLayout paired by name with a TextInputEditText, such as address and
     * addressField. The email layout's edit text is named emailAddress, not emailField.
     */
    public final TextInputLayout address;
    public final TextInputEditText addressField;
    public final AppCompatImageButton back;
    public final TextInputLayout city;
    public final TextInputEditText cityField;
    public final TextInputLayout email;
    public final TextInputEditText emailAddress;
    public final TextInputLayout locality;
    public final TextInputEditText localityField;
    public final MaterialButton makePayment;
    public final TextInputLayout mobile;
    public final TextInputEditText mobileField;
    public final TextInputLayout name;
    public final TextInputEditText nameField;
    public final TextInputLayout pincode;
    public final TextInputEditText pincodeField;
    public final ProgressBar progressCircular;
    public final MaterialTextView yourAddress;

    /**
     * Nineteen arguments, stored as given in the order the fields are declared; none is checked,
     * so a null stays in its field.
     */
    public ActivityUserAddressBinding(ConstraintLayout root, TextInputLayout address, TextInputEditText addressField,
            AppCompatImageButton back, TextInputLayout city, TextInputEditText cityField, TextInputLayout email,
            TextInputEditText emailAddress, TextInputLayout locality, TextInputEditText localityField,
            MaterialButton makePayment, TextInputLayout mobile, TextInputEditText mobileField, TextInputLayout name,
            TextInputEditText nameField, TextInputLayout pincode, TextInputEditText pincodeField,
            ProgressBar progressCircular, MaterialTextView yourAddress) {
        this.root = root;
        this.address = address;
        this.addressField = addressField;
        this.back = back;
        this.city = city;
        this.cityField = cityField;
        this.email = email;
        this.emailAddress = emailAddress;
        this.locality = locality;
        this.localityField = localityField;
        this.makePayment = makePayment;
        this.mobile = mobile;
        this.mobileField = mobileField;
        this.name = name;
        this.nameField = nameField;
        this.pincode = pincode;
        this.pincodeField = pincodeField;
        this.progressCircular = progressCircular;
        this.yourAddress = yourAddress;
    }

    /**
     * Returns root; in this class the root field is named root, not rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

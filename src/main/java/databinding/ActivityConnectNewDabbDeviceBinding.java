/*
 * Holds references to the views of the activity_connect_new_dabb_device layout in public final
 * fields. It has the same eleven child fields, with the same names and types, as
 * ActivityConnectDabbBinding. No view is found here: the caller builds each one and passes it in,
 * and getRoot returns the ScrollView passed as rootView.
 */
package databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of activity_connect_new_dabb_device (ConnectNewDabbDeviceActivity builds it). */
public final class ActivityConnectNewDabbDeviceBinding implements ViewBinding {
    /**
     * Outermost view; the ViewBinding contract exposes it through getRoot.
     */
    public final ScrollView rootView;
    public final AppCompatImageButton back;
    public final MaterialButton buyDabbTag;
    public final MaterialTextView checkHowToConnectDabb;
    public final MaterialTextView click;
    public final MaterialTextView connectwithdabbid;
    public final MaterialTextView dontHaveADabbTag;
    public final MaterialButton enterdabbid;
    public final AppCompatImageView image;
    public final MaterialTextView letsConnectTagText;
    public final MaterialTextView letsConnectYourDabbTag;
    public final MaterialTextView track;

    /**
     * Takes the views in the order the fields are declared and stores each as given; no argument
     * is checked, so a null stays null in its field.
     */
    public ActivityConnectNewDabbDeviceBinding(ScrollView rootView, AppCompatImageButton back, MaterialButton buyDabbTag,
            MaterialTextView checkHowToConnectDabb, MaterialTextView click, MaterialTextView connectwithdabbid,
            MaterialTextView dontHaveADabbTag, MaterialButton enterdabbid, AppCompatImageView image,
            MaterialTextView letsConnectTagText, MaterialTextView letsConnectYourDabbTag, MaterialTextView track) {
        this.rootView = rootView;
        this.back = back;
        this.buyDabbTag = buyDabbTag;
        this.checkHowToConnectDabb = checkHowToConnectDabb;
        this.click = click;
        this.connectwithdabbid = connectwithdabbid;
        this.dontHaveADabbTag = dontHaveADabbTag;
        this.enterdabbid = enterdabbid;
        this.image = image;
        this.letsConnectTagText = letsConnectTagText;
        this.letsConnectYourDabbTag = letsConnectYourDabbTag;
        this.track = track;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}

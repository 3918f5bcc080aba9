/*
 * Holds references to the views of the activity_connect_other_dabb layout, passed in ready-made by
 * whoever creates the binding. It has no connectwithdabbid field, names its image imageIcon, and
 * has letsScanADabbTag and letsScanTagText text views where ActivityConnectDabbBinding has
 * letsConnect ones. getRoot returns the ScrollView given as rootView.
 */
package databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of activity_connect_other_dabb (ConnectOtherDabbActivity builds it). */
public final class ActivityConnectOtherDabbBinding implements ViewBinding {
    public final ScrollView rootView;
    public final AppCompatImageButton back;
    public final MaterialButton buyDabbTag;
    public final MaterialTextView checkHowToConnectDabb;
    public final MaterialTextView click;
    public final MaterialTextView dontHaveADabbTag;
    public final MaterialButton enterdabbid;
    public final AppCompatImageView imageIcon;
    public final MaterialTextView letsScanADabbTag;
    public final MaterialTextView letsScanTagText;
    public final MaterialTextView track;

    /**
     * Eleven arguments, rootView first, each stored as given in the field of the same name;
     * nothing is looked up or checked.
     */
    public ActivityConnectOtherDabbBinding(ScrollView rootView, AppCompatImageButton back, MaterialButton buyDabbTag,
            MaterialTextView checkHowToConnectDabb, MaterialTextView click, MaterialTextView dontHaveADabbTag,
            MaterialButton enterdabbid, AppCompatImageView imageIcon, MaterialTextView letsScanADabbTag,
            MaterialTextView letsScanTagText, MaterialTextView track) {
        this.rootView = rootView;
        this.back = back;
        this.buyDabbTag = buyDabbTag;
        this.checkHowToConnectDabb = checkHowToConnectDabb;
        this.click = click;
        this.dontHaveADabbTag = dontHaveADabbTag;
        this.enterdabbid = enterdabbid;
        this.imageIcon = imageIcon;
        this.letsScanADabbTag = letsScanADabbTag;
        this.letsScanTagText = letsScanTagText;
        this.track = track;
    }

    /**
     * Gives back the same ScrollView passed to the constructor.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}

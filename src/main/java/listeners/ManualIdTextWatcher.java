package listeners;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cymetro.dabb.view.activity.ConnectDabbActivity;
import com.cymetro.dabb.view.activity.ConnectNewDabbDeviceActivity;
import com.cymetro.dabb.view.activity.ConnectOtherDabbActivity;

/**
 * Keeps the screen's link prefix at the start of the manual-entry id field: an edit that removes
 * any of it puts the prefix back, with the cursor at the end.
 */
public final class ManualIdTextWatcher implements TextWatcher {
    private final EditText field;
    private final String prefix;

    public ManualIdTextWatcher(ConnectOtherDabbActivity activity) {
        this(activity.idField, ManualConnectClick.OTHER_PREFIX);
    }

    public ManualIdTextWatcher(ConnectNewDabbDeviceActivity activity) {
        this(activity.manualid, ManualConnectClick.PREFIX);
    }

    public ManualIdTextWatcher(ConnectDabbActivity activity) {
        this(activity.idInput, ManualConnectClick.PREFIX);
    }

    private ManualIdTextWatcher(EditText field, String prefix) {
        this.field = field;
        this.prefix = prefix;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().startsWith(prefix)) {
            field.setText(prefix);
            Selection.setSelection(field.getText(), field.getText().length());
        }
    }
}

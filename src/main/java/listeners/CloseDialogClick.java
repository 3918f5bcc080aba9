package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cymetro.dabb.view.activity.ConnectDabbActivity;
import com.cymetro.dabb.view.activity.ConnectNewDabbDeviceActivity;
import com.cymetro.dabb.view.activity.ConnectOtherDabbActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Close in the manual-entry dialog of the three tag screens: dismisses that dialog. */
public final class CloseDialogClick implements Function1<View, Unit> {
    private final AlertDialog dialog;

    public CloseDialogClick(ConnectOtherDabbActivity activity) {
        this.dialog = activity.getDialogPopUp();
    }

    public CloseDialogClick(ConnectNewDabbDeviceActivity activity) {
        this.dialog = activity.getDialogPopUp();
    }

    public CloseDialogClick(ConnectDabbActivity activity) {
        this.dialog = activity.getDialog();
    }

    @Override
    public Unit invoke(View view) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}

package listeners;

import android.view.View;
import android.widget.EditText;

import com.cymetro.dabb.view.activity.ConnectDabbActivity;
import com.cymetro.dabb.view.activity.ConnectNewDabbDeviceActivity;
import com.cymetro.dabb.view.activity.ConnectOtherDabbActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import state.AppState;
import viewmodel.ConnectViewModel;

/**
 * Connect in the manual-entry dialog of the three tag screens: reads the id after the screen's
 * link prefix, locks the dialog's buttons, shows its spinner and sends connect (manual) for the
 * signed-in user. The reply reaches the screen's ConnectActivityObserver.
 */
public final class ManualConnectClick implements Function1<View, Unit> {
    /** Link prefix of ConnectDabbActivity and ConnectNewDabbDeviceActivity. */
    public static final String PREFIX = "https://tags.example/";
    /** Link prefix of ConnectOtherDabbActivity. */
    public static final String OTHER_PREFIX = "https://tagsite.example/";

    private final String prefix;
    private final EditText field;
    private final View close;
    private final View connect;
    private final View progress;
    private final ConnectViewModel viewModel;

    public ManualConnectClick(ConnectOtherDabbActivity activity) {
        this(OTHER_PREFIX, activity.idField, activity.closeButton, activity.connectButton, activity.progressBar,
                activity.getViewModel());
    }

    public ManualConnectClick(ConnectNewDabbDeviceActivity activity) {
        this(PREFIX, activity.manualid, activity.close, activity.connect, activity.progressBar, activity.getViewModel());
    }

    public ManualConnectClick(ConnectDabbActivity activity) {
        this(PREFIX, activity.idInput, activity.closeButton, activity.connectButton, activity.progressBar,
                activity.getViewModel());
    }

    private ManualConnectClick(String prefix, EditText field, View close, View connect, View progress,
            ConnectViewModel viewModel) {
        this.prefix = prefix;
        this.field = field;
        this.close = close;
        this.connect = connect;
        this.progress = progress;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(View view) {
        String id = StringsKt.removePrefix(String.valueOf(field.getText()), prefix);
        close.setEnabled(false);
        connect.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        viewModel.connect(AppState.userId, id, true);
        return Unit.INSTANCE;
    }
}

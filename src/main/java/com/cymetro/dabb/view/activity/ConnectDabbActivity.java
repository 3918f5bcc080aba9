/*
 * Runs the screen where a user connects a tag to their account. onCreate inflates the layout
 * through a lazily built binding and subscribes two observers to the view model's response and
 * message streams. It also wires the buttons to analytics logging, the purchase, order history and
 * FAQ web screens, and a manual-entry dialog. The manual dialog and the pending-id confirmation
 * dialog both store their close button, connect button and progress bar in the same fields, and
 * their dialog in dialogPopUp, so showLoading, hideLoading and getDialog act on whichever dialog
 * was built last. onStart opens the confirmation dialog while AppState holds a pending id.
 */
package com.cymetro.dabb.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import listeners.CloseDialogClick;
import listeners.ConnectActivityObserver;
import listeners.ManualConnectClick;
import listeners.ManualIdTextWatcher;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.ResponseData;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;
import viewmodel.ConnectViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

import databinding.ActivityConnectDabbBinding;

import extensions.ClickHelper;
import state.AppState;

public final class ConnectDabbActivity extends AppCompatActivity {
    /**
     * Resolved on the first getBinding() call by BindingInitializer, which is the setContentView
     * call in onCreate, so the layout is inflated once per activity instance.
     */
    public final Lazy bindingLazy;
    /**
     * These widget fields belong to the most recently built dialog and stay null until
     * showConnectDialog or the manual-entry click handler assigns them; each new dialog overwrites
     * them.
     */
    public AppCompatImageButton closeButton;
    public MaterialButton connectButton;
    public TextInputEditText idInput;
    public String initialLink;
    /**
     * Stays null until a dialog is built, which is why onStart checks for null before asking
     * whether it is showing; getDialog returns this field.
     */
    public AlertDialog dialogPopUp;
    public MaterialTextView codeView;
    public ProgressBar progressBar;
    public FirebaseAnalytics firebaseAnalytics;
    public String unusedText;
    /**
     * Tag id left after the link prefix is removed from initialLink when the manual dialog opens;
     * it pre-fills the id field.
     */
    public String dabbId;
    /**
     * Resolves the view model on its first getViewModel() call, using the activity's view model
     * store and the factory from ViewModelFactoryProvider.
     */
    public final Lazy viewModelLazy;
    public AlertDialog pendingDialog;
    public AlertDialog spareDialog;
    public final Observer<ResponseData> responseObserver;
    public final Observer<String> messageObserver;


    /**
     * Disables both dialog buttons while the spinner shows, so a second connect request or a
     * dismissal cannot start during a request; hideLoading reverses all three steps. It needs a
     * dialog built first, or the fields are null.
     */
    public static final void showLoading(ConnectDabbActivity activity) {
        activity.closeButton.setEnabled(false);
        activity.connectButton.setEnabled(false);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds and shows the confirmation dialog for AppState.pendingId. Because the dialog is not
     * cancelable, back presses and outside touches do not dismiss it; only the close button does.
     */
    public final void showConnectDialog() {
        ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
        // Passing the content view as parent with attachToRoot false lets the layout params
        // resolve, while the view itself is handed to the dialog rather than added to the
        // activity.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.connect_dabb, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        dialogPopUp = builder.create();
        this.closeButton = (AppCompatImageButton) dialogView.findViewById(R.id.close);
        this.connectButton = (MaterialButton) dialogView.findViewById(R.id.connect);
        this.progressBar = (ProgressBar) dialogView.findViewById(R.id.progressCircular);
        this.codeView = (MaterialTextView) dialogView.findViewById(R.id.code);
        // With a pending id of, for example, "AB12", the code view reads "AB12?"; an empty id
        // leaves the layout's own text unchanged.
        if (AppState.pendingId.length() > 0) {
            this.codeView.setText(AppState.pendingId + '?');
        }
        ClickHelper.setOnClick(this.connectButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                showLoading(ConnectDabbActivity.this);
                // The result is not returned here; it arrives later through the getResponse() and
                // getMessage() observers registered in onCreate.
                getViewModel().connect(AppState.userId, AppState.pendingId, false);
                return Unit.INSTANCE;
            }
        });
        ClickHelper.setOnClick(this.closeButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                getDialog().dismiss();
                return Unit.INSTANCE;
            }
        });
        getDialog().show();
    }

    /**
     * Counterpart of showLoading for the current dialog's widgets, with the spinner set to GONE so
     * it takes no space.
     */
    public final void hideLoading() {
        closeButton.setEnabled(true);
        connectButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only lazy holders and observers are set up here, because the activity has no window or
     * context resources before onCreate.
     */
    public ConnectDabbActivity() {
        bindingLazy = LazyKt.lazy(new BindingInitializer());
        initialLink = "";
        dabbId = "";
        unusedText = "";
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<ConnectViewModel>(Reflection.getOrCreateKotlinClass(ConnectViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer);
        // These are built once so observe always receives the same instances. Index 0 goes to
        // getResponse() and index 1 to getMessage() in onCreate.
        responseObserver = new ConnectActivityObserver(this, 0);
        messageObserver = new ConnectActivityObserver(this, 1);
    }

    /**
     * The first call creates or fetches the view model from the activity's store; later calls
     * return the same instance.
     */
    public final ConnectViewModel getViewModel() {
        return (ConnectViewModel) viewModelLazy.getValue();
    }

    public final ActivityConnectDabbBinding getBinding() {
        return (ActivityConnectDabbBinding) bindingLazy.getValue();
    }

    /**
     * Returns null until a dialog has been built.
     */
    public final AlertDialog getDialog() {
        return dialogPopUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding() call inflates the layout and throws if a required view is
        // missing.
        setContentView(getBinding().getRoot());
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Tying the observers to this activity's lifecycle means updates are delivered only while
        // it is started, and observation ends when it is destroyed.
        getViewModel().getResponse().observe(this, responseObserver);
        getViewModel().getMessage().observe(this, messageObserver);

        MaterialButton buyDabbTag = getBinding().buyDabbTag;
        ClickHelper.setOnClick(buyDabbTag, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Bundle eventParams = new Bundle();
                eventParams.putString("device", "Android");
                // The event is logged before navigation, so every tap is counted even if the
                // purchase screen fails to open.
                ConnectDabbActivity.this.firebaseAnalytics.logEvent("Buy_Device", eventParams);
                startActivity(new Intent(ConnectDabbActivity.this, BuyDabbActivity.class));
                return Unit.INSTANCE;
            }
        });

        MaterialTextView track = getBinding().track;
        ClickHelper.setOnClick(track, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                startActivity(new Intent(ConnectDabbActivity.this, OrderHistoryActivity.class));
                return Unit.INSTANCE;
            }
        });

        MaterialButton enterDabbId = getBinding().enterdabbid;
        ClickHelper.setOnClick(enterDabbId, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                ViewGroup viewGroup = (ViewGroup) ConnectDabbActivity.this.findViewById(android.R.id.content);
                LayoutInflater inflater = LayoutInflater.from(ConnectDabbActivity.this);
                View dialogView = inflater.inflate(R.layout.connect_dabb_manually, viewGroup, false);
                // Uses the CustomDialog style, unlike the confirmation dialog, which uses the
                // default theme.
                AlertDialog.Builder builder = new AlertDialog.Builder(ConnectDabbActivity.this, R.style.CustomDialog);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // Replacing dialogPopUp and the widget fields points the loading helpers,
                // getDialog and the close handler at this manual dialog.
                dialogPopUp = builder.create();
                closeButton = (AppCompatImageButton) dialogView.findViewById(R.id.close);
                connectButton = (MaterialButton) dialogView.findViewById(R.id.connect);
                idInput = (TextInputEditText) dialogView.findViewById(R.id.idField);
                progressBar = (ProgressBar) dialogView.findViewById(R.id.progressCircular);
                ClickHelper.setOnClick(connectButton, new ManualConnectClick(ConnectDabbActivity.this));
                // Strip the link prefix so only the tag id is kept
                dabbId = initialLink != null
                        ? StringsKt.replace(initialLink, "https://tags.example/", "", false)
                        : null;
                // When the prefix followed by "X7" was given, dabbId is "X7" and the field shows
                // the prefix plus "X7". An empty result leaves only the prefix for the user to
                // complete.
                if (dabbId.length() == 0) {
                    idInput.setText("https://tags.example/");
                } else {
                    idInput.setText("https://tags.example/" + dabbId);
                }

                // Placing the cursor at the end means typing continues after the pre-filled prefix
                // rather than before it.
                Editable text = idInput.getText();
                if (text != null) {
                    Selection.setSelection(idInput.getText(), text.length());
                }

                // The watcher and the click handlers receive the activity, so they reach idInput,
                // the loading helpers and the current dialog through its fields.
                idInput.addTextChangedListener(new ManualIdTextWatcher(ConnectDabbActivity.this));
                ClickHelper.setOnClick(closeButton, new CloseDialogClick(ConnectDabbActivity.this));
                getDialog().show();
                return Unit.INSTANCE;
            }
        });

        MaterialTextView click = getBinding().click;
        ClickHelper.setOnClick(click, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Forwards the tap so both text views open the same FAQ page through a single
                // handler.
                getBinding().checkHowToConnectDabb.performClick();
                return Unit.INSTANCE;
            }
        });

        MaterialTextView checkHowToConnectDabb = getBinding().checkHowToConnectDabb;
        ClickHelper.setOnClick(checkHowToConnectDabb, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                AppCompatActivity activity = ConnectDabbActivity.this;
                // Opens the web screen with the FAQ link and the localized FAQ title as extras;
                // the last argument is passed to the helper as false.
                ClickHelper.startActivityWithExtras(activity, WebViewActivity.class, BundleKt.bundleOf(new Pair[]{
                        new Pair<>("link", "https://tags.example/mobile_faq.html"),
                        new Pair<>("name", activity.getResources().getString(R.string.title_faq))}), false);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A non-empty pending id opens the connect dialog on every start, including a return from
        // another screen. A start builds a fresh dialog unless one is still showing.
        String pendingId = AppState.pendingId;

        boolean hasPendingId;

        if (pendingId.length() > 0) {
            hasPendingId = true;
        } else {
            hasPendingId = false;
        }

        // The isShowing check stops a second dialog from stacking over one that is already visible
        // when the activity starts again.
        if (hasPendingId && (getDialog() == null || !getDialog().isShowing())) {
            showConnectDialog();
        }

        String orderLink = "";

        boolean hasOrderLink;

        if (orderLink.length() > 0) {
            hasOrderLink = true;
        } else {
            hasOrderLink = false;
        }

        if (hasOrderLink) {
            startActivity(new Intent(this, OrderHistoryActivity.class));
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and every activity below it in the task with the same affinity,
        // instead of returning to a previous screen.
        finishAffinity();
    }


    // Inflates the activity layout and binds it, failing on the first missing view
    private final class BindingInitializer extends Lambda<ActivityConnectDabbBinding>
            implements Function0<ActivityConnectDabbBinding> {
        /**
         * Looks up each required child in a fixed order and updates id before each lookup. When a
         * lookup returns null, control falls through to the throw with id still naming the first
         * missing view.
         */
        @Override
        public ActivityConnectDabbBinding invoke() {
            View view = ConnectDabbActivity.this.getLayoutInflater().inflate(R.layout.activity_connect_dabb, null, false);
            int id = R.id.back;
            AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.back);
            if (back != null) {
                id = R.id.buyDabbTag;
                MaterialButton buyDabbTag = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buyDabbTag);
                if (buyDabbTag != null) {
                    id = R.id.check_how_to_connect_dabb;
                    MaterialTextView checkHowToConnectDabb = (MaterialTextView) ViewBindings.findChildViewById(view,
                            R.id.check_how_to_connect_dabb);
                    if (checkHowToConnectDabb != null) {
                        id = R.id.click;
                        MaterialTextView click = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.click);
                        if (click != null) {
                            id = R.id.connectwithdabbid;
                            MaterialTextView connectWithDabbId = (MaterialTextView) ViewBindings.findChildViewById(view,
                                    R.id.connectwithdabbid);
                            if (connectWithDabbId != null) {
                                id = R.id.dont_have_a_dabb_tag;
                                MaterialTextView dontHaveADabbTag = (MaterialTextView) ViewBindings.findChildViewById(view,
                                        R.id.dont_have_a_dabb_tag);
                                if (dontHaveADabbTag != null) {
                                    id = R.id.enterdabbid;
                                    MaterialButton enterDabbId = (MaterialButton) ViewBindings.findChildViewById(view,
                                            R.id.enterdabbid);
                                    if (enterDabbId != null) {
                                        id = R.id.image;
                                        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                R.id.image);
                                        if (image != null) {
                                            id = R.id.lets_connect_tag_text;
                                            MaterialTextView letsConnectTagText = (MaterialTextView) ViewBindings
                                                    .findChildViewById(view, R.id.lets_connect_tag_text);
                                            if (letsConnectTagText != null) {
                                                id = R.id.lets_connect_your_dabb_tag;
                                                MaterialTextView letsConnectYourDabbTag = (MaterialTextView) ViewBindings
                                                        .findChildViewById(view, R.id.lets_connect_your_dabb_tag);
                                                if (letsConnectYourDabbTag != null) {
                                                    id = R.id.track;
                                                    MaterialTextView track = (MaterialTextView) ViewBindings
                                                            .findChildViewById(view, R.id.track);
                                                    if (track != null) {
                                                        // The layout root must be a ScrollView, or this cast
                                                        // fails.
                                                        return new ActivityConnectDabbBinding((ScrollView) view, back,
                                                                buyDabbTag, checkHowToConnectDabb, click,
                                                                connectWithDabbId, dontHaveADabbTag, enterDabbId,
                                                                image, letsConnectTagText, letsConnectYourDabbTag,
                                                                track);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Turns the numeric id into its resource name so the exception message names the view
            // that was not found.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        BindingInitializer() {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
        }
    }
}

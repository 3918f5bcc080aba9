/*
 * Runs a screen whose controls close it, open an order history screen, a purchase screen, an FAQ
 * page in WebViewActivity, or a dialog where a tag link is typed by hand. The layout binding and
 * the ConnectViewModel are both lazy and are first resolved in onCreate. onCreate sets the content
 * view and subscribes two ConnectActivityObserver instances to the view model's response and
 * message streams. showConnectDialog builds the manual entry dialog and stores its close button,
 * connect button, input field and spinner in fields that resetDialogState and the listener classes
 * given this activity can later read. The text shown in that dialog is derived from dabbLink, and
 * manualId keeps the part of it after the fixed site prefix.
 */
package com.cymetro.dabb.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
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

import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;
import viewmodel.ConnectViewModel;
import extensions.ClickHelper;
import kotlin.LazyKt;
import base.BaseActivity;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityConnectOtherDabbBinding;

import kotlin.text.StringsKt;

public final class ConnectOtherDabbActivity extends BaseActivity {
    /**
     * Filled by BindingFactory on the first getBinding call, which onCreate makes before touching
     * any view; if a required child view is missing, that first call throws instead of returning a
     * binding.
     */
    public final Lazy binding = LazyKt.lazy(new BindingFactory());
    /**
     * Assigned once in the constructor; the ConnectViewModel behind it is not looked up until
     * getViewModel is first called.
     */
    public final Lazy viewModel;
    /**
     * Full tag link; showConnectDialog strips the site prefix from it, so it must not be null when
     * the dialog opens or the checkNotNull call there throws.
     */
    public String dabbLink;
    /**
     * These four view fields are set only by showConnectDialog and are replaced with the new
     * dialog's views on every call; resetDialogState throws if it runs before the first call.
     */
    public AppCompatImageButton closeButton;
    public MaterialButton connectButton;
    public TextInputEditText idField;
    public ProgressBar progressBar;
    public AlertDialog tempDialog;
    public String previousId;
    public String manualId;
    public AlertDialog confirmDialog;
    
    public final ConnectViewModel getViewModel() {
        // The first call here makes ViewModelLazy create or fetch the view model; later calls
        // return the same instance.
        return (ConnectViewModel) this.viewModel.getValue();
    }
    
    public final ActivityConnectOtherDabbBinding getBinding() {
        return (ActivityConnectOtherDabbBinding) this.binding.getValue();
    }
    
    /**
     * Re-enables both dialog buttons and hides the spinner (View.GONE); throws if the dialog
     * has never been built, since these fields are only set by showConnectDialog.
     */
    public final void resetDialogState() {
        final AppCompatImageButton closeButton = this.closeButton;
        if(closeButton == null) { Intrinsics.throwUninitializedPropertyAccessException("close"); throw null; }
        closeButton.setEnabled(true);
        final MaterialButton connectButton = this.connectButton;
        if(connectButton == null) { Intrinsics.throwUninitializedPropertyAccessException("connect"); throw null; }
        connectButton.setEnabled(true);
        final ProgressBar progressBar = this.progressBar;
        if(progressBar == null) { Intrinsics.throwUninitializedPropertyAccessException("progressBar"); throw null; }
        // GONE, unlike INVISIBLE, also gives the spinner's space back to the dialog layout.
        progressBar.setVisibility(View.GONE);
    }

    public AlertDialog dialogPopUp;
    /**
     * Throws rather than returning null, so callers may use it only after showConnectDialog has
     * run at least once; each later call to showConnectDialog replaces the dialog returned here.
     */
    public final AlertDialog getDialogPopUp() {
        final AlertDialog dialogPopUp = this.dialogPopUp;
        if(dialogPopUp != null) {
            return dialogPopUp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogPopUp");
            throw null;
        }
    }

    /**
     * Both observers share one class and differ only in the index passed with this activity;
     * onCreate attaches index 0 to the view model's response stream and index 1 to its message
     * stream.
     */
    public final Observer<ResponseData> responseObserver = new ConnectActivityObserver(this, 0);

    public final Observer<String> stringObserver = new ConnectActivityObserver(this, 1);

    /**
     * Both providers capture this activity, and ViewModelLazy only uses them on first access, so
     * nothing about the view model runs during construction.
     */
    public ConnectOtherDabbActivity() {
        final ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
        // The strings start empty rather than null, so showConnectDialog's prefix strip works even
        // if it runs before dabbLink is set anywhere else.
        this.previousId = "";
        this.manualId = "";
        this.dabbLink = "";
    }

    // Builds and shows the dialog for entering a tag link by hand.
    public static final void showConnectDialog(final ConnectOtherDabbActivity activity) {
        // The content frame is passed only so the inflated layout gets proper layout params;
        // attachToRoot is false, so the view is not added to the activity and the dialog alone
        // holds it.
        final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.connect_dabb_manually, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(dialogView, "from(this).inflate(R.lay\u2026nually, viewGroup, false)");
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(dialogView);
        // With cancel turned off, back presses and taps outside leave the dialog open, so it stays
        // up until code dismisses it.
        builder.setCancelable(false);
        // The dialog is created and stored before its views are looked up, and show is called only
        // at the very end, once every listener is attached.
        activity.dialogPopUp = builder.create();
        final View close = dialogView.findViewById(R.id.close);
        Intrinsics.checkNotNullExpressionValue(close, "dialogView.findViewById<\u2026tImageButton>(R.id.close)");
        activity.closeButton = (AppCompatImageButton) close;
        final View connect = dialogView.findViewById(R.id.connect);
        Intrinsics.checkNotNullExpressionValue(connect, "dialogView.findViewById<\u2026rialButton>(R.id.connect)");
        activity.connectButton = (MaterialButton) connect;
        final View idFieldView = dialogView.findViewById(R.id.idField);
        Intrinsics.checkNotNullExpressionValue(idFieldView, "dialogView.findViewById<\u2026utEditText>(R.id.idField)");
        activity.idField = (TextInputEditText) idFieldView;
        final View progress = dialogView.findViewById(R.id.progressCircular);
        Intrinsics.checkNotNullExpressionValue(progress, "dialogView.findViewById<\u2026r>(R.id.progressCircular)");
        activity.progressBar = (ProgressBar) progress;
        final MaterialButton connectButton = activity.connectButton;
        if(connectButton == null) { Intrinsics.throwUninitializedPropertyAccessException("connect"); throw null; }
        // The click object gets the activity itself, so it can read the fields set in this method,
        // such as idField and progressBar.
        ClickHelper.setClickListener(connectButton, new ManualConnectClick(activity));
        final String link = activity.dabbLink;
        // Starts as the bare prefix, which is the text the field shows when no id remains.
        String text = "https://tagsite.example/";
        final String id;
        if(link != null) {
            id = StringsKt.replace(link, "https://tagsite.example/", "", false);
        } else {
            id = null;
        }
        activity.manualId = id;
        // A null dabbLink leaves manualId null and throws here, before any text is set.
        Intrinsics.checkNotNull(id);
        final EditText field;
        if(id.length() == 0) {
            field = activity.idField;
            if(field == null) { Intrinsics.throwUninitializedPropertyAccessException("manualid"); throw null; }
        } else {
            field = activity.idField;
            if(field == null) { Intrinsics.throwUninitializedPropertyAccessException("manualid"); throw null; }
            text = new StringBuilder("https://tagsite.example/").append(activity.manualId).toString();
        }
        field.setText(text);
        final AppCompatEditText textField = activity.idField;
        if(textField == null) { Intrinsics.throwUninitializedPropertyAccessException("manualid"); throw null; }
        final Editable editable = textField.getText();
        if(editable != null) {
            final AppCompatEditText selectionField = activity.idField;
            if(selectionField == null) { Intrinsics.throwUninitializedPropertyAccessException("manualid"); throw null; }
            // Puts the cursor after the last character, e.g. at offset 24 for the bare prefix or
            // 27 when "abc" follows it, so typing continues the link.
            Selection.setSelection(selectionField.getText(), editable.length());
        }
        final EditText watchedField = activity.idField;
        if(watchedField == null) { Intrinsics.throwUninitializedPropertyAccessException("manualid"); throw null; }
        // Added after setText, so the watcher does not see the initial text; because the field is
        // freshly inflated on each call, every field gets exactly one watcher from here.
        watchedField.addTextChangedListener(new ManualIdTextWatcher(activity));
        final AppCompatImageButton closeButton = activity.closeButton;
        if(closeButton == null) { Intrinsics.throwUninitializedPropertyAccessException("close"); throw null; }
        ClickHelper.setClickListener(closeButton, new CloseDialogClick(activity));
        // getDialogPopUp returns the dialog created earlier in this call.
        activity.getDialogPopUp().show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This getBinding call inflates the layout, so it must come before any other binding
        // access below.
        this.setContentView(this.getBinding().rootView);
        // Observing with this activity as lifecycle owner delivers values only while it is at
        // least started and detaches the observers on destroy, so they need no manual removal.
        this.getViewModel().getResponse().observe(this, this.responseObserver);
        this.getViewModel().getMessage().observe(this, this.stringObserver);
        final AppCompatImageButton back = this.getBinding().back;
        Intrinsics.checkNotNullExpressionValue(back, "connectOtherDabbActivity.back");
        // Each control gets its own listener object, handed to ClickHelper.setClickListener.
        ClickHelper.setClickListener(back, new BackClickListener());
        final MaterialButton enterdabbid = this.getBinding().enterdabbid;
        Intrinsics.checkNotNullExpressionValue(enterdabbid, "connectOtherDabbActivity.enterdabbid");
        ClickHelper.setClickListener(enterdabbid, new EnterIdClickListener());
        final MaterialTextView click = this.getBinding().click;
        Intrinsics.checkNotNullExpressionValue(click, "connectOtherDabbActivity.click");
        ClickHelper.setClickListener(click, new HowToClickListener());
        final MaterialTextView checkHowToConnectDabb = this.getBinding().checkHowToConnectDabb;
        Intrinsics.checkNotNullExpressionValue(checkHowToConnectDabb, "connectOtherDabbActivity.checkHowToConnectDabb");
        ClickHelper.setClickListener(checkHowToConnectDabb, new FaqClickListener());
        final MaterialButton buyDabbTag = this.getBinding().buyDabbTag;
        Intrinsics.checkNotNullExpressionValue(buyDabbTag, "connectOtherDabbActivity.buyDabbTag");
        ClickHelper.setClickListener(buyDabbTag, new BuyTagClickListener());
        final MaterialTextView track = this.getBinding().track;
        Intrinsics.checkNotNullExpressionValue(track, "connectOtherDabbActivity.track");
        ClickHelper.setClickListener(track, new TrackClickListener());
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Opens a new manual entry dialog on every click, replacing the stored dialog and its views
     * each time.
     */
    public final class EnterIdClickListener extends Lambda implements Function1 {
        public EnterIdClickListener() {
            super(1);
        }

        @Override
        public Object invoke(final Object view) {
            // The argument is the clicked view; a null one throws before the dialog is built.
            Intrinsics.checkNotNullParameter(view, "it");
            showConnectDialog(ConnectOtherDabbActivity.this);
            return Unit.INSTANCE;
        }
    }

    public final class BackClickListener extends Lambda implements Function1 {
        public BackClickListener() {
            super(1);
        }

        @Override
        public Object invoke(final Object view) {
            Intrinsics.checkNotNullParameter(view, "it");
            ConnectOtherDabbActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    public final class TrackClickListener extends Lambda implements Function1 {
        public TrackClickListener() {
            super(1);
        }

        @Override
        public Object invoke(final Object view) {
            Intrinsics.checkNotNullParameter(view, "it");
            // A plain explicit Intent with no extras; this activity stays on the back stack under
            // the new screen.
            ConnectOtherDabbActivity.this.startActivity(new Intent(ConnectOtherDabbActivity.this, OrderHistoryActivity.class));
            return Unit.INSTANCE;
        }
    }

    public final class FaqClickListener extends Lambda implements Function1 {
        public FaqClickListener() {
            super(1);
        }

        @Override
        public Object invoke(final Object view) {
            Intrinsics.checkNotNullParameter(view, "it");
            // The bundle carries the page address under "link" and the FAQ title under "name"; the
            // title is read from resources at click time, so it follows the current locale.
            ClickHelper.launchActivity(ConnectOtherDabbActivity.this, WebViewActivity.class, BundleKt.bundleOf(new Pair[] { new Pair<>("link", "https://tagsite.example/mobile_faq.html"), new Pair<>("name", ConnectOtherDabbActivity.this.getResources().getString(R.string.title_faq)) }), false);
            return Unit.INSTANCE;
        }
    }

    public final class HowToClickListener extends Lambda implements Function1 {
        public HowToClickListener() {
            super(1);
        }

        @Override
        public Object invoke(final Object view) {
            Intrinsics.checkNotNullParameter(view, "it");
            // Simulating a click on the FAQ text runs FaqClickListener, so both texts open the
            // same page and a change there covers both.
            ConnectOtherDabbActivity.this.getBinding().checkHowToConnectDabb.performClick();
            return Unit.INSTANCE;
        }
    }

    public final class BuyTagClickListener extends Lambda implements Function1 {
        public BuyTagClickListener() {
            super(1);
        }

        @Override
        public Object invoke(final Object view) {
            Intrinsics.checkNotNullParameter(view, "it");
            // Like the order history button, this starts the purchase screen over this one without
            // finishing it.
            ConnectOtherDabbActivity.this.startActivity(new Intent(ConnectOtherDabbActivity.this, BuyDabbActivity.class));
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs once, through the binding Lazy, and checks the ten required children in a fixed order
     * before building the binding.
     */
    private final class BindingFactory extends Lambda implements Function0 {
        public BindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // No parent is given, so the view stays unattached until onCreate passes it to
            // setContentView.
            final View view = ConnectOtherDabbActivity.this.getLayoutInflater().inflate(R.layout.activity_connect_other_dabb, null, false);
            // id is updated before each lookup, so when a lookup fails it still names that view;
            // e.g. a missing buyDabbTag stops the chain at the second check with id equal to
            // R.id.buyDabbTag.
            int id = R.id.back;
            final AppCompatImageButton back = (AppCompatImageButton)ViewBindings.findChildViewById(view, R.id.back);
            if (back != null) {
                id = R.id.buyDabbTag;
                final MaterialButton buyDabbTag = (MaterialButton)ViewBindings.findChildViewById(view, R.id.buyDabbTag);
                if (buyDabbTag != null) {
                    id = R.id.check_how_to_connect_dabb;
                    final MaterialTextView checkHowToConnectDabb = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.check_how_to_connect_dabb);
                    if (checkHowToConnectDabb != null) {
                        id = R.id.click;
                        final MaterialTextView click = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.click);
                        if (click != null) {
                            id = R.id.dont_have_a_dabb_tag;
                            final MaterialTextView dontHaveADabbTag = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.dont_have_a_dabb_tag);
                            if (dontHaveADabbTag != null) {
                                id = R.id.enterdabbid;
                                final MaterialButton enterDabbId = (MaterialButton)ViewBindings.findChildViewById(view, R.id.enterdabbid);
                                if (enterDabbId != null) {
                                    id = R.id.imageIcon;
                                    final AppCompatImageView imageIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.imageIcon);
                                    if (imageIcon != null) {
                                        id = R.id.lets_scan_a_dabb_tag;
                                        final MaterialTextView letsScanADabbTag = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.lets_scan_a_dabb_tag);
                                        if (letsScanADabbTag != null) {
                                            id = R.id.lets_scan_tag_text;
                                            final MaterialTextView letsScanTagText = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.lets_scan_tag_text);
                                            if (letsScanTagText != null) {
                                                id = R.id.track;
                                                final MaterialTextView track = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.track);
                                                if (track != null) {
                                                    // The root is cast to ScrollView, so the layout's
                                                    // top element must be a ScrollView or this line
                                                    // throws ClassCastException.
                                                    return new ActivityConnectOtherDabbBinding((ScrollView)view, back, buyDabbTag, checkHowToConnectDabb, click, dontHaveADabbTag, enterDabbId, imageIcon, letsScanADabbTag, letsScanTagText, track);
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
            // Reached only when a lookup returned null; id holds that view's id.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
    }

}

/*
 * Shows the screen for linking a new tag: it inflates and checks the layout, wires each button or
 * link to its action, and registers two observers on the view model's response and message
 * streams. Tapping the enter-id button calls showManualDialog. That method builds a fresh dialog
 * each time, stores its close, connect, text field and spinner views in activity fields, and fills
 * the field with the tag URL prefix plus any id taken from intentUrl. Click and text-change
 * handlers in other classes receive the activity and use those shared fields. getDialogPopUp and
 * resetDialogState throw until showManualDialog has bound the dialog views.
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

import extensions.ClickHelper;
import kotlin.LazyKt;
import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;
import viewmodel.ConnectViewModel;
import base.BaseActivity;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import databinding.ActivityConnectNewDabbDeviceBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * The dialog fields below stay null until showManualDialog assigns them, so any code that reads
 * them must run after that method.
 */
public final class ConnectNewDabbDeviceActivity extends BaseActivity {
    public AppCompatImageButton close;
    public MaterialButton connect;
    public AlertDialog dialogPopUp;
    /**
     * Set by showManualDialog to intentUrl with the URL prefix removed. It is empty when intentUrl
     * holds only the prefix or nothing.
     */
    public String dabbId = "";
    public TextInputEditText manualid;
    /**
     * Only read in the shown code: showManualDialog strips the prefix from it to get dabbId, and a
     * null value makes that method throw.
     */
    public String intentUrl = "";
    public ProgressBar progressBar;
    public String placeholder = "";
    /**
     * The layout is inflated on the first getBinding call, which onCreate makes through
     * setContentView. Later calls return the same binding.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new BindingInflater());
    /**
     * The ConnectViewModel instance is resolved on the first getViewModel call, using the store
     * and factory providers built from this activity.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    public AlertDialog tempDialog;
    public AlertDialog pendingDialog;
    /**
     * Both observers are the same class, told apart only by the integer passed with the activity.
     * onCreate registers them on the response and message streams.
     */
    public final Observer<ResponseData> deviceObserver = new ConnectActivityObserver(this, 0);
    public final Observer<String> statusObserver = new ConnectActivityObserver(this, 1);

    // Inflates the screen layout and binds its required views.
    private final class BindingInflater extends Lambda implements Function0 {
        BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The view is inflated with no parent and is not attached, because setContentView
            // attaches the root later. The root is cast to ScrollView once every child is found.
            View view = ConnectNewDabbDeviceActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_connect_new_dabb_device, null, false);
            // id always holds the view being looked up, so when a lookup fails it names the first
            // missing view.
            int id = R.id.back;
            AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.back);
            // The required views are checked in a fixed order, and the first null one skips the
            // rest and falls through to the throw below.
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
                                                        // All eleven child views were found, so the binding
                                                        // is built with the root and every view in the
                                                        // constructor's order.
                                                        return new ActivityConnectNewDabbDeviceBinding((ScrollView) view,
                                                                back, buyDabbTag, checkHowToConnectDabb, click,
                                                                connectWithDabbId, dontHaveADabbTag, enterDabbId, image,
                                                                letsConnectTagText, letsConnectYourDabbTag, track);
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
            // Only reached when a lookup returned null. The message carries the resource name of
            // that id rather than its raw integer.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Each call inflates a new dialog and overwrites dialogPopUp, close, connect, manualid and
     * progressBar. Handlers created here therefore work on the views of the dialog just shown.
     */
    public static final void showManualDialog(ConnectNewDabbDeviceActivity activity) {
        String prefix = "https://tags.example/";
        String id = null;
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content view is passed only so the layout gets proper parameters; attachToRoot is
        // false, so the dialog owns the view.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.connect_dabb_manually, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(dialogView, "from(this).inflate(R.lay\u2026nually, viewGroup, false)");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(dialogView);
        // Back presses and outside taps do not dismiss the dialog; only the handlers wired below
        // can end it.
        builder.setCancelable(false);
        // dialogPopUp is assigned before the show call at the end, where getDialogPopUp would
        // throw if it were still null.
        activity.dialogPopUp = builder.create();
        View closeView = dialogView.findViewById(R.id.close);
        Intrinsics.checkNotNullExpressionValue(closeView, "dialogView.findViewById<\u2026tImageButton>(R.id.close)");
        activity.close = (AppCompatImageButton) closeView;
        View connectView = dialogView.findViewById(R.id.connect);
        Intrinsics.checkNotNullExpressionValue(connectView, "dialogView.findViewById<\u2026rialButton>(R.id.connect)");
        activity.connect = (MaterialButton) connectView;
        View idFieldView = dialogView.findViewById(R.id.idField);
        Intrinsics.checkNotNullExpressionValue(idFieldView, "dialogView.findViewById<\u2026utEditText>(R.id.idField)");
        activity.manualid = (TextInputEditText) idFieldView;
        View progressView = dialogView.findViewById(R.id.progressCircular);
        Intrinsics.checkNotNullExpressionValue(progressView, "dialogView.findViewById<\u2026r>(R.id.progressCircular)");
        activity.progressBar = (ProgressBar) progressView;
        // The view fields were assigned just above, so these null checks pass; each else branch
        // throws the uninitialized-property error for the field named.
        if (activity.connect != null) {
            ClickHelper.onClick(activity.connect, new ManualConnectClick(activity));
            if (activity.intentUrl != null) {
                // The replace is case-sensitive and removes every occurrence. For example,
                // intentUrl equal to the prefix followed by AB12 gives id AB12, and intentUrl
                // equal to the prefix alone gives an empty id.
                id = StringsKt.replace(activity.intentUrl, prefix, "", false);
            }
            activity.dabbId = id;
            // If intentUrl was null, id stays null and this throws.
            Intrinsics.checkNotNull(id);
            // With an empty id the field shows just the prefix. Otherwise it shows the prefix
            // followed by dabbId, so the field always starts with the full prefix.
            if (id.length() == 0) {
                if (activity.manualid != null) {
                    activity.manualid.setText(prefix);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("manualid");
                    throw null;
                }
            } else {
                if (activity.manualid != null) {
                    StringBuilder sb = new StringBuilder(prefix);
                    sb.append(activity.dabbId);
                    activity.manualid.setText(sb.toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("manualid");
                    throw null;
                }
            }
            if (activity.manualid != null) {
                Editable text = activity.manualid.getText();
                if (text != null) {
                    // The cursor goes to the end of the prefilled text so typing continues after
                    // the prefix or id.
                    Selection.setSelection(activity.manualid.getText(), text.length());
                }
                // The watcher is added after setText, so the prefilled text does not trigger it.
                // Each call attaches it to the newly inflated field, so one field never gets two
                // watchers.
                activity.manualid.addTextChangedListener(new ManualIdTextWatcher(activity));
                if (activity.close != null) {
                    ClickHelper.onClick(activity.close, new CloseDialogClick(activity));
                    // Shown only after every handler is wired.
                    activity.getDialogPopUp().show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("close");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("manualid");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connect");
        throw null;
    }

    public final ConnectViewModel getViewModel() {
        return (ConnectViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The first getBinding call inflates the layout. It throws NullPointerException here if a
        // required view is missing.
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        // Both observers use this activity as the lifecycle owner, so updates arrive only while it
        // is active.
        getViewModel().getResponse().observe(this, this.deviceObserver);
        getViewModel().getMessage().observe(this, this.statusObserver);
        AppCompatImageButton back = getBinding().back;
        Intrinsics.checkNotNullExpressionValue(back, "binding.back");
        final class BackClickAction extends Lambda implements Function1 {
            BackClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The back button closes this screen without returning a result.
                ConnectNewDabbDeviceActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        ClickHelper.onClick(back, new BackClickAction());
        MaterialButton enterDabbId = getBinding().enterdabbid;
        Intrinsics.checkNotNullExpressionValue(enterDabbId, "binding.enterdabbid");
        final class EnterIdClickAction extends Lambda implements Function1 {
            EnterIdClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The dialog is built again on every tap, which resets the field from intentUrl
                // each time.
                ConnectNewDabbDeviceActivity.showManualDialog(ConnectNewDabbDeviceActivity.this);
                return Unit.INSTANCE;
            }
        }
        ClickHelper.onClick(enterDabbId, new EnterIdClickAction());
        MaterialButton buyDabbTag = getBinding().buyDabbTag;
        Intrinsics.checkNotNullExpressionValue(buyDabbTag, "binding.buyDabbTag");
        final class BuyTagClickAction extends Lambda implements Function1 {
            BuyTagClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // Opens the purchase screen on top of this one; this activity stays in the back
                // stack.
                ConnectNewDabbDeviceActivity.this.startActivity(new Intent(ConnectNewDabbDeviceActivity.this,
                        BuyDabbActivity.class));
                return Unit.INSTANCE;
            }
        }
        ClickHelper.onClick(buyDabbTag, new BuyTagClickAction());
        MaterialTextView track = getBinding().track;
        Intrinsics.checkNotNullExpressionValue(track, "binding.track");
        final class TrackClickAction extends Lambda implements Function1 {
            TrackClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                ConnectNewDabbDeviceActivity.this.startActivity(new Intent(ConnectNewDabbDeviceActivity.this,
                        OrderHistoryActivity.class));
                return Unit.INSTANCE;
            }
        }
        ClickHelper.onClick(track, new TrackClickAction());
        MaterialTextView click = getBinding().click;
        Intrinsics.checkNotNullExpressionValue(click, "binding.click");
        final class HelpClickAction extends Lambda implements Function1 {
            HelpClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The click text reuses the FAQ link's handler by clicking that view, so both open
                // the same page.
                ConnectNewDabbDeviceActivity.this.getBinding().checkHowToConnectDabb.performClick();
                return Unit.INSTANCE;
            }
        }
        ClickHelper.onClick(click, new HelpClickAction());
        MaterialTextView checkHowToConnectDabb = getBinding().checkHowToConnectDabb;
        Intrinsics.checkNotNullExpressionValue(checkHowToConnectDabb, "binding.checkHowToConnectDabb");
        final class FaqClickAction extends Lambda implements Function1 {
            FaqClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                BaseActivity activity = ConnectNewDabbDeviceActivity.this;
                // The bundle carries the FAQ page address under "link" and the localized title
                // under "name" for WebViewActivity to read.
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("link", "https://tags.example/mobile_faq.html");
                String title = activity.getResources().getString(R.string.title_faq);
                pairs[1] = new Pair<>("name", title);
                ClickHelper.openActivity(activity, WebViewActivity.class, BundleKt.bundleOf(pairs), false);
                return Unit.INSTANCE;
            }
        }
        ClickHelper.onClick(checkHowToConnectDabb, new FaqClickAction());
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, matching the back button in the layout.
        finish();
    }

    public final ActivityConnectNewDabbDeviceBinding getBinding() {
        return (ActivityConnectNewDabbDeviceBinding) this.bindingLazy.getValue();
    }

    /**
     * Throws the uninitialized-property error if showManualDialog has not yet run in this
     * activity.
     */
    public final AlertDialog getDialogPopUp() {
        AlertDialog dialog = this.dialogPopUp;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogPopUp");
        throw null;
    }

    /**
     * Puts the dialog back into its idle state: both buttons enabled and the spinner hidden
     * (View.GONE). Throws if the dialog views were never bound, so call it only after
     * showManualDialog.
     */
    public final void resetDialogState() {
        // close is checked first, then connect, then progressBar. An error names the first unbound
        // view, and views before it in that order have already been re-enabled.
        if (this.close != null) {
            this.close.setEnabled(true);
            if (this.connect != null) {
                this.connect.setEnabled(true);
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("connect");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("close");
            throw null;
        }
    }
}

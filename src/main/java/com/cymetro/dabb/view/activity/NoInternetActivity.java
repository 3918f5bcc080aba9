/*
 * Shows the offline screen through a view binding built lazily on the first getBinding call, which
 * onCreate makes through setContentView. The binding step looks up every required child view and
 * stops with an exception naming the first one that is absent. Clicks reach two Function1
 * listeners registered through ClickHelper; the retry listener asks ClickHelper for network state
 * at the moment of the tap, and the back button and system back both finish the screen.
 */
package com.cymetro.dabb.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cymetro.dabb.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import databinding.ActivityNoInternetBinding;

import extensions.ClickHelper;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import state.AppState;

/**
 * Activity presented when the device is offline. The link button closes it once a connection is
 * available and otherwise shows a message; "Back" closes it.
 */
public final class NoInternetActivity extends BaseActivity {
    /**
     * Holds the binding; the inflater below runs once, on the first getValue, and later calls
     * return the same object.
     */
    public final Lazy binding = LazyKt.lazy(new NoInternetBindingInflater());

    // Lazily inflated view binding
    public final ActivityNoInternetBinding getBinding() {
        // The Lazy is untyped, so the stored value is cast back to the binding type.
        return (ActivityNoInternetBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());

        MaterialButton link = getBinding().link;
        // The link button rechecks connectivity on every tap, not once when the screen opens.
        ClickHelper.setClick(link, new NoInternetRetryClickListener());

        AppCompatImageButton back = getBinding().back;
        ClickHelper.setClick(back, new NoInternetBackClickListener());
    }

    /**
     * Adapts a Kotlin one-argument function for ClickHelper; the Object overload casts the
     * argument to View and returns Unit.
     */
    private final class NoInternetRetryClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // Throws if ClickHelper passes a null view.
            Intrinsics.checkNotNullParameter(it, "it");
            if (ClickHelper.isNetworkAvailable(NoInternetActivity.this)) {
                finish();
            } else {
                // Shown through AppState while offline; the screen stays open so the user can tap
                // again.
                String message = getResources().getString(R.string.Net_not_connected_check_your_internet);
                AppState.INSTANCE.showMessage(NoInternetActivity.this, message);
            }
        }

        NoInternetRetryClickListener() {
            // The argument is the function's arity, one parameter.
            super(1);
        }
    }

    private final class NoInternetBackClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            finish();
        }

        NoInternetBackClickListener() {
            super(1);
        }
    }

    /**
     * Builds the binding by hand from the layout, checking each child in a fixed order: back,
     * internet, the two text lines, link, then the image.
     */
    private final class NoInternetBindingInflater extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // inflated without a parent
            View view = getLayoutInflater().inflate(R.layout.activity_no_internet, null, false);
            // Set by each lookup in turn, so after a failed check it holds the ID of the view that
            // was not found.
            int id;
            AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(view, id = R.id.back);
            if (back != null) {
                MaterialTextView internet = (MaterialTextView) ViewBindings.findChildViewById(view, id = R.id.internet);
                if (internet != null) {
                    MaterialTextView internetText1 = (MaterialTextView) ViewBindings.findChildViewById(view, id = R.id.internet_text1);
                    if (internetText1 != null) {
                        MaterialTextView internetText2 = (MaterialTextView) ViewBindings.findChildViewById(view, id = R.id.internet_text2);
                        if (internetText2 != null) {
                            MaterialButton link = (MaterialButton) ViewBindings.findChildViewById(view, id = R.id.link);
                            if (link != null) {
                                AppCompatImageView noInternet = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.no_internet);
                                if (noInternet != null) {
                                    // Reached only when all six children exist; the layout root is
                                    // cast to ConstraintLayout.
                                    return new ActivityNoInternetBinding((ConstraintLayout) view, back, internet, internetText1, internetText2, link, noInternet);
                                }
                            }
                        }
                    }
                }
            }
            // The resource name of the missing ID goes into the exception message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        NoInternetBindingInflater() {
            super(0);
        }
    }

    /**
     * Back press closes the screen.
     */
    @Override
    public void onBackPressed() {
        // System back finishes the screen directly rather than using the default back handling.
        finish();
    }
}

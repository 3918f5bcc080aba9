/*
 * Shows a web page under a title: onCreate sets the heading from the "name" extra and loads the
 * "link" extra into a WebView with JavaScript and automatic image loading. UrlLoadingClient keeps
 * every followed link in the same view. The back button and the system back action both finish the
 * activity. The binding is inflated lazily by WebViewBindingFactory, which throws, naming the
 * first missing view, if an expected child is absent.
 */
package com.cymetro.dabb.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import extensions.ClickHelper;

import com.cymetro.dabb.R;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Lazy;
import kotlin.Unit;

import databinding.WebViewBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import androidx.viewbinding.ViewBindings;

public final class WebViewActivity extends BaseActivity {

    public final Lazy binding = LazyKt.lazy(new WebViewBindingFactory());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first getBinding call inflates the layout here, and every later call reuses the same
        // views.
        setContentView(getBinding().root);
        Bundle extras = getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        String link = extras.getString("link");
        String name = extras.getString("name");
        // The name is not checked, so a missing extra simply leaves the heading without text.
        getBinding().heading.setText(name);
        getBinding().webView.setWebViewClient(new UrlLoadingClient());
        getBinding().webView.getSettings().setLoadsImagesAutomatically(true);
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        // SCROLLBARS_INSIDE_OVERLAY draws the scrollbars over the content without taking width.
        getBinding().webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebView webView = getBinding().webView;
        // Only the link is required; a missing one throws here, before anything is loaded.
        Intrinsics.checkNotNull(link);
        webView.loadUrl(link);
        AppCompatImageButton back = getBinding().back;
        Intrinsics.checkNotNullExpressionValue(back, "webViewActivity.back");
        ClickHelper.setOnClickListener(back, new BackClickListener());
    }

    public final WebViewBinding getBinding() {
        return (WebViewBinding) this.binding.getValue();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** Keeps every navigated link inside the same WebView. */
    public static final class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            // Returning true after loading tells the WebView the client handled the navigation, so
            // the page is not loaded twice.
            view.loadUrl(url);
            return true;
        }
    }

    private final class BackClickListener extends Lambda implements Function1 {

        BackClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            // The argument is the clicked view; a null value fails the check before the activity
            // finishes.
            Intrinsics.checkNotNullParameter(view, "it");
            WebViewActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    /** Inflates the web view layout and binds every required view. */
    private final class WebViewBindingFactory extends Lambda implements Function0 {

        WebViewBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View rootView = WebViewActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_web_view, null, false);
            // Holds the id being looked up, so a missing view can be reported by name
            int id = R.id.back;
            // Views are looked up in the order back, heading, webView, and id is updated before
            // each lookup so the error names the first one missing.
            AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.back);
            if (back != null) {
                id = R.id.heading;
                MaterialTextView heading = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.heading);
                if (heading != null) {
                    id = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
                    if (webView != null) {
                        // The layout's root must be a ConstraintLayout for this cast to succeed.
                        return new WebViewBinding((ConstraintLayout) rootView, back, heading, webView);
                    }
                }
            }
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}

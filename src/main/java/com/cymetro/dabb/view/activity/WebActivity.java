/*
 * Shows a link in a WebView with JavaScript and built-in zoom enabled, and its own WebViewClient
 * keeps all navigation inside that view. onCreate reads the "link" and "name" extras. If either
 * contains "pdf", the link is URL-encoded and passed to an embedded online document viewer instead
 * of being loaded directly. When a page finishes, the client hides the progress spinner and runs a
 * script on the page. The binding is inflated lazily on first use by WebBindingFactory.
 */
package com.cymetro.dabb.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import com.cymetro.dabb.R;

import kotlin.Lazy;

import databinding.WebBinding;

import kotlin.jvm.functions.Function0;

import java.net.URLEncoder;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

public final class WebActivity extends BaseActivity {

    public final Lazy binding = LazyKt.lazy(new WebBindingFactory());

    /**
     * Both overloads return true, so the WebView never navigates on its own; the client loads each
     * target into the same view.
     */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            if (webView == null) {
                return true;
            }
            webView.loadUrl(String.valueOf(request == null ? null : request.getUrl()));
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            if (webView != null) {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (webView != null) {
                // Runs in the loaded page after every finished load and removes the first element
                // whose role attribute is "toolbar".
                webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            }
            // INVISIBLE hides the spinner but keeps its layout space.
            WebActivity.this.getBinding().progressCircular.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // This works before setContentView because getBinding has already inflated the layout.
            // The spinner stays visible until onPageFinished hides it.
            getBinding().progressCircular.setVisibility(View.VISIBLE);
            setContentView(getBinding().root);
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String link = extras.getString("link");
            String name = extras.getString("name");
            getBinding().web.getSettings().setBuiltInZoomControls(true);
            getBinding().web.getSettings().setJavaScriptEnabled(true);
            getBinding().web.requestFocus();
            getBinding().web.setWebViewClient(this.webViewClient);
            Intrinsics.checkNotNull(name);
            // The match is case-sensitive, so a name "Report.PDF" with a link ending "a.PDF" is
            // loaded directly, while a name "report pdf" goes to the viewer. The name is checked
            // first, so a null name throws before the link is looked at.
            if (!StringsKt.contains(name, "pdf", false)) {
                Intrinsics.checkNotNull(link);
                if (!StringsKt.contains(link, "pdf", false)) {
                    getBinding().web.loadUrl(link);
                    return;
                }
            }
            // Encoding keeps the link's own "?", "&" and "=" from merging into the viewer's query
            // string. For example, "a?b=1" becomes "a%3Fb%3D1".
            String encodedLink = URLEncoder.encode(link, "UTF-8");
            getBinding().web.loadUrl("https://docs.google.com/gview?embedded=true&url=" + encodedLink);
        } catch (Throwable thrown) {
            // Any Throwable, including the checked exception that URLEncoder.encode declares, is
            // rethrown unchanged without onCreate having to declare it.
            throw sneakyThrow(thrown);
        }
    }

    public final WebBinding getBinding() {
        // The cast is needed because the Lazy field is untyped. The first call runs
        // WebBindingFactory.invoke.
        return (WebBinding) this.binding.getValue();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }

    /** Inflates the web layout and binds every required view. */
    private final class WebBindingFactory extends Lambda implements Function0 {

        WebBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View rootView = WebActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_web, null, false);
            // Holds the id being looked up, so a missing view can be reported by name
            int id = R.id.progressCircular;
            // The progress bar is looked up before the web view, and id is updated first, so the
            // error names whichever view is missing first.
            ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressCircular);
            if (progressCircular != null) {
                id = R.id.web;
                WebView web = (WebView) ViewBindings.findChildViewById(rootView, R.id.web);
                if (web != null) {
                    // The layout's root must be a RelativeLayout for this cast to succeed.
                    return new WebBinding((RelativeLayout) rootView, progressCircular, web);
                }
            }
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}

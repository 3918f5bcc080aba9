/*
 * Holds the views of activity_web_view. inflate builds the layout without a parent, casts its root
 * to a ConstraintLayout, and finds the back button, heading and WebView by id for the constructor
 * to store. getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymetro.dabb.R;
import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/activity_web_view.xml. */
public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton back;
    public final MaterialTextView heading;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout root, AppCompatImageButton back, MaterialTextView heading,
            WebView webView) {
        this.root = root;
        this.back = back;
        this.heading = heading;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_web_view, null, false);
        // Arguments follow the constructor order back, heading, webView. An id missing from the
        // layout gives a null field rather than an error.
        return new WebViewBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.back),
                ViewBindings.findChildViewById(view, R.id.heading),
                ViewBindings.findChildViewById(view, R.id.webView));
    }
}

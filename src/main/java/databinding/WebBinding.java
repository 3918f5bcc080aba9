/*
 * Holds the web screen's views. inflate builds activity_web with no parent, casts its root to a
 * RelativeLayout, and finds the progress circle and the WebView by id; getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymetro.dabb.R;

/** View binding for res/layout/activity_web.xml. */
public final class WebBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ProgressBar progressCircular;
    public final WebView web;

    public WebBinding(RelativeLayout root, ProgressBar progressCircular, WebView web) {
        this.root = root;
        this.progressCircular = progressCircular;
        this.web = web;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static WebBinding inflate(LayoutInflater inflater) {
        // With a null parent, the XML root's layout parameters are dropped, and the container
        // supplies parameters when the view is attached.
        View view = inflater.inflate(R.layout.activity_web, null, false);
        return new WebBinding((RelativeLayout) view,
                ViewBindings.findChildViewById(view, R.id.progressCircular),
                ViewBindings.findChildViewById(view, R.id.web));
    }
}

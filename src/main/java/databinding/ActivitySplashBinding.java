/*
 * Inflates activity_splash and exposes only its root LinearLayout; no child views are kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cymetro.dabb.R;

/** View binding of layout activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Private, so inflate is the only way to get an instance.
     */
    private ActivitySplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The cast throws ClassCastException if the
        // layout root is not a LinearLayout.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return new ActivitySplashBinding((LinearLayout) root);
    }
}

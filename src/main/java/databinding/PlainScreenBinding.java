/*
 * Holds the views of plain_screen. inflate builds the layout with its LinearLayout root, looks up
 * the title and detail children by id, and passes all three to the constructor; getRoot returns
 * the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymetro.dabb.R;

/** View binding for res/layout/plain_screen.xml. */
public final class PlainScreenBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView detail;

    public PlainScreenBinding(LinearLayout root, TextView title, TextView detail) {
        this.root = root;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PlainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the new view detached, so parent only supplies layout parameters and
        // the caller attaches the root itself.
        View view = inflater.inflate(R.layout.plain_screen, parent, false);
        return new PlainScreenBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.title),
                ViewBindings.findChildViewById(view, R.id.detail));
    }
}

/*
 * Holds the views of the fragment_chat layout under its RelativeLayout root. inflate builds the
 * view tree and hands it to bind, which looks up each child by id and stores the results. Callers
 * then use the public fields and getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymetro.dabb.R;

/** View binding of layout fragment_chat (the Chat tab). */
public final class FragmentChatBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, while the child views are public fields.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageButton add;
    @NonNull
    public final RecyclerView chatRecyclerView;
    @NonNull
    public final RecyclerView searchRecycler;
    @NonNull
    public final EditText searchView;

    private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton add,
            @NonNull RecyclerView chatRecyclerView, @NonNull RecyclerView searchRecycler,
            @NonNull EditText searchView) {
        this.rootView = rootView;
        this.add = add;
        this.chatRecyclerView = chatRecyclerView;
        this.searchRecycler = searchRecycler;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but not attaching lets the parent supply layout parameters,
        // and the attach step stays here. attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout, or the cast fails. Each child is searched for by id
        // among the root's descendants.
        return new FragmentChatBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.add),
                ViewBindings.findChildViewById(rootView, R.id.chatRecyclerView),
                ViewBindings.findChildViewById(rootView, R.id.searchRecycler),
                ViewBindings.findChildViewById(rootView, R.id.searchView));
    }
}

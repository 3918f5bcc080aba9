/*
 * Fills a cart row from a CartListData item. The static table gives each view id a slot in the
 * array that mapBindings fills from the inflated tree. The private constructor hands those slots
 * to the superclass, and bind writes the item's name, prices and quantity into the text views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.CartListData;

public class CartAdapterBindingImpl extends CartAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root layout, so the seven ids take slots 1 to 7, and 8 is passed
        // to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.decrease, 5);
        sViewsWithIds.put(R.id.quantity, 6);
        sViewsWithIds.put(R.id.increase, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public CartAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CartAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Views go to the superclass in alphabetical id order (amount, decrease, image, increase,
        // name, price, quantity), not in slot order, so each cast index must match the slot its id
        // got above. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0,
                (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[1], (TextView)
                bindings[7], (TextView) bindings[2], (TextView) bindings[3], (TextView)
                bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root so it can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull CartListData data) {
        name.setText(data.getName());
        // Symbol and value are joined by string concatenation, so symbol "$" and price 12 give
        // "$12", and a null symbol appears as the text "null".
        price.setText(data.getSymbol() + data.getPrice());
        amount.setText(data.getSymbol() + data.getTagAmount());
        quantity.setText(data.getQuantity());
    }
}

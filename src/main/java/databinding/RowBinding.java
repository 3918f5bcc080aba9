package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.BR;

/**
 * A data-bound row showing one model, set with setData (binding variable `data`). It keeps the
 * dirty-flag bookkeeping that the binding compiler writes into every row's Impl; each Impl only
 * writes the model's fields into its views, in bind.
 */
public abstract class RowBinding<T> extends ViewDataBinding {
    @Nullable
    protected T mData;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    protected RowBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setData(@Nullable T data) {
        this.mData = data;
        // The flags are only read or written under this lock.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Rebind is requested after mData is stored, so executeBindings sees the new model.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public T getData() {
        return mData;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; executeBindings binds every view whichever bit
            // is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids give false, telling the caller this layout has no such variable. The cast is
        // unchecked, so a wrong type only throws later, in bind.
        if (BR.data == variableId) {
            setData((T) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Rows observe no fields (the Impls pass 0), so no field change causes a rebind.
        return false;
    }

    /** Null leaves the row as it was. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before binding: a setData during the bind sets a flag again and gets its own
            // pass.
            mDirtyFlags = 0;
        }
        T data = mData;
        if (data == null) {
            return;
        }
        bind(data);
    }

    /**
     * Runs on each pending rebind with a non-null model and writes its fields into the views.
     */
    protected abstract void bind(@NonNull T data);
}

/*
 * Concrete binding for select_telco_item. It finds the root and two id-mapped views in a single
 * mapBindings pass over a 3-slot array. With no variables or observed fields, it tracks only a
 * one-bit dirty mask, which invalidateAll sets and executeBindings clears.
 */
package mvvm.poc.cert;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectTelcoItemBindingImpl extends SelectTelcoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_telco goes to slot 1 and iv_telco_selected to slot 2; the constructor casts those
        // slots, and slot 0 is the root.
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_telco, 1);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.iv_telco_selected, 2);
    }

    public SelectTelcoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectTelcoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag mapBindings read on the root, which is also rootLayout; setRootTag then
        // stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because a local field count of 0 registers nothing, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Declared last, but initialized right after the super call and before the constructor body.
     * invalidateAll then sets it to 0x1 and executeBindings to 0, e.g. all ones, then 0x1, then 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

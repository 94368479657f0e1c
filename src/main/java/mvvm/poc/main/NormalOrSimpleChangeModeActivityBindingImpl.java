/*
 * Supplies the concrete views for the mode-change screen binding by walking the inflated tree
 * once, and keeps a single dirty-flag word that the base class checks. The layout has no
 * expressions or variables, so a rebind only clears the flag. The constructor marks the binding
 * dirty and requests a rebind, and executeBindings then resets the word to zero. Every read and
 * write of the flag happens under synchronized(this), so a pending check and a rebind see one
 * consistent value.
 */
package mvvm.poc.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.poc.custom.view.CustomRadioButton;
import mvvm.tools.view.TitleView;

public class NormalOrSimpleChangeModeActivityBindingImpl extends NormalOrSimpleChangeModeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.tv_title_1, 2);
        sViewsWithIds.put(R.id.tv_title_2, 3);
        sViewsWithIds.put(R.id.iv_phone_img, 4);
        sViewsWithIds.put(R.id.normal_rbtn, 5);
        sViewsWithIds.put(R.id.simple_rbtn, 6);
        sViewsWithIds.put(R.id.btn_change, 7);
    }

    public NormalOrSimpleChangeModeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NormalOrSimpleChangeModeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (CustomRadioButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (CustomRadioButton) bindings[6]
            , (TitleView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that marked the root for mapBindings; setRootTag then stores this binding
        // on the root so a later bind call on the same view can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used. Any nonzero value makes hasPendingBindings
                // report true until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind amounts to clearing the dirty word.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

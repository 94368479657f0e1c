/*
 * Concrete binding for the default card layout: its constructor finds the root and four id-tagged
 * views in one pass and passes them to the parent. With no variables declared, setVariable accepts
 * any id, and executeBindings only clears mDirtyFlags.
 */
package mvvm.main;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public class FragmentBottomSheetCardLayerCardDefaultBindingImpl extends FragmentBottomSheetCardLayerCardDefaultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 1 because bindings[0] holds the root, clRoot, so mapBindings needs an
        // array of 5.
        sViewsWithIds.put(R.id.card_name, 1);
        sViewsWithIds.put(R.id.bin_num, 2);
        sViewsWithIds.put(R.id.iv_detail_layer_forigen, 3);
        sViewsWithIds.put(R.id.iv_detail_layer_traffic, 4);
    }

    public FragmentBottomSheetCardLayerCardDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerCardDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not index order: bin_num, at index 2, comes
        // before card_name, at index 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings resets
                // the flags to 0.
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and every value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;

}

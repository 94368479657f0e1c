/*
 * Concrete loading binding. The constructor maps the root and three id-marked views into a
 * four-slot array, hands them to the parent, and marks the binding dirty. setSelCardDtl and
 * setVariable store the selected card. executeBindings only clears the dirty flag, so the stored
 * card does not change any view here.
 */
package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public class FragmentBottomSheetCardLayerLoadingBindingImpl extends FragmentBottomSheetCardLayerLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 stays free for the root, so the loading image is bindings[1] and the two
        // descriptions are bindings[2] and bindings[3].
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.loading_desc1, 2);
        sViewsWithIds.put(R.id.loading_desc2, 3);
    }

    public FragmentBottomSheetCardLayerLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x2 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // 60 is the selCardDtl variable id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Null passes the cast and clears the stored card. A non-CardDetail value throws
        // ClassCastException. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (60 == variableId) {
            setSelCardDtl((unnamed.CardDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelCardDtl(@Nullable unnamed.CardDetail SelCardDtl) {
        // Only stores the reference; it neither sets a dirty bit nor requests a rebind.
        this.mSelCardDtl = SelCardDtl;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 local fields, so no observable is registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

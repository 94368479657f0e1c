/*
 * Concrete binding for the myselect card layer. It finds the card view and two text views, passes
 * them to the parent and keeps a dirty-flag long. Only the card-detail variable (id 60) is
 * accepted, and its setter merely stores the value. executeBindings updates no views; it clears
 * the flags, so hasPendingBindings reports false after a pass.
 */
package mvvm.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public class FragmentBottomSheetCardLayerMyselectBindingImpl extends FragmentBottomSheetCardLayerMyselectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two text views are found by id in slots 1 and 2; slot 0, the card view, is found
        // through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_myselect, 1);
        sViewsWithIds.put(R.id.tv_myselect_won, 2);
    }

    public FragmentBottomSheetCardLayerMyselectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerMyselectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that was used to find the root card view.
        this.cvCardLayoutMyselect.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so hasPendingBindings is true until the first executeBindings pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a CardDetail throws ClassCastException
        // at the cast.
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
        // Sets no dirty bit and requests no rebind.
        this.mSelCardDtl = SelCardDtl;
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the card CS menu layout. The constructor collects the seven views in a
 * single walk of the inflated tree, passes them to the abstract parent, and marks the binding
 * dirty. Variables are stored by the setters or by setVariable. executeBindings only clears the
 * dirty flags, so no view is updated from selCardDtl or cardDtlYN. The dirty flag field is guarded
 * by synchronizing on this and is the state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public class FragmentBottomSheetCardLayerCsMenuBindingImpl extends FragmentBottomSheetCardLayerCsMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For
        // example, fl_lost lands in bindings[1] and tv_reissue in bindings[6], which is what the
        // casts in the private constructor expect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_lost, 1);
        sViewsWithIds.put(R.id.iv_lost, 2);
        sViewsWithIds.put(R.id.tv_lost, 3);
        sViewsWithIds.put(R.id.fl_reissue, 4);
        sViewsWithIds.put(R.id.iv_reissue, 5);
        sViewsWithIds.put(R.id.tv_reissue, 6);
    }

    public FragmentBottomSheetCardLayerCsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root plus the six id-mapped views. Adding an id to the table without
        // raising this count would put an index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerCsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings read from the root layout, before setRootTag stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point. This call
        // replaces that value with 0x4 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // 60 is the selCardDtl variable id, 17 the cardDtlYN variable id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value of the wrong type makes the cast throw ClassCastException. Null passes the cast
        // and clears the variable. An unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (60 == variableId) {
            setSelCardDtl((unnamed.CardDetail) variable);
        }
        else if (17 == variableId) {
            setCardDtlYN((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelCardDtl(@Nullable unnamed.CardDetail SelCardDtl) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mSelCardDtl = SelCardDtl;
    }
    @Override
    public void setCardDtlYN(@Nullable java.lang.String CardDtlYN) {
        this.mCardDtlYN = CardDtlYN;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passed 0 local fields, so there is never a
        // change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting every bit makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the text-menu layer. The constructor finds eight views, hands them to the
 * parent in its parameter order and schedules a first pass. setVariable accepts two ids, 60 for
 * the card detail and 17 for the String, and each setter only stores its value. executeBindings
 * touches no views and just clears the dirty flags.
 */
package mvvm.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public class FragmentBottomSheetCardLayerTxtMenuBindingImpl extends FragmentBottomSheetCardLayerTxtMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are found by id; slot 0, the root constraint layout, is found through its
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_abpay_menu, 1);
        sViewsWithIds.put(R.id.tv_oversea, 2);
        sViewsWithIds.put(R.id.rv_txt_oversea, 3);
        sViewsWithIds.put(R.id.v_line, 4);
        sViewsWithIds.put(R.id.cl_rlfuse_menu, 5);
        sViewsWithIds.put(R.id.tv_block, 6);
        sViewsWithIds.put(R.id.rv_txt_block, 7);
    }

    public FragmentBottomSheetCardLayerTxtMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerTxtMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example slot 5 goes to clRlfuseMenu as the
        // second argument and slot 0 to clMenuRoot as the third.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.clMenuRoot.setTag(null);
        setRootTag(root);
        // Sets 0x4, so a first pass is pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id casts to its setter's type, and a wrong type throws
        // ClassCastException; any other id returns false.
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
        this.mSelCardDtl = SelCardDtl;
    }
    @Override
    public void setCardDtlYN(@Nullable java.lang.String CardDtlYN) {
        // Neither setter sets a dirty bit or requests a rebind.
        this.mCardDtlYN = CardDtlYN;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

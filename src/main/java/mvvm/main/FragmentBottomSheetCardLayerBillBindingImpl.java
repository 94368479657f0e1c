/*
 * Concrete binding for the bill bottom-sheet layout. Its constructor walks the inflated view tree
 * once, using a table from view id to array index, and passes each view it finds to the parent
 * constructor. setVariable dispatches by numeric id to two setters that only store their values.
 * executeBindings only clears mDirtyFlags and writes nothing to the views. mDirtyFlags, read and
 * written under synchronized(this), decides what hasPendingBindings reports.
 */
package mvvm.main;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public class FragmentBottomSheetCardLayerBillBindingImpl extends FragmentBottomSheetCardLayerBillBinding  {

    /**
     * Null because this layout pulls in no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids fill slots 1 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_usage_empty_layout, 1);
        sViewsWithIds.put(R.id.tv_bill_empty_title, 2);
        sViewsWithIds.put(R.id.btn_bill_empty_more, 3);
        sViewsWithIds.put(R.id.cl_usage_layout, 4);
        sViewsWithIds.put(R.id.tv_bill_title, 5);
        sViewsWithIds.put(R.id.tv_bill_date, 6);
        sViewsWithIds.put(R.id.tv_bill_amount, 7);
        sViewsWithIds.put(R.id.tv_bill_won, 8);
        sViewsWithIds.put(R.id.btn_bill_amount_more, 9);
        sViewsWithIds.put(R.id.v_bill_amount_more, 10);
        sViewsWithIds.put(R.id.v_line, 11);
        sViewsWithIds.put(R.id.gl_bill_bottom_menu, 12);
        sViewsWithIds.put(R.id.cl_bill_banner, 13);
        sViewsWithIds.put(R.id.iv_bill_banner, 14);
        sViewsWithIds.put(R.id.tv_bill_banner, 15);
        sViewsWithIds.put(R.id.btn_auto_charge_un_use_more, 16);
    }

    public FragmentBottomSheetCardLayerBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 17 views; for example, the view with id tv_bill_amount
        // lands at index 7 and becomes tvBillAmount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked. The arguments follow the parent's
        // parameter order, not index order: the first, btnAutoChargeUnUseMore, is bindings[16].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.GridLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Clears the root view's tag, then setRootTag links this binding to root so it can later
        // be found from the view.
        this.cvRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind at construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed, so it replaces any earlier flags; any non-zero
                // value keeps hasPendingBindings true.
                mDirtyFlags = 4;
        }
        // Schedules executeBindings to run later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 60 and 17 are the only ids this binding accepts; any other id returns false, which tells
        // the caller the variable does not belong to this layout.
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
    public void setSelCardDtl(unnamed.CardDetail SelCardDtl) {
        // Stores the reference only; it neither changes mDirtyFlags nor requests a rebind.
        this.mSelCardDtl = SelCardDtl;
    }
    @Override
    public void setCardDtlYN(java.lang.String CardDtlYN) {
        this.mCardDtlYN = CardDtlYN;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets every flag, so hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;

}

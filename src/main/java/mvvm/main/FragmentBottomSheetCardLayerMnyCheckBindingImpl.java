/*
 * Binds the money-check card layer of the bottom sheet. The constructor locates the layout's 25
 * views, hands them to the parent binding and schedules a first bind. Of the three variables
 * accepted by setVariable, only the money-info object drives the screen: setting it marks a dirty
 * bit and asks for a rebind. executeBindings then reads the auto-charge state and bank name from
 * that object, switches two layouts between VISIBLE and GONE, and writes the bank name into a text
 * view. A synchronized long of dirty bits is the state shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package mvvm.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public class FragmentBottomSheetCardLayerMnyCheckBindingImpl extends FragmentBottomSheetCardLayerMnyCheckBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array; slots 4 to 24 are found by id, while
        // slots 0 to 3 are left for views located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_mny_check_layout, 4);
        sViewsWithIds.put(R.id.iv_quataza_mny_logo, 5);
        sViewsWithIds.put(R.id.tv_mny_check_balance, 6);
        sViewsWithIds.put(R.id.tv_mny_check_balance_won, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.iv_mny_check_charge, 9);
        sViewsWithIds.put(R.id.iv_mny_check_info, 10);
        sViewsWithIds.put(R.id.iv_mny_check_atm, 11);
        sViewsWithIds.put(R.id.ic_won_mark, 12);
        sViewsWithIds.put(R.id.tv_auto_charge_un_use_txt, 13);
        sViewsWithIds.put(R.id.btn_auto_charge_un_use_more, 14);
        sViewsWithIds.put(R.id.tv_mny_check_auto_charge_on, 15);
        sViewsWithIds.put(R.id.ic_mny_check_auto_charge_on, 16);
        sViewsWithIds.put(R.id.v_vline, 17);
        sViewsWithIds.put(R.id.btn_auto_charge_on_more, 18);
        sViewsWithIds.put(R.id.cl_mny_check_lost, 19);
        sViewsWithIds.put(R.id.tv_accident_card_txt, 20);
        sViewsWithIds.put(R.id.btn_accident_card, 21);
        sViewsWithIds.put(R.id.cl_mny_check_lock, 22);
        sViewsWithIds.put(R.id.tv_mny_check_lock1, 23);
        sViewsWithIds.put(R.id.tv_mny_check_lock2, 24);
    }

    public FragmentBottomSheetCardLayerMnyCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one more than the highest slot used (24); giving a
        // view a higher slot needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerMnyCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered (count 0), and onFieldChange reports no change. The
        // cast order must match the parent constructor's parameter order, and a wrong slot fails
        // with ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[17]
            );
        // Clears the binding tags on the views that were found by tag rather than by id.
        this.rootLayout.setTag(null);
        this.moneyLayout.setTag(null);
        this.cardView.setTag(null);
        this.amountText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first executeBindings pass
        // refreshes every bound view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xc mask tested by executeBindings, so a full invalidate
                // reaches the same view updates as a money-info change.
                mDirtyFlags = 0x8L;
        }
        // requestRebind defers executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the branch bits and the all-ones initial
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id selects a typed setter; a value of the wrong type throws ClassCastException at
        // the cast.
        if (57 == variableId) {
            setQuatazaMoneyStCd((java.lang.String) variable);
        }
        else if (60 == variableId) {
            setSelCardDtl((unnamed.CardDetail) variable);
        }
        else if (58 == variableId) {
            setPbMoneyInfo((mvvm.data.QuatazaMoneyInfo) variable);
        }
        else {
            // An unknown id returns false, so callers can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuatazaMoneyStCd(@Nullable java.lang.String QuatazaMoneyStCd) {
        // Only stores the value; unlike setPbMoneyInfo it sets no dirty bit and requests no
        // rebind.
        this.mQuatazaMoneyStCd = QuatazaMoneyStCd;
    }
    @Override
    public void setSelCardDtl(@Nullable unnamed.CardDetail SelCardDtl) {
        this.mSelCardDtl = SelCardDtl;
    }
    @Override
    public void setPbMoneyInfo(@Nullable mvvm.data.QuatazaMoneyInfo PbMoneyInfo) {
        this.mPbMoneyInfo = PbMoneyInfo;
        synchronized(this) {
            // Bit 0x4 marks the money info as changed; executeBindings picks it up through the 0xc
            // mask.
            mDirtyFlags |= 0x4L;
        }
        // 58 is the same id that setVariable routes to this setter, so observers of that property
        // learn of the change.
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: after construction (0x8) and one setPbMoneyInfo call (0x4) the flags are 0xc; a
        // pass with an auto-charge object hides rootLayout, shows moneyLayout and writes the bank
        // name, while a null object leaves auto-charge false and writes null text.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // pbMoneyInfo
        mvvm.data.QuatazaMoneyInfo pbMoneyInfo = mPbMoneyInfo;
        // pbMoneyInfo != null
        boolean pbMoneyInfoBoolean = false;
        // pbMoneyInfo.isAutoCharge()
        boolean pbMoneyInfoIsAutoCharge = false;
        java.lang.String pbMoneyInfoBnkNm = null;

        if ((dirtyFlags & 0xcL) != 0) {
            // With a null object both values keep their defaults, false and null.
            pbMoneyInfoBoolean = (pbMoneyInfo) != (null);
            if (pbMoneyInfoBoolean) {
                pbMoneyInfoIsAutoCharge = pbMoneyInfo.isAutoCharge();
                pbMoneyInfoBnkNm = pbMoneyInfo.getBnkNm();
            }
                    // These branch bits go only into the local copy and record which auto-charge
                    // branch this pass took.
                    if((dirtyFlags & 0xcL) != 0) {
                        if(pbMoneyInfoIsAutoCharge) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }
        }
        int cardLayoutMoneyAreaVISIBLE = 0;
        int cardLayoutLostBtnAreaGONE = 0;

        if ((dirtyFlags & 0xcL) != 0) {
            // The two visibilities are always opposite, so exactly one of moneyLayout and
            // rootLayout is shown.
            cardLayoutMoneyAreaVISIBLE = ((pbMoneyInfoIsAutoCharge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            cardLayoutLostBtnAreaGONE = ((pbMoneyInfoIsAutoCharge) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.rootLayout.setVisibility(cardLayoutLostBtnAreaGONE);
            this.moneyLayout.setVisibility(cardLayoutMoneyAreaVISIBLE);
            // The adapter skips the write when the text is unchanged; null is passed when there is
            // no money info.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, pbMoneyInfoBnkNm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x4L: pbMoneyInfo
        0x8L: invalidate all
        0x10L - 0x80L: pbMoneyInfo.isAutoCharge() branches
    flag mapping end*/
}

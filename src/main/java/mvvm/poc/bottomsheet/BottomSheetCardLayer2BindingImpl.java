/*
 * Implements the layer2 binding by mapping the inflated tree into a 17-slot array and registering
 * nine included layer bindings as children. It pushes selCardDtl into the bill and myselect layers
 * and the RecyclerView, and pbMoneyInfo into the mny-check layer. All pending work is kept in one
 * bit mask, mDirtyFlags, guarded by synchronized(this): setters and child change callbacks OR bits
 * into it, and executeBindings snapshots and clears it, then applies only the groups whose bits
 * are set. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * reach all nine children, so the included layers stay in step with this one.
 */
package mvvm.poc.bottomsheet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kvp.jjy.ObviVik.R;

import unnamed.BindingAdapters;
import unnamed.CardDetail;

public class BottomSheetCardLayer2BindingImpl extends BottomSheetCardLayer2Binding  {

    /**
     * Tells mapBindings which slots of the bindings array hold included layouts, and under which
     * parent slot each one sits.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the total slot count, indices 0 to 16. It must equal the 17 passed to mapBindings
        // in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Under the root view (slot 0), the err and loading layouts fill slots 3 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_bottom_sheet_card_layer_err", "fragment_bottom_sheet_card_layer_loding"},
            new int[] {3, 4},
            new int[] {R.layout.fragment_bottom_sheet_card_layer_err,
                R.layout.fragment_bottom_sheet_card_layer_loding});
        // Under slot 1 (layoutContent), seven layer layouts fill slots 5 to 11 in the listed
        // order. For example, the bill layout lands in slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_bottom_sheet_card_layer_mny_check", "fragment_bottom_sheet_card_layer_usage", "fragment_bottom_sheet_card_layer_bill", "fragment_bottom_sheet_card_layer_usage_noti", "fragment_bottom_sheet_card_layer_myselect", "fragment_bottom_sheet_card_layer_txt_menu", "fragment_bottom_sheet_card_layer_cs_menu"},
            new int[] {5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.fragment_bottom_sheet_card_layer_mny_check,
                R.layout.fragment_bottom_sheet_card_layer_usage,
                R.layout.fragment_bottom_sheet_card_layer_bill,
                R.layout.fragment_bottom_sheet_card_layer_usage_noti,
                R.layout.fragment_bottom_sheet_card_layer_myselect,
                R.layout.fragment_bottom_sheet_card_layer_txt_menu,
                R.layout.fragment_bottom_sheet_card_layer_cs_menu});
        // Views found by id rather than by tag take slots 12 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 12);
        sViewsWithIds.put(R.id.cv_kurly_banner, 13);
        sViewsWithIds.put(R.id.tv_kurly_banner, 14);
        sViewsWithIds.put(R.id.btn_auto_charge_un_use_more, 15);
        sViewsWithIds.put(R.id.space_bottom, 16);
    }

    public BottomSheetCardLayer2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 17-element array. The private
        // constructor then reads it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BottomSheetCardLayer2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one per included binding, matching cases 0 to 8 in
        // onFieldChange. Each cast takes the slot given by sIncludes or sViewsWithIds; for
        // example, bindings[15] is the auto-charge button from slot 15.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (mvvm.main.FragmentBottomSheetCardLayerBillBinding) bindings[7]
            , (mvvm.main.FragmentBottomSheetCardLayerErrBinding) bindings[3]
            , (mvvm.main.FragmentBottomSheetCardLayerLoadingBinding) bindings[4]
            , (mvvm.main.FragmentBottomSheetCardLayerCsMenuBinding) bindings[11]
            , (mvvm.main.FragmentBottomSheetCardLayerMyselectBinding) bindings[9]
            , (mvvm.main.FragmentBottomSheetCardLayerMnyCheckBinding) bindings[5]
            , (mvvm.main.FragmentBottomSheetCardLayerTxtMenuBinding) bindings[10]
            , (mvvm.main.FragmentBottomSheetCardLayerUsageBinding) bindings[6]
            , (mvvm.main.FragmentBottomSheetCardLayerUsageNotiBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // Clears tags on views that were located through tags during mapping.
        this.layoutContent.setTag(null);
        // Marks each included binding as contained by this one, so they are managed as one tree.
        setContainedBinding(this.billLayer);
        setContainedBinding(this.errLayer);
        setContainedBinding(this.loadingLayer);
        setContainedBinding(this.csMenuLayer);
        setContainedBinding(this.mySelectLayer);
        setContainedBinding(this.mnyCheckLayer);
        setContainedBinding(this.txtMenuLayer);
        setContainedBinding(this.usageLayer);
        setContainedBinding(this.usageNotiLayer);
        this.layoutRoot.setTag(null);
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass rebinds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is flag 12. It passes both the 0x1200 and 0x1800 tests in executeBindings
                // (0x1000 & 0x1200 = 0x1000), so a full invalidate re-pushes both selCardDtl and
                // pbMoneyInfo.
                mDirtyFlags = 0x1000L;
        }
        // Children are invalidated too, so their own views refresh even when no variable here
        // changed.
        errLayer.invalidateAll();
        loadingLayer.invalidateAll();
        mnyCheckLayer.invalidateAll();
        usageLayer.invalidateAll();
        billLayer.invalidateAll();
        usageNotiLayer.invalidateAll();
        mySelectLayer.invalidateAll();
        txtMenuLayer.invalidateAll();
        csMenuLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask first, then each child in turn, and returns true at the first
            // pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errLayer.hasPendingBindings()) {
            return true;
        }
        if (loadingLayer.hasPendingBindings()) {
            return true;
        }
        if (mnyCheckLayer.hasPendingBindings()) {
            return true;
        }
        if (usageLayer.hasPendingBindings()) {
            return true;
        }
        if (billLayer.hasPendingBindings()) {
            return true;
        }
        if (usageNotiLayer.hasPendingBindings()) {
            return true;
        }
        if (mySelectLayer.hasPendingBindings()) {
            return true;
        }
        if (txtMenuLayer.hasPendingBindings()) {
            return true;
        }
        if (csMenuLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 60 is selCardDtl, 46 is isVisible and 58 is pbMoneyInfo. A value
        // of the wrong type throws ClassCastException at the cast.
        if (60 == variableId) {
            setSelCardDtl((unnamed.CardDetail) variable);
        }
        else if (46 == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setPbMoneyInfo((mvvm.data.QuatazaMoneyInfo) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelCardDtl(@Nullable unnamed.CardDetail SelCardDtl) {
        this.mSelCardDtl = SelCardDtl;
        synchronized(this) {
            // Flag 9. executeBindings tests it through the 0x1200 mask.
            mDirtyFlags |= 0x200L;
        }
        // Informs property observers of id 60, then schedules executeBindings.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read mIsVisible. The value comes back only through
        // getIsVisible.
        this.mIsVisible = IsVisible;
    }
    @Override
    public void setPbMoneyInfo(@Nullable mvvm.data.QuatazaMoneyInfo PbMoneyInfo) {
        this.mPbMoneyInfo = PbMoneyInfo;
        synchronized(this) {
            // Flag 11. executeBindings tests it through the 0x1800 mask.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to all nine children, so any lifecycle-aware observation in them
        // follows this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        errLayer.setLifecycleOwner(lifecycleOwner);
        loadingLayer.setLifecycleOwner(lifecycleOwner);
        mnyCheckLayer.setLifecycleOwner(lifecycleOwner);
        usageLayer.setLifecycleOwner(lifecycleOwner);
        billLayer.setLifecycleOwner(lifecycleOwner);
        usageNotiLayer.setLifecycleOwner(lifecycleOwner);
        mySelectLayer.setLifecycleOwner(lifecycleOwner);
        txtMenuLayer.setLifecycleOwner(lifecycleOwner);
        csMenuLayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the observed child binding, 0 to 8. An index outside that
        // range returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePbMoneyCheck((mvvm.main.FragmentBottomSheetCardLayerMnyCheckBinding) object, fieldId);
            case 1 :
                return onChangeIncludeMySelect((mvvm.main.FragmentBottomSheetCardLayerMyselectBinding) object, fieldId);
            case 2 :
                return onChangeIncludeCsMenu((mvvm.main.FragmentBottomSheetCardLayerCsMenuBinding) object, fieldId);
            case 3 :
                return onChangeIncludeBill((mvvm.main.FragmentBottomSheetCardLayerBillBinding) object, fieldId);
            case 4 :
                return onChangeIncludeTxtMenu((mvvm.main.FragmentBottomSheetCardLayerTxtMenuBinding) object, fieldId);
            case 5 :
                return onChangeIncludeCardLayerLoding((mvvm.main.FragmentBottomSheetCardLayerLoadingBinding) object, fieldId);
            case 6 :
                return onChangeIncludeCardLayerErr((mvvm.main.FragmentBottomSheetCardLayerErrBinding) object, fieldId);
            case 7 :
                return onChangeIncludeUsage((mvvm.main.FragmentBottomSheetCardLayerUsageBinding) object, fieldId);
            case 8 :
                return onChangeIncludeUsageNoti((mvvm.main.FragmentBottomSheetCardLayerUsageNotiBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePbMoneyCheck(mvvm.main.FragmentBottomSheetCardLayerMnyCheckBinding IncludePbMoneyCheck, int fieldId) {
        // Only fieldId 0 is handled. It sets flag 0 (0x1) and returns true to report a change; any
        // other id leaves the mask unchanged. The handlers below follow the same pattern with bits
        // 0x2 to 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMySelect(mvvm.main.FragmentBottomSheetCardLayerMyselectBinding IncludeMySelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCsMenu(mvvm.main.FragmentBottomSheetCardLayerCsMenuBinding IncludeCsMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBill(mvvm.main.FragmentBottomSheetCardLayerBillBinding IncludeBill, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTxtMenu(mvvm.main.FragmentBottomSheetCardLayerTxtMenuBinding IncludeTxtMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCardLayerLoding(mvvm.main.FragmentBottomSheetCardLayerLoadingBinding IncludeCardLayerLoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCardLayerErr(mvvm.main.FragmentBottomSheetCardLayerErrBinding IncludeCardLayerErr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeUsage(mvvm.main.FragmentBottomSheetCardLayerUsageBinding IncludeUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeUsageNoti(mvvm.main.FragmentBottomSheetCardLayerUsageNotiBinding IncludeUsageNoti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the mask under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass uses one consistent value.
        unnamed.CardDetail selCardDtl = mSelCardDtl;
        mvvm.data.QuatazaMoneyInfo pbMoneyInfo = mPbMoneyInfo;
        List selCardDtlItemList = null;

        // Fires on flag 9 or flag 12. After setSelCardDtl alone the mask is 0x200, and 0x200 &
        // 0x1200 is non-zero; after setPbMoneyInfo alone it is 0x800, and 0x800 & 0x1200 is 0, so
        // this block is skipped.
        if ((dirtyFlags & 0x1200L) != 0) {



                // A null card detail leaves the item list null, and that null is passed on to
                // setItemList.
                if (selCardDtl != null) {
                    selCardDtlItemList = selCardDtl.getItemList();
                }
        }

        if ((dirtyFlags & 0x1200L) != 0) {

            // The same card detail reaches the bill and myselect layers, while the RecyclerView
            // gets only its item list, through BindingAdapters.setItemList.
            this.billLayer.setSelCardDtl(selCardDtl);
            this.mySelectLayer.setSelCardDtl(selCardDtl);
            BindingAdapters.setItemList(this.recyclerView, selCardDtlItemList);
        }
        // Fires on flag 11 or flag 12.
        if ((dirtyFlags & 0x1800L) != 0) {

            // Forwards the stored value, possibly null, into the mny-check layer.
            this.mnyCheckLayer.setPbMoneyInfo(pbMoneyInfo);
        }
        // Children execute after the new values were set on them above, so they see those values
        // in the same pass.
        executeBindingsOn(errLayer);
        executeBindingsOn(loadingLayer);
        executeBindingsOn(mnyCheckLayer);
        executeBindingsOn(usageLayer);
        executeBindingsOn(billLayer);
        executeBindingsOn(usageNotiLayer);
        executeBindingsOn(mySelectLayer);
        executeBindingsOn(txtMenuLayer);
        executeBindingsOn(csMenuLayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pbMoneyCheck
        flag 1 (0x2L): mySelect
        flag 2 (0x4L): csMenu
        flag 3 (0x8L): bill
        flag 4 (0x10L): txtMenu
        flag 5 (0x20L): cardLayerLoding
        flag 6 (0x40L): cardLayerErr
        flag 7 (0x80L): usage
        flag 8 (0x100L): usageNoti
        flag 9 (0x200L): selCardDtl
        flag 11 (0x800L): pbMoneyInfo
        flag 12 (0x1000L): null
    flag mapping end*/
}

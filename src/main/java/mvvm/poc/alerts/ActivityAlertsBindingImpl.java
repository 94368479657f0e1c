/*
 * Implements the alerts binding: it locates the layout's views once, records which bindable values
 * changed as bits in a dirty mask, and on rebind pushes only the affected values into the views.
 * Each setter stores its value, sets its bit and asks the runtime to rebind. executeBindings later
 * snapshots and clears the mask under the object's lock, derives a banner drawable and several
 * enabled states, and applies them through BindingAdapters or plain View calls. The banner item
 * drives extra derived bits that choose which drawable is loaded and whether the content layout
 * may be enabled. No observable fields are registered, so changes arrive only through the setters
 * or setVariable.
 */
package mvvm.poc.alerts;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import kvp.jjy.ObviVik.R;

import unnamed.BindingAdapters;

public class ActivityAlertsBindingImpl extends ActivityAlertsBinding  {

    /**
     * The layout has no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 to 8, which hold views with
        // bound expressions, are not listed here; they are filled from the layout's binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 9);
        sViewsWithIds.put(R.id.sv_scroll, 10);
        sViewsWithIds.put(R.id.rv_benefit, 11);
        sViewsWithIds.put(R.id.rl_empty_benefit_list, 12);
        sViewsWithIds.put(R.id.iv_empty_benefit, 13);
        sViewsWithIds.put(R.id.tv_empty_benefit, 14);
        sViewsWithIds.put(R.id.rl_not_allow_push, 15);
        sViewsWithIds.put(R.id.iv_not_allow_push, 16);
        sViewsWithIds.put(R.id.tv_not_allow_push, 17);
        sViewsWithIds.put(R.id.tv_label_not_allow_push_message, 18);
        sViewsWithIds.put(R.id.fl_menu, 19);
        sViewsWithIds.put(R.id.tv_menu_itme_1, 20);
        sViewsWithIds.put(R.id.iv_menu_close, 21);
        sViewsWithIds.put(R.id.ib_more_benefit, 22);
        sViewsWithIds.put(R.id.tv_ib_more_benefit, 23);
        sViewsWithIds.put(R.id.btn_set_push, 24);
        sViewsWithIds.put(R.id.btn_show_more_benefit, 25);
        sViewsWithIds.put(R.id.btn_new_benefit, 26);
        sViewsWithIds.put(R.id.ll_delete, 27);
    }
    /**
     * Root RelativeLayout in slot 0. It has no public field in the base class.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAlertsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 28-slot array, using the ids above and
        // the binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityAlertsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are registered, which is why onFieldChange
        // just returns false. Slots are passed in the base constructor's parameter order; for
        // example, slot 7 becomes btnAlertsCancel and slot 3 becomes tlItem.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (mvvm.poc.custom.view.StickyScrollView) bindings[10]
            , (mvvm.tools.view.TitleView) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tags that mapBindings used to find these views, and setRootTag then
        // links the root view back to this binding.
        this.btnAlertsCancel.setTag(null);
        this.btnAlertsConfirm.setTag(null);
        this.contentLayout.setTag(null);
        this.ivHeaderImage.setTag(null);
        this.ivInflowImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tlItem.setTag(null);
        this.tvMenuItme2.setTag(null);
        this.tvMenuItme3.setTag(null);
        setRootTag(root);
        // Forces a complete first bind, because bit 0x20 is part of every mask that gates a view
        // update in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier bits, including the all-ones
                // start value, with the invalidate-all bit alone. executeBindings treats that bit
                // as every value being dirty.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all, means a rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are matched as plain ints. An unknown id leaves the state untouched and
        // returns false so the caller can tell it was not handled. A value of the wrong type
        // throws ClassCastException, and a null for id 3 throws NullPointerException when unboxed
        // to int.
        if (30 == variableId) {
            setDeleteMenuEnabled((Boolean) variable);
        }
        else if (44 == variableId) {
            setIsShowTopSpace((Boolean) variable);
        }
        else if (45 == variableId) {
            setIsStateDelete((Boolean) variable);
        }
        else if (29 == variableId) {
            setDeleteEnable((Boolean) variable);
        }
        else if (3 == variableId) {
            setBannerItem((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order. It stores the value, then sets its own bit under the
     * lock so a concurrent executeBindings cannot miss it. It then notifies listeners of the
     * property id (here 30) and schedules a rebind.
     */
    public void setDeleteMenuEnabled(@Nullable Boolean DeleteMenuEnabled) {
        this.mDeleteMenuEnabled = DeleteMenuEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setIsShowTopSpace(@Nullable Boolean IsShowTopSpace) {
        this.mIsShowTopSpace = IsShowTopSpace;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setIsStateDelete(@Nullable Boolean IsStateDelete) {
        this.mIsStateDelete = IsStateDelete;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setDeleteEnable(@Nullable Boolean DeleteEnable) {
        this.mDeleteEnable = DeleteEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10. Any call, even with an unchanged value, reruns the banner branch on the next
     * pass.
     */
    public void setBannerItem(int BannerItem) {
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. A setter that runs after this point sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so the whole pass works from one set of values.
        java.lang.Boolean deleteMenuEnabled = mDeleteMenuEnabled;
        java.lang.Boolean isShowTopSpace = mIsShowTopSpace;
        java.lang.Boolean isStateDelete = mIsStateDelete;
        java.lang.Boolean deleteEnable = mDeleteEnable;
        int bannerItem = mBannerItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxDeleteMenuEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowTopSpace = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsStateDelete = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDeleteEnable = false;
        boolean bannerItemInt1Int12 = false;
        boolean bannerItemInt0Int1 = false;
        boolean bannerItemInt1Int1 = false;
        Drawable androidxAppcompatContentResResourcesBannerItemInt1BnrAlertsBenefitBnrAlertsCard = null;
        Drawable inflowImageBackground = null;
        boolean contentLayoutIsEnabled = false;

        // safeUnbox turns a null Boolean into false, so an unset value leaves the dependent views
        // disabled.
        if ((dirtyFlags & 0x21L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxDeleteMenuEnabled = ViewDataBinding.safeUnbox(deleteMenuEnabled);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxIsShowTopSpace = ViewDataBinding.safeUnbox(isShowTopSpace);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxIsStateDelete = ViewDataBinding.safeUnbox(isStateDelete);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxDeleteEnable = ViewDataBinding.safeUnbox(deleteEnable);
        }
        // Banner derivation, entered when bannerItem (0x10), isShowTopSpace (0x2) or
        // invalidate-all is dirty, since contentLayout depends on both values. It records
        // bannerItem != -1 as bit 0x200 or 0x100. Only when bannerItem itself is dirty does it
        // also record bannerItem == 0 as 0x80 or 0x40.
        if ((dirtyFlags & 0x32L) != 0) {
            bannerItemInt1Int12 = (bannerItem) != (-1);
            if((dirtyFlags & 0x32L) != 0) {
                if(bannerItemInt1Int12) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                bannerItemInt0Int1 = (bannerItem) == (0);
                if((dirtyFlags & 0x30L) != 0) {
                    if(bannerItemInt0Int1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // Recomputed here because, when only bannerItem changed, the 0x22 block above was skipped,
        // yet contentLayout still needs the current isShowTopSpace.
        if ((dirtyFlags & 0x200L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxIsShowTopSpace = ViewDataBinding.safeUnbox(isShowTopSpace);
        }
        // Reached only when bannerItem is not 0. For example, bannerItem 1 loads
        // bnr_alerts_benefit, while 2 or -1 loads bnr_alerts_card.
        if ((dirtyFlags & 0x40L) != 0) {
            bannerItemInt1Int1 = (bannerItem) == (1);
            if((dirtyFlags & 0x40L) != 0) {
                if(bannerItemInt1Int1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                androidxAppcompatContentResResourcesBannerItemInt1BnrAlertsBenefitBnrAlertsCard = AppCompatResources.getDrawable(this.ivInflowImage.getContext(), bannerItemInt1Int1 ? R.drawable.bnr_alerts_benefit : R.drawable.bnr_alerts_card);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Trace: bannerItem 0 gives bnr_alerts_bill and skips the 0x40 branch entirely.
                // Any other value uses the drawable chosen above.
                inflowImageBackground = bannerItemInt0Int1 ? AppCompatResources.getDrawable(this.ivInflowImage.getContext(), R.drawable.bnr_alerts_bill) : androidxAppcompatContentResResourcesBannerItemInt1BnrAlertsBenefitBnrAlertsCard;
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // bannerItem -1 always yields false. Any other value passes isShowTopSpace
                // through; for example, bannerItem 2 with isShowTopSpace null yields false.
                contentLayoutIsEnabled = bannerItemInt1Int12 ? androidxDatabindingViewDataBindingSafeUnboxIsShowTopSpace : false;
        }

        // Apply phase: each view is touched only when a bit it depends on is set, so changing one
        // value does not rewrite unrelated views.
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setEnabledState(this.btnAlertsCancel, androidxDatabindingViewDataBindingSafeUnboxIsStateDelete);
            BindingAdapters.setEnabledState(this.btnAlertsConfirm, androidxDatabindingViewDataBindingSafeUnboxIsStateDelete);
            BindingAdapters.setEnabledState(this.ivHeaderImage, androidxDatabindingViewDataBindingSafeUnboxIsStateDelete);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // btnAlertsConfirm depends on two values: isStateDelete through setEnabledState above,
            // and deleteEnable through setEnabled here. Each call reruns only when its own bit is
            // dirty, and if both are dirty this call runs second.
            this.btnAlertsConfirm.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDeleteEnable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setEnabledState(this.contentLayout, contentLayoutIsEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs only when bannerItem or invalidate-all is dirty, so an isShowTopSpace change
            // alone never reloads the drawable.
            ViewBindingAdapter.setBackground(this.ivInflowImage, inflowImageBackground);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.setEnabledState(this.tlItem, androidxDatabindingViewDataBindingSafeUnboxIsShowTopSpace);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Items 2 and 3 share deleteMenuEnabled; tvMenuItme1 has no binding in this class.
            this.tvMenuItme2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDeleteMenuEnabled);
            this.tvMenuItme3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDeleteMenuEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: deleteMenuEnabled
        0x2L: isShowTopSpace
        0x3L..: 0x4L isStateDelete, 0x8L deleteEnable, 0x10L bannerItem
        0x20L: invalidate all
        0x40L / 0x80L: bannerItem == 0 is false / true
        0x100L / 0x200L: bannerItem != -1 is false / true
        0x400L / 0x800L: bannerItem == 1 is false / true
    */
}

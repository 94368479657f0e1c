/*
 * Binds a membership dialog layout to a MembershipDialog object. Setter calls and LiveData changes
 * become dirty bits, and executeBindings pushes the dialog's member item list into subLayout
 * through BindingAdapters.setMemberItems. Two click listeners are made once in the constructor,
 * and both route through _internalCallbackOnClick, which looks up the current dialog at click
 * time. The member item LiveData is watched in local field slot 0, so onFieldChange and
 * updateLiveDataRegistration must use that same slot.
 */
package mvvm.poc.membership;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.List;

import kvp.jjy.ObviVik.R;

import unnamed.BindingAdapters;
import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.MemberItem;
import unnamed.MembershipDialog;

public class MembershipDialogBindingImpl extends MembershipDialogBinding implements ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        // Maps layout view ids to their slots in the 22-entry bindings array. Slots 0 to 3 have no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vOutSide, 4);
        sViewsWithIds.put(R.id.gs_member_sub_rl, 5);
        sViewsWithIds.put(R.id.r4, 6);
        sViewsWithIds.put(com.tms.sdk.R.id.title, 7);
        sViewsWithIds.put(R.id.btnClose, 8);
        sViewsWithIds.put(R.id.gs_member_ship_reg_rl, 9);
        sViewsWithIds.put(R.id.gs_desc_tv, 10);
        sViewsWithIds.put(R.id.ll_mem_scroll_pannel, 11);
        sViewsWithIds.put(R.id.tv_membership_home_btn, 12);
        sViewsWithIds.put(R.id.gs_member_ship_info_rl, 13);
        sViewsWithIds.put(R.id.gs_desc_tv2, 14);
        sViewsWithIds.put(R.id.mem_barcode_iv, 15);
        sViewsWithIds.put(R.id.card_num_tv, 16);
        sViewsWithIds.put(R.id.line_separator, 17);
        sViewsWithIds.put(R.id.ll_membership_desc, 18);
        sViewsWithIds.put(R.id.tv_membership_txt, 19);
        sViewsWithIds.put(R.id.pager_indicator, 20);
        sViewsWithIds.put(R.id.tv_membership_home_member_btn_text, 21);
    }

    // 0x1: member item list changed, 0x2: membershipDialog set, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public MembershipDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private MembershipDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Slot 0 is the member item LiveData used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 1
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (View) bindings[17]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[18]
                , (ImageView) bindings[15]
                , (ConstraintLayout) bindings[3]
                , (ViewPager2) bindings[2]
                , (DotsIndicator) bindings[20]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (View) bindings[4]
        );
        this.infoLayout.setTag(null);
        this.memberLayout.setTag(null);
        this.closeButton.setTag(null);
        this.subLayout.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on. The
        // listeners live in final fields, so each full rebind reattaches the same instances.
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x4 alone already passes both masks tested in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 50 is the same id that setMembershipDialog passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (50 == variableId) {
            setMembershipDialog((MembershipDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMembershipDialog(@Nullable MembershipDialog MembershipDialog) {
        this.mMembershipDialog = MembershipDialog;
        synchronized (this) {
            // Bit 0x2 makes the next pass reread the item list and re-register its observer, but
            // it does not reattach the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMembershipDialogMemberItemList((MutableLiveData<List<MemberItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMembershipDialogMemberItemList(MutableLiveData<List<MemberItem>> MembershipDialogMemberItemList, int fieldId) {
        // Only fieldId 0 marks 0x1 and returns true, which asks for a rebind. Any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step. A change that arrives while views are
        // being updated then sets fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MembershipDialog membershipDialog = mMembershipDialog;
        List<MemberItem> memberItems = null;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<List<MemberItem>> memberItemList = null;
            // With a null dialog the LiveData stays null, so memberItems stays null too.
            memberItemList = ((membershipDialog != null) ? membershipDialog.getMemberItemList() : (MutableLiveData<List<MemberItem>>) null);
            // Re-registers slot 0 against the current LiveData, so its later value changes reach
            // onFieldChange. A new dialog's list takes the old one's place in this slot.
            updateLiveDataRegistration(0, memberItemList);

            if (memberItemList != null) {
                memberItems = memberItemList.getValue();
            }
        }
        // Listeners are attached only on a full rebind. For example, after setMembershipDialog
        // alone the bits are 0x2, which passes the 0x7 test but not this one.
        if ((dirtyFlags & 0x4L) != 0) {
            this.infoLayout.setOnClickListener(mCallback1);
            this.closeButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs even when memberItems is null, so the adapter receives null for a missing
            // dialog or an unset list value.
            BindingAdapters.setMemberItems(this.subLayout, memberItems);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The dialog is read at click time, so a dialog set after the last rebind still gets the
        // click. With no dialog set, the click does nothing.
        MembershipDialog membershipDialog = mMembershipDialog;
        // Source 1 is the listener on infoLayout and source 2 the one on closeButton. Both
        // branches call onCloseClick.
        if (sourceId != 1) {
            if (sourceId == 2) {
                boolean membershipDialogNotNull = (membershipDialog != null);
                if (membershipDialogNotNull) {
                    membershipDialog.onCloseClick();
                }
            }
        } else {
            boolean membershipDialogNotNull = (membershipDialog != null);
            if (membershipDialogNotNull) {
                membershipDialog.onCloseClick();
            }
        }
    }
}

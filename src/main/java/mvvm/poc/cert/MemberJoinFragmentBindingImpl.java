/*
 * Concrete binding for member_join_fragment. On construction it walks the view tree once with
 * mapBindings, using two static tables to place each view into a 28-slot array, then hands the
 * slots to the parent constructor. The only observed local field is the included terms binding, so
 * dirty state is a long bit mask of two bits: 0x1 for a change reported by that binding, and 0x2
 * for a full invalidation. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into
 * the included binding. executeBindings clears the mask and then runs the included binding's
 * pending work.
 */
package mvvm.poc.cert;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemberJoinFragmentBindingImpl extends MemberJoinFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 28 slots match the count given to mapBindings: slot 0 is the root, slot 1 the inner
        // ConstraintLayout, slot 2 the include, and slots 3 to 27 the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The include inside the view at slot 1, named include_sms_auth_terms, is built as its own
        // binding from the include_sms_auth_terms layout and stored at slot 2; the three arrays
        // are parallel, with one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"include_sms_auth_terms"},
            new int[] {2},
            new int[] {kvp.jjy.ObviVik.R.layout.include_sms_auth_terms});
        // Maps each view id to its slot in the bindings array; mapBindings puts a view found with
        // one of these ids at that index. The constructor's casts depend on these numbers, e.g.
        // btn_req_no at 17 becomes btnReqNo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.iv_quataza_logo, 3);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.cl_title, 4);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tvTitle, 5);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tvTitle_2, 6);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tvTitle_guardian, 7);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tvTitle_guardian_2, 8);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.sv_scroll, 9);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.et_name, 10);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.et_birthday_front, 11);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_birthday_divider, 12);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.et_birthday_rear, 13);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.cl_telco, 14);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_telco, 15);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.et_phone_no, 16);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.btn_req_no, 17);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.fl_line, 18);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.iv_kb_logo, 19);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_register_isp, 20);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.iv_register_isp_arrow, 21);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.group_register_isp, 22);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.iv_lock, 23);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.tv_other, 24);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.iv_others_arrow, 25);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.group_others, 26);
        sViewsWithIds.put(kvp.jjy.ObviVik.R.id.btn_req_no_guardian, 27);
    }
    /**
     * Slots 0 and 1 have no entry in sViewsWithIds, so they are found by tag and kept here
     * privately rather than as public fields.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 straight
     * away.
     */
    private long mDirtyFlags = -1L;

    public MemberJoinFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor, because super needs the found views
        // as arguments; chaining through this(...) produces the array ahead of the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MemberJoinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (mvvm.poc.cert.IncludeSmsAuthTermsBinding) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Registers the included binding as contained by this one, so it is driven from this
        // binding's rebinds.
        setContainedBinding(includeSmsAuthTerms);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read to place this view, since the view is now held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, which lets bind and DataBindingUtil.getBinding
        // return it for that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier 0x1 bit is replaced; 0x2 alone is
                // enough to make hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // Invalidated before requestRebind, so the included layout is already dirty when
        // executeBindings forwards to it.
        includeSmsAuthTerms.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings is
        // the path that runs it.
        if (includeSmsAuthTerms.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same lifecycle owner.
        includeSmsAuthTerms.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding, registered through the count passed to super.
            case 0 :
                return onChangeIcSmsAuthTermsGuardian((mvvm.poc.cert.IncludeSmsAuthTermsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcSmsAuthTermsGuardian(mvvm.poc.cert.IncludeSmsAuthTermsBinding IcSmsAuthTermsGuardian, int fieldId) {
        // Only field id 0 marks this layout dirty, e.g. flags 0x2 become 0x3. Other ids return
        // false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the work is done, so a change that arrives during
            // execution sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings now, in the same pass.
        executeBindingsOn(includeSmsAuthTerms);
    }
}

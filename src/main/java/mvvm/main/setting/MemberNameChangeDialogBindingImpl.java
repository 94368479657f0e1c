/*
 * Finds the dialog's views and tracks whether a rebind is pending. The static viewIdMap gives each
 * view id a slot, mapBindings fills a seven-entry array from the root, and the private constructor
 * passes slots 1–6 to the superclass fields. A single dirty bit in mDirtyFlags, guarded by
 * synchronized(this), links the other methods: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. The layout declares no variables
 * or observed fields, so setVariable and onFieldChange do no work.
 */
package mvvm.main.setting;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public class MemberNameChangeDialogBindingImpl extends MemberNameChangeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to array slots; slot 0 is left for the root, so the ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Each slot number must match the index read in the private constructor, e.g. confirm gets
        // 6 and is read from bindings[6].
        viewIdMap.put(R.id.btn_close, 1);
        viewIdMap.put(R.id.msg_big_text, 2);
        viewIdMap.put(R.id.msg_small_text_1, 3);
        viewIdMap.put(R.id.msg_small_text_2, 4);
        viewIdMap.put(R.id.msg_small_text_3, 5);
        viewIdMap.put(R.id.confirm, 6);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MemberNameChangeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 7 to hold the root in slot 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private MemberNameChangeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 because nothing is observed; the casts follow the superclass parameter
        // order, not slot order, so confirm (slot 6) comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            );
        // initialize view
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once the mapping has used it.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so later lookups on that view can find it.
        setRootTag(root);
        // Marks the binding dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1L with the single flag bit 0x1, then schedules the
                // rebind outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings()  {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view values are set here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so nothing triggers a rebind.
        return false;
    }
}

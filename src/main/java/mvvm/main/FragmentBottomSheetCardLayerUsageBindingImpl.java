/*
 * Binds the usage bottom-sheet card layout to typed view handles. The static table gives each
 * identified view a slot, the public constructor fills a 16-slot array by walking the view tree,
 * and the private constructor hands those slots to the superclass as typed views. The layout has
 * no variables or observed fields, so the dirty-flag methods only track whether a rebind was
 * requested, and executeBindings just clears that state.
 */
package mvvm.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

public class FragmentBottomSheetCardLayerUsageBindingImpl extends FragmentBottomSheetCardLayerUsageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_usage_layout, 1);
        sViewsWithIds.put(R.id.title_usage_amount, 2);
        sViewsWithIds.put(R.id.usage_amount, 3);
        sViewsWithIds.put(R.id.usage_amount_won, 4);
        sViewsWithIds.put(R.id.iv_useage_amount, 5);
        sViewsWithIds.put(R.id.v_useage_amount, 6);
        sViewsWithIds.put(R.id.cl_usage_remain, 7);
        sViewsWithIds.put(R.id.tv_usage_remain_title, 8);
        sViewsWithIds.put(R.id.tv_usage_remain, 9);
        sViewsWithIds.put(R.id.tv_usage_remain_won, 10);
        sViewsWithIds.put(R.id.progress_usage, 11);
        sViewsWithIds.put(R.id.tv_usage_remain_zero, 12);
        sViewsWithIds.put(R.id.tv_usage_remain_max, 13);
        sViewsWithIds.put(R.id.v_line, 14);
        sViewsWithIds.put(R.id.rv_useage_menu, 15);
    }

    public FragmentBottomSheetCardLayerUsageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view at its slot; for example, the
        // view with id progress_usage lands at index 11 and is passed on as the ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetCardLayerUsageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed. The cast order must match
        // the superclass parameter order, so slot 0, the root, becomes the CardView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            );
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on root so a later bind on the same view can return it.
        this.cvUsage.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind; the all-ones field initializer has already run and is
        // overwritten here with the single bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout has, the full-refresh bit; requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

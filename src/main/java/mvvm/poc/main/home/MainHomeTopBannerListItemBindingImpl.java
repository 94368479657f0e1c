/*
 * Binds a banner list item whose root ConstraintLayout holds two EmojiTextViews and an ImageView,
 * and it has no variables or listeners to apply. The public constructor resolves the views with
 * mapBindings, and the private constructor passes them to the superclass. After that, the dirty
 * flags only record whether a rebind pass is still pending.
 */
package mvvm.poc.main.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

public class MainHomeTopBannerListItemBindingImpl extends MainHomeTopBannerListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Each id maps to its slot in the bindings array, and slot 0 is the root, so the 4 slots
        // passed to mapBindings hold the root plus these three views.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tv_sub, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.iv_img, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MainHomeTopBannerListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private MainHomeTopBannerListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameters: the image comes from slot 3, then slot 1
        // (tv_sub), then slot 2 (tv_title).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.emoji2.widget.EmojiTextView) bindings[1]
            , (androidx.emoji2.widget.EmojiTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced by the single
                // pending-pass bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored or rebound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to write to views, a pass only clears the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

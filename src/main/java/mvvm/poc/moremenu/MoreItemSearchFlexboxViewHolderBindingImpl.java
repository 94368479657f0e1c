/*
 * Concrete binding for a search row: executeBindings writes the item's menu name into nameText and
 * shows deleteButton only when the item asks for it. setItem sets bit 0x1 and invalidateAll sets
 * 0x2; either one makes the next pass reread both values from the current item. Nothing is
 * observed, so changes inside an item already set appear only after setItem or invalidateAll is
 * called again.
 */
package mvvm.poc.moremenu;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mvvm.poc.moremenu.model.SearchRecentRecommend;

public class MoreItemSearchFlexboxViewHolderBindingImpl extends MoreItemSearchFlexboxViewHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, mapBindings fills three slots: container at 0, name at 1 and delete
        // button at 2.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public MoreItemSearchFlexboxViewHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MoreItemSearchFlexboxViewHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never asks for a rebind.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (AppCompatImageView) bindings[2]
        );
        this.container.setTag(null);
        this.deleteButton.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The initial full-rebind bit makes the first pass hide the delete button and clear the
        // name when no item is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, since 0x2 alone passes the 0x3 mask.
            mDirtyFlags = 0x2L;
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
        // 47 is the id setItem notifies. Other ids are refused with false.
        if (47 == variableId) {
            setItem((SearchRecentRecommend) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchRecentRecommend Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so a setItem during the update schedules
        // its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SearchRecentRecommend item = mItem;
        int deleteButtonVisibility = 0;
        String menuName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Defaults to false, so a null item hides the delete button instead of leaving its old
            // state.
            boolean visibilityDeleteButton = false;
            if (item != null) {
                visibilityDeleteButton = item.isVisibilityDeleteButton();
                menuName = item.getMenuName();
            }
            // These bits on the local copy record which visibility branch was taken. They fall
            // outside the 0x3 test below and never reach mDirtyFlags.
            dirtyFlags |= visibilityDeleteButton ? 0x8L : 0x4L;
            // For example, an item with isVisibilityDeleteButton true gives VISIBLE. False, or a
            // null item, gives GONE, which also removes the button from the layout.
            deleteButtonVisibility = ((visibilityDeleteButton) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written in the same pass, so name and button state come from one read
            // of mItem.
            TextViewBindingAdapter.setText(this.nameText, menuName);
            this.deleteButton.setVisibility(deleteButtonVisibility);
        }
    }
}

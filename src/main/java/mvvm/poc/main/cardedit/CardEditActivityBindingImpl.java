/*
 * Builds the card-edit screen binding: one tree walk fills fourteen slots, which are cast into the
 * base fields, and the included title binding is attached as a child. Two dirty bits drive
 * rebinding. 0x2 marks a full invalidation and makes both RecyclerViews get a stroke through
 * BindingAdapters.setStroke, while 0x1 records that the title changed. executeBindings snapshots
 * and clears the bits under the lock, applies the strokes only when 0x2 was set, and then always
 * runs the title's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each cascade
 * to the title as well.
 */
package mvvm.poc.main.cardedit;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kvp.jjy.ObviVik.R;

import mvvm.poc.main.PocTitleBinding;

import unnamed.BindingAdapters;

public class CardEditActivityBindingImpl extends CardEditActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the total slot count. The root in slot 0 holds one include: poc_title is placed in
        // slot 3 as a binding object rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"poc_title"},
            new int[] {3},
            new int[] {R.layout.poc_title});
        // Id-mapped views take slots 4 to 13. Slots 1 and 2 are absent here because the two
        // RecyclerViews are found by their binding tags, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_list, 4);
        sViewsWithIds.put(R.id.ll_card_edit_title, 5);
        sViewsWithIds.put(R.id.tv_card_edit_desc, 6);
        sViewsWithIds.put(R.id.vw_edit_line, 7);
        sViewsWithIds.put(R.id.tv_openpay_card_title, 8);
        sViewsWithIds.put(R.id.openpay_card_group, 9);
        sViewsWithIds.put(R.id.bottom_btn_layout, 10);
        sViewsWithIds.put(R.id.card_add_btn, 11);
        sViewsWithIds.put(R.id.ll_nocard, 12);
        sViewsWithIds.put(R.id.iv_recommand_card, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CardEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CardEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included title is the one thing watched, and it arrives as local
        // field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (PocTitleBinding) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Links the title binding to this one, so the title's rebind requests are handled through
        // this parent.
        setContainedBinding(this.title);
        // The root is kept in a private field, since the base class declares no root handle for
        // this layout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The RecyclerViews carried tags so mapBindings could find them; those tags are cleared
        // once matched, just as for the root.
        this.recyclerView.setTag(null);
        this.recyclerView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here, so the next executeBindings reapplies the strokes. The
                // title is invalidated separately so its own flags are set too.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending for the screen, because this binding's
        // executeBindings is what flushes it.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title; any other id falls through and returns
                // false, so no rebind is requested.
                return onChangeIncludeTitle((PocTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(PocTitleBinding TitlePocTitleBinding, int fieldId) {
        // field id 0 means every property of the included title changed
        if (fieldId == 0) {
            // Sets the title bit and returns true so a rebind is scheduled; other field ids leave
            // the flags untouched and return false.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and then zeroing the word under the lock means a change arriving during the pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after the constructor the word is 0x2, so both strokes are set. If later
        // only the title reports a change, the word is 0x1, 0x1 & 0x2 is 0, and only the title
        // rebinds.
        if ((dirtyFlags & 0x2L) != 0) {
                // The color is read from resources through each RecyclerView. The values 1f and
                // 24f are passed to the adapter unchanged.
                BindingAdapters.setStroke(this.recyclerView, 1f, 24f, getColorFromResource(recyclerView, R.color.devide_color));
                BindingAdapters.setStroke(this.recyclerView2, 1f, 24f, getColorFromResource(recyclerView2, R.color.devide_color));
        }
        // Runs on every pass, whichever bits were set, so title work is flushed even when the
        // strokes are skipped.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

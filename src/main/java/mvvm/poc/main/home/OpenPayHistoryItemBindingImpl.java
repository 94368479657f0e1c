/*
 * Binds the open pay history item layout by resolving 16 id-mapped views plus the root from a
 * 17-slot array, and it puts one click listener on the root. Setting item or view stores the
 * value, sets a dirty bit, notifies the property id and requests a rebind. executeBindings later
 * consumes the bits, and only the listener bit changes a view. A root click reaches
 * _internalCallbackOnClick, which reads the current item and view and passes the item to the
 * view's onItemClick.
 */
package mvvm.poc.main.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.OpenPayData2;

/**
 * Implements ClickCallbackHandler so the root's click handler can call back into
 * _internalCallbackOnClick with its source id.
 */
public class OpenPayHistoryItemBindingImpl extends OpenPayHistoryItemBinding implements ClickCallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // The ids fill slots 1 to 16, and slot 0 is the root ConstraintLayout, which gives the 17
        // slots used by mapBindings.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.cl_top, 1);
        viewIdMap.put(R.id.tv_store, 2);
        viewIdMap.put(R.id.tv_price, 3);
        viewIdMap.put(R.id.tv_won, 4);
        viewIdMap.put(R.id.grp_price, 5);
        viewIdMap.put(R.id.tv_price_cancel, 6);
        viewIdMap.put(R.id.tv_won_cancel, 7);
        viewIdMap.put(R.id.v_cancel, 8);
        viewIdMap.put(R.id.grp_price_cancel, 9);
        viewIdMap.put(R.id.v_line, 10);
        viewIdMap.put(R.id.iv_top, 11);
        viewIdMap.put(R.id.iv_qr, 12);
        viewIdMap.put(R.id.tv_date, 13);
        viewIdMap.put(R.id.v_bar, 14);
        viewIdMap.put(R.id.tv_time, 15);
        viewIdMap.put(R.id.tv_voucher_icon, 16);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public OpenPayHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private OpenPayHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: ivQr takes slot 12
        // (iv_qr) and ivTop takes slot 11 (iv_top).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with only the listener bit, so a full invalidation
                // reinstalls the root listener.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 47 and 64 are the same property ids that setItem and setView pass to
        // notifyPropertyChanged. Any other id leaves both variables unchanged and returns false.
        if (47 == variableId) {
            setItem((com.google.gson.JsonObject) variable);
        }
        else if (64 == variableId) {
            setView((OpenPayData2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.google.gson.JsonObject Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. It keeps hasPendingBindings true until the next
            // pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable OpenPayData2 View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during a pass
        // sets its bits for the following pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.google.gson.JsonObject item = mItem;
        OpenPayData2 view = mView;

        // Only bit 0x4 does any work. For example, flags of 0x3 from setItem and setView install
        // nothing, while 0x4 or the starting all-ones value sets mCallback1 on the root.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): view
        flag 2 (0x4L): root click listener
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.google.gson.JsonObject item = mItem;
        // view
        OpenPayData2 view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;

        // The fields are read at click time, so the latest item and view are used. If view is null
        // the click is ignored, and sourceId is never consulted.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.onItemClick(item);
        }
    }
}

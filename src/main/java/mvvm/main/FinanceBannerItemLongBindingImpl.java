/*
 * Implements the long banner binding by tracking changes in a bit mask. Each tracked setter stores
 * its value, sets one bit, notifies listeners and requests a rebind. executeBindings then
 * snapshots and clears the mask and updates only the two text views, the image view or the
 * container whose mask matches. Bit 0x40 marks a full rebind; invalidateAll sets it alone, and it
 * passes every test, so the first pass fills all views and attaches the click listener. Item and
 * click handler affect no view; they are read when a click arrives.
 */
package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.ClickCallbackHandler;
import unnamed.BindingClickListener;
import unnamed.BannerClickListener;
import unnamed.BindingAdapters;
import unnamed.MainViewModel;

@SuppressWarnings("unchecked")
public class FinanceBannerItemLongBindingImpl extends FinanceBannerItemLongBinding implements ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_background sits in slot 4 of the bindings array, after the root (0) and the three
        // bound views (1 to 3).
        sViewsWithIds.put(R.id.view_background, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Created once and attached to container only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mClick0;

    public FinanceBannerItemLongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings produces a five-slot array, one slot per view in the layout that this
        // binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FinanceBannerItemLongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mClick0 = new BindingClickListener(this, 1);
        // Replaces the all-ones value from the field initializer with 0x40 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x40 alone already selects every update.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, even 0x2 or 0x8, which change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each ID equals the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException.
        if (11 == variableId) {
            setBnrMsgCtnt1((java.lang.String) variable);
        }
        else if (47 == variableId) {
            setItem((mvvm.data.CmnBnrData) variable);
        }
        else if (12 == variableId) {
            setBnrMsgCtnt2((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setView((unnamed.BannerClickListener) variable);
        }
        else if (37 == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else if (65 == variableId) {
            setViewModel((unnamed.MainViewModel) variable);
        }
        else {
            // Unrecognised IDs change nothing and return false so callers can tell.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBnrMsgCtnt1(@Nullable java.lang.String BnrMsgCtnt1) {
        this.mBnrMsgCtnt1 = BnrMsgCtnt1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field and bit are set before listeners are notified, so they observe the new value.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable mvvm.data.CmnBnrData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setBnrMsgCtnt2(@Nullable java.lang.String BnrMsgCtnt2) {
        this.mBnrMsgCtnt2 = BnrMsgCtnt2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable unnamed.BannerClickListener View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable unnamed.MainViewModel ViewModel) {
        // Stores only: no bit, notification or rebind, and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps bits set by a concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String bnrMsgCtnt1 = mBnrMsgCtnt1;
        mvvm.data.CmnBnrData item = mItem;
        java.lang.String bnrMsgCtnt2 = mBnrMsgCtnt2;
        unnamed.BannerClickListener view = mView;
        java.lang.String imgUrl = mImgUrl;

        // 0x41 is bnrMsgCtnt1 (0x1) or full rebind (0x40). After only setBnrMsgCtnt2 the mask is
        // 0x4. Then 0x4 & 0x41 is 0 and the first text is skipped. 0x4 & 0x44 is 4 and the second
        // text is set. 0x4 & 0x50 and 0x4 & 0x40 are both 0, so the image and listener stay
        // untouched.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bnrMsgCtnt1);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bnrMsgCtnt2);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // imgUrl, null or not, goes to BindingAdapters.setImageUrl unchanged with a trailing
            // 0.
            unnamed.BindingAdapters.setImageUrl(this.mboundView3, imgUrl, 0);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only a full rebind reattaches the listener; setView alone does not need it because
            // the handler is read at click time.
            this.container.setOnClickListener(mClick0);
        }
    }
    /**
     * sourceId is ignored. The current item and handler are read on each click rather than
     * captured at bind time.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        mvvm.data.CmnBnrData item = mItem;
        // view
        unnamed.BannerClickListener view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        // A null handler drops the click; a null item is still forwarded.
        if (viewJavaLangObjectNull) {




            view.onClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: bnrMsgCtnt1
        0x2L: item
        0x4L: bnrMsgCtnt2
        0x8L: view
        0x10L: imgUrl
        0x40L: full rebind
    flag mapping end*/
}

/*
 * Binds the auth union QR password layout to a fragment variable and a nullable Boolean flag. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. Later, executeBindings
 * takes those bits and clears them under the lock. It then applies the flag to the group through
 * BindingAdapters.setCnNation, and on a full rebind it attaches the shared click listener to the
 * confirm button. Clicks come back through _internalCallbackOnClick, which passes them to whatever
 * fragment is set at that moment.
 */
package mvvm.poc.payment.offline.cpm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;
import unnamed.AuthCpmPasswordFragment;
import unnamed.BindingAdapters;
import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;

public class PocFragmentAuthUnionQrPasswordBindingImpl extends PocFragmentAuthUnionQrPasswordBinding implements unnamed.ClickCallbackHandler {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to its slot in the bindings array. Slots 3 to 9 hold these id-only
     * views, while slots 0 to 2 hold the root, the group and the confirm button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_union_qr_auth, 3);
        sViewsWithIds.put(R.id.iv_barcode, 4);
        sViewsWithIds.put(R.id.tv_barcode_text, 5);
        sViewsWithIds.put(R.id.sp_code, 6);
        sViewsWithIds.put(R.id.iv_qr_code, 7);
        sViewsWithIds.put(R.id.iv_refresh_code, 8);
        sViewsWithIds.put(R.id.ll_logo_text, 9);
    }
    // dirty flags: 0x1 view, 0x2 isCnNation, 0x4 rebind all
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback32;

    public PocFragmentAuthUnionQrPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-slot array, indexed 0 to 9, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PocFragmentAuthUnionQrPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which is why onFieldChange can simply return
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Space) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags that the binding pass used to find these views leaves them empty for
        // other code.
        this.group.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new unnamed.BindingClickListener(this, 1);
        // Must run after every view field is set, so that the first executeBindings sees the 0x4
        // bit and binds everything; the initial -1 in mDirtyFlags lasts only until this overwrite.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone, which passes both checks in
                // executeBindings and so rebinds everything.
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
        // 64 and 38 are the ids this binding accepts for the view and isCnNation variables; any
        // other id returns false so the caller knows the variable does not belong here.
        if (64 == variableId) {
            setView((unnamed.AuthCpmPasswordFragment) variable);
        }
        else if (38 == variableId) {
            setIsCnNation((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable unnamed.AuthCpmPasswordFragment View) {
        this.mView = View;
        synchronized(this) {
            // The 0x1 bit alone changes no view in executeBindings, because the click handler
            // reads mView only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsCnNation(@Nullable java.lang.Boolean IsCnNation) {
        this.mIsCnNation = IsCnNation;
        synchronized(this) {
            // Example: with flags at 0 beforehand this leaves 0x2, so executeBindings sees 0x2 &
            // 0x6 = 0x2 and updates the group, but 0x2 & 0x4 = 0 so the listener is not
            // reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock the setters use means a bit set during this
        // pass stays pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        unnamed.AuthCpmPasswordFragment view = mView;
        java.lang.Boolean isCnNation = mIsCnNation;

        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset flag binds as false.
                boolean viewIsCnNationTypeBoxViewIsCnNation = androidx.databinding.ViewDataBinding.safeUnbox(isCnNation);
            unnamed.BindingAdapters.setCnNation(this.group, viewIsCnNationTypeBoxViewIsCnNation);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because only one listener, with id 1, exists; a null fragment
        // turns the click into a no-op.
        boolean viewJavaLangObjectNull = false;
        unnamed.AuthCpmPasswordFragment view = mView;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.onConfirmClick();
        }
    }
}

/*
 * Carries out the bindings for the auth QR password layout. The constructor maps nine views: slots
 * 1 to 3 are matched by binding tag, five more by id, and the root sits at 0. It then builds one
 * click listener and marks everything dirty. Setters OR their bit into dirtyFlags and request a
 * rebind. executeBindings shows or hides two views from the open-pay flag and, on a full pass,
 * attaches the password click listener.
 */
package mvvm.poc.payment.offline.cpm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

import unnamed.BindingClickListener;
import unnamed.ClickCallbackHandler;
import unnamed.AuthCpmPasswordFragment;
import unnamed.BindingAdapters;

public class PocFragmentAuthQrPasswordBindingImpl extends PocFragmentAuthQrPasswordBinding implements ClickCallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 4 because slots 1 to 3 belong to the password button, container and QR
        // text, which carry binding tags and are not looked up by id.
        sViewsWithIds.put(R.id.iv_qr, 4);
        sViewsWithIds.put(R.id.cv_npay, 5);
        sViewsWithIds.put(R.id.ll_npay, 6);
        sViewsWithIds.put(R.id.iv_npay, 7);
        sViewsWithIds.put(R.id.tv_npay, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final android.view.View.OnClickListener mCallback2;

    public PocFragmentAuthQrPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PocFragmentAuthQrPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
        );
        this.llContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.password.setTag(null);
        this.qrText.setTag(null);
        setRootTag(root);
        // Built once with this class as handler and source id 1, then reused on each full pass.
        mCallback2 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 also satisfies the 0x5 mask, so a full pass binds both the visibility and the
            // click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 and 64 are the ids the setters pass to notifyPropertyChanged. Any other id returns
        // false so the caller knows nothing was set.
        if (40 == variableId) {
            setIsOpenPay((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setView((unnamed.AuthCpmPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsOpenPay(@Nullable Boolean IsOpenPay) {
        this.mIsOpenPay = IsOpenPay;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable unnamed.AuthCpmPasswordFragment View) {
        this.mView = View;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean isOpenPay = mIsOpenPay;
        unnamed.AuthCpmPasswordFragment view = mView;
        // 0x5 covers isOpenPay or a full pass. A setView call alone sets only 0x2, which matches
        // neither mask, so nothing is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null isOpenPay into false, so with no value set both views get
            // setVisible(false).
            unnamed.BindingAdapters.setVisible(this.llContainer, androidx.databinding.ViewDataBinding.safeUnbox(isOpenPay));
            unnamed.BindingAdapters.setVisible(this.qrText, androidx.databinding.ViewDataBinding.safeUnbox(isOpenPay));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.password.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mView is read at click time, so the fragment set most recently gets the click, and with
        // none set the click does nothing. sourceId goes unchecked because only one listener uses
        // this handler.
        boolean viewJavaLangObjectNull = false;
        unnamed.AuthCpmPasswordFragment view = mView;

        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.submitPassword();
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOpenPay
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}

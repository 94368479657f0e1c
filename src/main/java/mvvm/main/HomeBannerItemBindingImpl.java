package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Binds the home_banner_item layout.
 */
public class HomeBannerItemBindingImpl extends HomeBannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.top_text_view, 3);
        sViewsWithIds.put(R.id.bottom_text_view, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bits 0..0: observed fields, then one bit per variable, then the full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setItem((mvvm.data.CmnBnrData) variable);
        }
        else if (37 == variableId) {
            setImgUrl((String) variable);
        }
        else if (5 == variableId) {
            setBgColor((String) variable);
        }
        else if (63 == variableId) {
            setTopText((String) variable);
        }
        else if (51 == variableId) {
            setMiddleText((String) variable);
        }
        else if (14 == variableId) {
            setBottomText((String) variable);
        }
        else if (65 == variableId) {
            setViewModel((unnamed.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable mvvm.data.CmnBnrData item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setImgUrl(@Nullable String imgUrl) {
        this.mImgUrl = imgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setBgColor(@Nullable String bgColor) {
        this.mBgColor = bgColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setTopText(@Nullable String topText) {
        this.mTopText = topText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setMiddleText(@Nullable String middleText) {
        this.mMiddleText = middleText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setBottomText(@Nullable String bottomText) {
        this.mBottomText = bottomText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable unnamed.MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mvvm.data.CmnBnrData item = mItem;
        String imgUrl = mImgUrl;
        String bgColor = mBgColor;
        String topText = mTopText;
        String middleText = mMiddleText;
        String bottomText = mBottomText;
        unnamed.MainViewModel viewModel = mViewModel;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTextView, topText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTextView, bottomText);
        unnamed.BindingAdapters.setImageUrl(this.imageView, imgUrl, 0);
    }
}

/*
 * Declares the banner item layout binding: four view handles and seven bindable variables. The
 * variables are a banner data item, an image URL, a background color, three text strings and a
 * MainViewModel. Each variable has an abstract setter that a subclass implements and a getter that
 * returns the stored field, which is null until set. The static inflate and bind overloads resolve
 * to the home_banner_item layout, and the versions without a component pass DataBindingUtil's
 * default component.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.MainViewModel;

public abstract  class HomeBannerItemBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public mvvm.data.CmnBnrData mItem;
    @Bindable
    public String mImgUrl;
    @Bindable
    public String mBgColor;
    @Bindable
    public String mTopText;
    @Bindable
    public String mMiddleText;
    @Bindable
    public String mBottomText;
    /**
     * Same view model type as in the banner list binding, so one MainViewModel instance can be set
     * on both.
     */
    @Bindable
    public MainViewModel mViewModel;
    /**
     * The view handles are final and assigned once in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView topTextView;
    @NonNull
    public final android.widget.TextView bottomTextView;
    public HomeBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView imageView
        , android.widget.TextView topTextView
        , android.widget.TextView bottomTextView
    ) {
        // The superclass records the root and the observed field count before the handles are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.topTextView = topTextView;
        this.bottomTextView = bottomTextView;
    }
    //setters
    public abstract void setItem(@Nullable mvvm.data.CmnBnrData item);
    /**
     * Every setter takes null, and the matching getter below returns whatever was last set.
     */
    public abstract void setImgUrl(@Nullable String imgUrl);
    public abstract void setBgColor(@Nullable String bgColor);
    public abstract void setTopText(@Nullable String topText);
    public abstract void setMiddleText(@Nullable String middleText);
    public abstract void setBottomText(@Nullable String bottomText);
    public abstract void setViewModel(@Nullable MainViewModel viewModel);
    //getters
    @Nullable
    public mvvm.data.CmnBnrData getItem() {
        return mItem;
    }
    @Nullable
    public String getImgUrl() {
        return mImgUrl;
    }
    @Nullable
    public String getBgColor() {
        return mBgColor;
    }
    @Nullable
    public String getTopText() {
        return mTopText;
    }
    @Nullable
    public String getMiddleText() {
        return mMiddleText;
    }
    @Nullable
    public String getBottomText() {
        return mBottomText;
    }
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, which suits an item view
        // that a RecyclerView attaches itself.
        return (HomeBannerItemBinding)ViewDataBinding.inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.home_banner_item, root, attachToRoot, component);
    }
    @NonNull
    public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root has no parent layout parameters until it is
        // attached.
        return (HomeBannerItemBinding)ViewDataBinding.inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.home_banner_item, null, false, component);
    }
    @NonNull
    public static HomeBannerItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from home_banner_item.
        return (HomeBannerItemBinding)bind(component, view, kvp.jjy.ObviVik.R.layout.home_banner_item);
    }
}

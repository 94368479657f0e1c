/*
 * Declares the banner list layout binding: a RecyclerView handle, a LinearLayout handle and one
 * bindable MainViewModel variable. setViewModel is left to the subclass, and getViewModel returns
 * whatever reference was last stored. The static inflate and bind overloads all resolve to the
 * home_banner_layout resource, and the ones without a component use DataBindingUtil's default
 * component.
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

public abstract  class HomeBannerBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public MainViewModel mViewModel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bannerList;
    @NonNull
    public final android.widget.LinearLayout bannerLoading;
    public HomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView bannerList
        , android.widget.LinearLayout bannerLoading
    ) {
        // The superclass records the root and the number of observed field slots before the
        // handles are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerList = bannerList;
        this.bannerLoading = bannerLoading;
    }
    //setters
    public abstract void setViewModel(@Nullable MainViewModel viewModel);
    //getters
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates home_banner_layout; with attachToRoot true, the new tree is added to root.
        return (HomeBannerBinding)ViewDataBinding.inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.home_banner_layout, root, attachToRoot, component);
    }
    @NonNull
    public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller attaches the returned root itself.
        return (HomeBannerBinding)ViewDataBinding.inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.home_banner_layout, null, false, component);
    }
    @NonNull
    public static HomeBannerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of home_banner_layout.
        return (HomeBannerBinding)bind(component, view, kvp.jjy.ObviVik.R.layout.home_banner_layout);
    }
}

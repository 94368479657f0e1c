/*
 * Declares the typed binding for the poc_main_home layout. It holds the bindings of two included
 * layouts as final fields, three bindable variables, and static factories that either inflate the
 * layout or attach to a view that already exists. The factories delegate to ViewDataBinding, which
 * builds the concrete subclass. Variables are set through the abstract setters, and the getters
 * only read the fields those setters assign.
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

import kvp.jjy.ObviVik.R;

import unnamed.HomeViewModel;
import unnamed.AppConfig;
import unnamed.MainViewModel;

public abstract class PocMainHomeBinding extends ViewDataBinding {
  @NonNull
  public final PocMainHomeNormalBinding normalBinding;

  @NonNull
  public final PocMainHomeSimpleBinding simpleBinding;

  @Bindable
  public MainViewModel viewModel;

  @Bindable
  public HomeViewModel homeViewModel;

  @Bindable
  public AppConfig view;

  public PocMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PocMainHomeNormalBinding normalBinding, PocMainHomeSimpleBinding simpleBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalBinding = normalBinding;
    this.simpleBinding = simpleBinding;
  }

  /**
   * PocMainHomeBindingImpl's override stores the value, marks it dirty and requests a rebind.
   * Writing the public field directly skips those steps, so the views would not update.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return homeViewModel;
  }

  public abstract void setView(@Nullable AppConfig view);

  @Nullable
  public AppConfig getView() {
    return view;
  }

  @NonNull
  public static PocMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PocMainHomeBinding>inflateInternal(inflater, R.layout.poc_main_home, root, attachToRoot, component);
  }

  @NonNull
  public static PocMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PocMainHomeBinding>inflateInternal(inflater, R.layout.poc_main_home, null, false, component);
  }

  @NonNull
  public static PocMainHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PocMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a poc_main_home layout.
    return (PocMainHomeBinding)bind(component, view, R.layout.poc_main_home);
  }
}

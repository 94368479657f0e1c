/*
 * Declares the binding for the main_home_kbank layout. It holds the layout's frame, image and text
 * views and three bindable inputs: a MainViewModel, a Boolean card-possession flag and an
 * AppConfig. Callers set the inputs through the abstract setters, which the subclass implements,
 * and read them back through getters that return the stored fields directly. The static inflate
 * and bind overloads all resolve to ViewDataBinding's inflateInternal or bind with the
 * main_home_kbank layout id, and use DataBindingUtil's default component when none is given.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.AppConfig;
import unnamed.MainViewModel;

public abstract class MainHomeBaroKbankBinding extends ViewDataBinding {

  @Bindable
  public MainViewModel mViewModel;
  @Bindable
  public Boolean mIsPossessBaroCard;
  @Bindable
  public AppConfig mView;

  public final android.widget.FrameLayout frameLayout;

  public final android.widget.ImageView kbankImage;

  public final android.widget.TextView kbankText;

  public MainHomeBaroKbankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameLayout, android.widget.ImageView kbankImage,
      android.widget.TextView kbankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.kbankImage = kbankImage;
    this.kbankText = kbankText;
  }

  /**
   * The subclass implements this and decides whether a new value marks anything dirty or triggers
   * a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable AppConfig view);

  @Nullable
  public AppConfig getView() {
    return mView;
  }

  public abstract void setIsPossessBaroCard(@Nullable Boolean isPossessBaroCard);

  @Nullable
  public Boolean getIsPossessBaroCard() {
    return mIsPossessBaroCard;
  }

  @NonNull
  public static MainHomeBaroKbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBaroKbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBaroKbankBinding>inflateInternal(inflater, R.layout.main_home_kbank, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeBaroKbankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBaroKbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeBaroKbankBinding>inflateInternal(inflater, R.layout.main_home_kbank, null, false, component);
  }

  @NonNull
  public static MainHomeBaroKbankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBaroKbankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a main_home_kbank layout.
    return (MainHomeBaroKbankBinding)bind(component, view, R.layout.main_home_kbank);
  }
}

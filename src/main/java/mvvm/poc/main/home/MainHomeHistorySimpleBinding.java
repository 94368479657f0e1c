/*
 * Declares typed handles for the views of the main_home_history_simple layout and one @Bindable
 * HomeViewModel, plus static inflate and bind entry points that all resolve to that layout id
 * through ViewDataBinding. setHViewModel is abstract, so a subclass must store the value and
 * schedule rebinding; getHViewModel only returns what that setter stored, null before the first
 * call.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kvp.jjy.MispAndroid320.R;

import unnamed.HomeViewModel;

public abstract class MainHomeHistorySimpleBinding extends ViewDataBinding {
  /**
   * The four state views and the pager are non-null handles assigned once in the constructor.
   */
  @NonNull
  public final View historyContent;

  @NonNull
  public final View historyEmptyView;

  @NonNull
  public final View historyErrorView;

  @NonNull
  public final View historyLoadingView;

  @NonNull
  public final ViewPager2 historyPager;

  @NonNull
  public final ConstraintLayout main;

  @Bindable
  public HomeViewModel mHViewModel;

  /**
   * Views must be passed in this parameter order; _localFieldCount sets how many LiveData observer
   * slots the base class keeps.
   */
  public MainHomeHistorySimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View historyContent, View historyEmptyView, View historyErrorView,
      View historyLoadingView, ViewPager2 historyPager, ConstraintLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyContent = historyContent;
    this.historyEmptyView = historyEmptyView;
    this.historyErrorView = historyErrorView;
    this.historyLoadingView = historyLoadingView;
    this.historyPager = historyPager;
    this.main = main;
  }

  public abstract void setHViewModel(@Nullable HomeViewModel hViewModel);

  @Nullable
  public HomeViewModel getHViewModel() {
    return mHViewModel;
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot decides whether that
   * view is added to root.
   */
  @NonNull
  public static MainHomeHistorySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeHistorySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeHistorySimpleBinding>inflateInternal(inflater, R.layout.main_home_history_simple, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeHistorySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeHistorySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add binding.getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<MainHomeHistorySimpleBinding>inflateInternal(inflater, R.layout.main_home_history_simple, null, false, component);
  }

  public static MainHomeHistorySimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeHistorySimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout id, so the base bind call yields this
    // binding type.
    return (MainHomeHistorySimpleBinding)bind(component, view, R.layout.main_home_history_simple);
  }
}

/*
 * Declares typed handles for the views of the main_home_history_quataza_simple layout and six
 * @Bindable variables, plus static inflate and bind entry points that all resolve to that one
 * layout id through ViewDataBinding. The variable setters are abstract, so the subclass stores
 * each value and schedules rebinding, and each getter only reads back the field that setter
 * writes, giving null before the first set. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package mvvm.poc.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.MispAndroid320.R;

import unnamed.HomeView;
import unnamed.HomeViewModel;
import unnamed.MainViewModel;

public abstract class MainHomeHistoryQuatazaSimpleBinding extends ViewDataBinding {
  /**
   * View handles are non-null and assigned once in the constructor from the views the subclass
   * pulls out of the inflated layout.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final Button toggleButton;

  @NonNull
  public final Group viewGroup3;

  @Bindable
  public Boolean mIsPossessBaroCard;

  @Bindable
  public HomeView mView;

  @Bindable
  public FragmentActivity mActivity;

  @Bindable
  public MainViewModel mViewModel;

  @Bindable
  public HomeViewModel mHViewModel;

  /**
   * Holds the LiveData object itself, not its value; the subclass observes it so that value
   * changes also trigger a rebind.
   */
  @Bindable
  public MutableLiveData<Boolean> mIsShowHistory;

  /**
   * Parameter order differs from field order: the second Button becomes toggleButton and the
   * FrameLayout becomes frameLayout2, so callers must pass views in exactly this sequence;
   * _localFieldCount sets how many LiveData observer slots the base class keeps.
   */
  public MainHomeHistoryQuatazaSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, Button button, FrameLayout frameLayout,
      Group viewGroup3, ImageButton imageButton, LinearLayout cardLayout,
      RecyclerView rvHistory, ConstraintLayout constraintLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.toggleButton = button;
    this.frameLayout2 = frameLayout;
    this.viewGroup3 = viewGroup3;
    this.imageButton = imageButton;
    this.cardLayout = cardLayout;
    this.rvHistory = rvHistory;
    this.constraintLayout3 = constraintLayout3;
  }

  /**
   * Setters are abstract so the subclass can mark its dirty bits and request a rebind as well as
   * store the field.
   */
  public abstract void setIsPossessBaroCard(@Nullable Boolean isPossessBaroCard);

  @Nullable
  public Boolean getIsPossessBaroCard() {
    return mIsPossessBaroCard;
  }

  public abstract void setView(@Nullable HomeView view);

  @Nullable
  public HomeView getView() {
    return mView;
  }

  public abstract void setActivity(@Nullable FragmentActivity activity);

  @Nullable
  public FragmentActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHViewModel(@Nullable HomeViewModel hViewModel);

  @Nullable
  public HomeViewModel getHViewModel() {
    return mHViewModel;
  }

  public abstract void setIsShowHistory(@Nullable MutableLiveData<Boolean> isShowHistory);

  @Nullable
  public MutableLiveData<Boolean> getIsShowHistory() {
    return mIsShowHistory;
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot decides whether that
   * view is added to root.
   */
  @NonNull
  public static MainHomeHistoryQuatazaSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeHistoryQuatazaSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding typed by the generic argument,
    // with the chosen component.
    return ViewDataBinding.<MainHomeHistoryQuatazaSimpleBinding>inflateInternal(inflater, R.layout.main_home_history_quataza_simple, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeHistoryQuatazaSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeHistoryQuatazaSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add binding.getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<MainHomeHistoryQuatazaSimpleBinding>inflateInternal(inflater, R.layout.main_home_history_quataza_simple, null, false, component);
  }

  /**
   * The view must be the root of a main_home_history_quataza_simple layout, because that layout id
   * is passed to bind.
   */
  public static MainHomeHistoryQuatazaSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeHistoryQuatazaSimpleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this layout id, so the base bind call yields this
    // binding type.
    return (MainHomeHistoryQuatazaSimpleBinding)bind(component, view, R.layout.main_home_history_quataza_simple);
  }
}

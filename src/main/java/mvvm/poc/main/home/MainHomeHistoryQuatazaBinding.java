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

/**
 * Binding for main_home_history_quataza: the money balance, the card list and the recent history of the home screen.
 */
public abstract class MainHomeHistoryQuatazaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button bannerView;

  @NonNull
  public final android.widget.Button historyRowView;

  @NonNull
  public final android.widget.Button moneyStatusButton;

  @NonNull
  public final android.widget.Button toggleHistoryButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout userInfoView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHistoryNoData;

  @NonNull
  public final android.view.View rowView;

  @NonNull
  public final android.widget.FrameLayout flHistoryViews;

  @NonNull
  public final androidx.constraintlayout.widget.Group historyGroup;

  @NonNull
  public final android.widget.ImageButton cardView;

  @NonNull
  public final android.widget.ImageButton moreView;

  @NonNull
  public final android.widget.ImageView moneyIcon;

  @NonNull
  public final android.widget.ImageView moneyStatusIcon;

  @NonNull
  public final android.widget.ImageView ivHistoryNoData;

  @NonNull
  public final android.widget.LinearLayout cardListView;

  @NonNull
  public final android.widget.LinearLayout emptyHistoryLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyRecyclerView;

  @NonNull
  public final android.widget.Space sAmount;

  @NonNull
  public final android.widget.TextView tvHistoryNoCard;

  @NonNull
  public final android.widget.TextView tvHistoryNoData;

  @NonNull
  public final android.widget.TextView moneyStatusLabel;

  @NonNull
  public final android.widget.TextView moneyStatusText;

  @NonNull
  public final android.widget.TextView moneyText;

  @NonNull
  public final android.view.View moneyStatusDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @Bindable
  protected unnamed.HistoryView view;

  @Bindable
  protected androidx.fragment.app.FragmentActivity activity;

  @Bindable
  protected androidx.lifecycle.MutableLiveData<Boolean> isShowHistory;

  @Bindable
  protected unnamed.MainViewModel viewModel;

  @Bindable
  protected unnamed.HomeViewModel hViewModel;

  protected MainHomeHistoryQuatazaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button bannerView, android.widget.Button historyRowView, android.widget.Button moneyStatusButton, android.widget.Button toggleHistoryButton, androidx.constraintlayout.widget.ConstraintLayout userInfoView, androidx.constraintlayout.widget.ConstraintLayout clHistoryNoData, android.view.View rowView, android.widget.FrameLayout flHistoryViews, androidx.constraintlayout.widget.Group historyGroup, android.widget.ImageButton cardView, android.widget.ImageButton moreView, android.widget.ImageView moneyIcon, android.widget.ImageView moneyStatusIcon, android.widget.ImageView ivHistoryNoData, android.widget.LinearLayout cardListView, android.widget.LinearLayout emptyHistoryLayout, androidx.recyclerview.widget.RecyclerView historyRecyclerView, android.widget.Space sAmount, android.widget.TextView tvHistoryNoCard, android.widget.TextView tvHistoryNoData, android.widget.TextView moneyStatusLabel, android.widget.TextView moneyStatusText, android.widget.TextView moneyText, android.view.View moneyStatusDivider, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.historyRowView = historyRowView;
    this.moneyStatusButton = moneyStatusButton;
    this.toggleHistoryButton = toggleHistoryButton;
    this.userInfoView = userInfoView;
    this.clHistoryNoData = clHistoryNoData;
    this.rowView = rowView;
    this.flHistoryViews = flHistoryViews;
    this.historyGroup = historyGroup;
    this.cardView = cardView;
    this.moreView = moreView;
    this.moneyIcon = moneyIcon;
    this.moneyStatusIcon = moneyStatusIcon;
    this.ivHistoryNoData = ivHistoryNoData;
    this.cardListView = cardListView;
    this.emptyHistoryLayout = emptyHistoryLayout;
    this.historyRecyclerView = historyRecyclerView;
    this.sAmount = sAmount;
    this.tvHistoryNoCard = tvHistoryNoCard;
    this.tvHistoryNoData = tvHistoryNoData;
    this.moneyStatusLabel = moneyStatusLabel;
    this.moneyStatusText = moneyStatusText;
    this.moneyText = moneyText;
    this.moneyStatusDivider = moneyStatusDivider;
    this.rootLayout = rootLayout;
  }

  public abstract void setView(@Nullable unnamed.HistoryView view);

  @Nullable
  public unnamed.HistoryView getView() {
    return view;
  }

  public abstract void setActivity(@Nullable androidx.fragment.app.FragmentActivity activity);

  @Nullable
  public androidx.fragment.app.FragmentActivity getActivity() {
    return activity;
  }

  public abstract void setIsShowHistory(@Nullable androidx.lifecycle.MutableLiveData<Boolean> isShowHistory);

  @Nullable
  public androidx.lifecycle.MutableLiveData<Boolean> getIsShowHistory() {
    return isShowHistory;
  }

  public abstract void setViewModel(@Nullable unnamed.MainViewModel viewModel);

  @Nullable
  public unnamed.MainViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setHViewModel(@Nullable unnamed.HomeViewModel hViewModel);

  @Nullable
  public unnamed.HomeViewModel getHViewModel() {
    return hViewModel;
  }

  @NonNull
  public static MainHomeHistoryQuatazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeHistoryQuatazaBinding>inflateInternal(inflater, R.layout.main_home_history_quataza, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryQuatazaBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeHistoryQuatazaBinding>inflateInternal(inflater, R.layout.main_home_history_quataza, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeHistoryQuatazaBinding bind(@NonNull View view) {
    return (MainHomeHistoryQuatazaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_history_quataza);
  }
}

package mvvm;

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
 * Binding for the main_home_card_list_layout layout.
 */
public abstract class MainHomeCardList extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cardRecyclerView;

  protected MainHomeCardList(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView cardRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRecyclerView = cardRecyclerView;
  }

  @NonNull
  public static MainHomeCardList inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainHomeCardList>inflateInternal(inflater, R.layout.main_home_card_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeCardList inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainHomeCardList>inflateInternal(inflater, R.layout.main_home_card_list_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainHomeCardList bind(@NonNull View view) {
    return (MainHomeCardList)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_home_card_list_layout);
  }
}

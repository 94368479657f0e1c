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
 * Binding for the kb_isp_card_add_item layout.
 */
public abstract class KbIspCardListAddItemBinding extends ViewDataBinding {
  protected KbIspCardListAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KbIspCardListAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KbIspCardListAddItemBinding>inflateInternal(inflater, R.layout.kb_isp_card_add_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KbIspCardListAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<KbIspCardListAddItemBinding>inflateInternal(inflater, R.layout.kb_isp_card_add_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KbIspCardListAddItemBinding bind(@NonNull View view) {
    return (KbIspCardListAddItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kb_isp_card_add_item);
  }
}

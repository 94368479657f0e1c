package mvvm.poc.main.cardedit;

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
 * Binding for cardedit_list_view: one card of the card edit list, with its delete button and drag handle.
 */
public abstract class CardEditAdapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cardImage;

  @NonNull
  public final android.widget.TextView cardName;

  @NonNull
  public final android.widget.TextView cardNo;

  @NonNull
  public final android.widget.ImageView deleteButton;

  @NonNull
  public final android.widget.ImageView dragHandle;

  @Bindable
  protected unnamed.CardItem mItem;

  protected CardEditAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView cardImage, android.widget.TextView cardName, android.widget.TextView cardNo, android.widget.ImageView deleteButton, android.widget.ImageView dragHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.cardNo = cardNo;
    this.deleteButton = deleteButton;
    this.dragHandle = dragHandle;
  }

  public abstract void setItem(@Nullable unnamed.CardItem item);

  @Nullable
  public unnamed.CardItem getItem() {
    return mItem;
  }

  @NonNull
  public static CardEditAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardEditAdapterBinding>inflateInternal(inflater, R.layout.cardedit_list_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardEditAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardEditAdapterBinding>inflateInternal(inflater, R.layout.cardedit_list_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardEditAdapterBinding bind(@NonNull View view) {
    return (CardEditAdapterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cardedit_list_view);
  }
}

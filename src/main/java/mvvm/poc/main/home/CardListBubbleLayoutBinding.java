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
 * Binding for the card_list_bubble_layout layout.
 */
public abstract class CardListBubbleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bubbleText;

  protected CardListBubbleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bubbleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleText = bubbleText;
  }

  @NonNull
  public static CardListBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardListBubbleLayoutBinding>inflateInternal(inflater, R.layout.card_list_bubble_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardListBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardListBubbleLayoutBinding>inflateInternal(inflater, R.layout.card_list_bubble_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardListBubbleLayoutBinding bind(@NonNull View view) {
    return (CardListBubbleLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_list_bubble_layout);
  }
}

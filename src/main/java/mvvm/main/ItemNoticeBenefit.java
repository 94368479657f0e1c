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

/**
 * Binding for item_notice_benefit: one message row of the alerts inbox, with its delete-mode check box.
 */
public abstract class ItemNoticeBenefit extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView msgText;

  @NonNull
  public final android.widget.TextView dateText;

  @Bindable
  protected mvvm.data.PushMsgData mItem;

  @Bindable
  protected Boolean mIsStateDelete;

  protected ItemNoticeBenefit(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBox, android.widget.TextView titleText, android.widget.TextView msgText, android.widget.TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.msgText = msgText;
    this.dateText = dateText;
  }

  public abstract void setItem(@Nullable mvvm.data.PushMsgData item);

  @Nullable
  public mvvm.data.PushMsgData getItem() {
    return mItem;
  }

  public abstract void setIsStateDelete(@Nullable Boolean isStateDelete);

  @Nullable
  public Boolean getIsStateDelete() {
    return mIsStateDelete;
  }

  @NonNull
  public static ItemNoticeBenefit inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNoticeBenefit>inflateInternal(inflater, R.layout.item_notice_benefit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeBenefit inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemNoticeBenefit>inflateInternal(inflater, R.layout.item_notice_benefit, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeBenefit bind(@NonNull View view) {
    return (ItemNoticeBenefit)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_notice_benefit);
  }
}

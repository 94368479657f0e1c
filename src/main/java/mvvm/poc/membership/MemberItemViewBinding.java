package mvvm.poc.membership;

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
 * Binding for membership_info_qr_pannel: one membership card of the membership dialog.
 */
public abstract class MemberItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView barcodeText;

  @Bindable
  protected unnamed.MemberItem mItem;

  protected MemberItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, android.widget.TextView nameText, android.widget.TextView barcodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.barcodeText = barcodeText;
  }

  public abstract void setItem(@Nullable unnamed.MemberItem item);

  @Nullable
  public unnamed.MemberItem getItem() {
    return mItem;
  }

  @NonNull
  public static MemberItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MemberItemViewBinding>inflateInternal(inflater, R.layout.membership_info_qr_pannel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MemberItemViewBinding>inflateInternal(inflater, R.layout.membership_info_qr_pannel, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemViewBinding bind(@NonNull View view) {
    return (MemberItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.membership_info_qr_pannel);
  }
}

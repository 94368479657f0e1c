package mvvm.mcb;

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
 * Binding for the fragment_bottom_sheet_mcb layout: the MCB (mobile cash card) bottom sheet.
 */
public abstract class FragmentBottomSheetMcbBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView alias;

  @NonNull
  public final android.widget.Button btnConnect;

  @NonNull
  public final android.widget.Button btnDisconnect;

  @NonNull
  public final android.widget.TextView cardName;

  @NonNull
  public final android.widget.TextView cashbeeDesc;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;

  @NonNull
  public final android.widget.ImageView icCashbeeDesc;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout includeCardInfo;

  @NonNull
  public final androidx.constraintlayout.widget.Group statusText;

  @NonNull
  public final android.widget.TextView mcbCardNoText;

  @NonNull
  public final android.widget.TextView mcbCardNumTitle;

  @NonNull
  public final android.widget.TextView mcbConnectDesc;

  @NonNull
  public final androidx.constraintlayout.widget.Group mcbConnectedContent;

  @NonNull
  public final androidx.constraintlayout.widget.Group mcbDisconnectedContent;

  @NonNull
  public final mvvm.mcb.BottomSheetFragmentMcbMainService mcbServiceLayout;

  @NonNull
  public final android.widget.TextView textPaymentType;

  @Bindable
  protected unnamed.McbMainViewModel mViewModel;

  protected FragmentBottomSheetMcbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView alias, android.widget.Button btnConnect, android.widget.Button btnDisconnect, android.widget.TextView cardName, android.widget.TextView cashbeeDesc, androidx.constraintlayout.widget.ConstraintLayout contentContainer, android.widget.ImageView icCashbeeDesc, androidx.constraintlayout.widget.ConstraintLayout includeCardInfo, androidx.constraintlayout.widget.Group statusText, android.widget.TextView mcbCardNoText, android.widget.TextView mcbCardNumTitle, android.widget.TextView mcbConnectDesc, androidx.constraintlayout.widget.Group mcbConnectedContent, androidx.constraintlayout.widget.Group mcbDisconnectedContent, mvvm.mcb.BottomSheetFragmentMcbMainService mcbServiceLayout, android.widget.TextView textPaymentType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alias = alias;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.cardName = cardName;
    this.cashbeeDesc = cashbeeDesc;
    this.contentContainer = contentContainer;
    this.icCashbeeDesc = icCashbeeDesc;
    this.includeCardInfo = includeCardInfo;
    this.statusText = statusText;
    this.mcbCardNoText = mcbCardNoText;
    this.mcbCardNumTitle = mcbCardNumTitle;
    this.mcbConnectDesc = mcbConnectDesc;
    this.mcbConnectedContent = mcbConnectedContent;
    this.mcbDisconnectedContent = mcbDisconnectedContent;
    this.mcbServiceLayout = mcbServiceLayout;
    this.textPaymentType = textPaymentType;
  }

  public abstract void setViewModel(@Nullable unnamed.McbMainViewModel viewModel);

  @Nullable
  public unnamed.McbMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBottomSheetMcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBottomSheetMcbBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_mcb, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBottomSheetMcbBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBottomSheetMcbBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_mcb, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBottomSheetMcbBinding bind(@NonNull View view) {
    return (FragmentBottomSheetMcbBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bottom_sheet_mcb);
  }
}

/*
 * Declares the binding for the web view bottom dialog layout, holding its close button, container,
 * title, top bar and WebView as final fields set once in the constructor. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the same layout resource. The
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent(), so callers
 * normally use those forms.
 */
package mvvm.poc.payment.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebviewBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final WebView webView;

  /**
   * A concrete subclass passes in the views it has already located in the inflated layout.
   * _localFieldCount is how many observable fields the binding watches.
   */
  public WebviewBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, RelativeLayout dialogLayout, TextView title, ConstraintLayout topLayout,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.dialogLayout = dialogLayout;
    this.title = title;
    this.topLayout = topLayout;
    this.webView = webView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static WebviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewBottomDialogBinding>inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.poc_fragment_webview_bottomdialog, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<WebviewBottomDialogBinding>inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.poc_fragment_webview_bottomdialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, so the view
   * must be that layout's root.
   */
  public static WebviewBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebviewBottomDialogBinding)bind(component, view, kvp.jjy.ObviVik.R.layout.poc_fragment_webview_bottomdialog);
  }
}

/*
 * Abstract binding for the pubcert_copy_done_dialog layout that exposes a close image, a confirm
 * button and the title and description text views as final fields. The static inflate and bind
 * overloads fill in the default component and delegate to ViewDataBinding with this layout id.
 * PubCertCopyDoneDialogBindingImpl supplies the view lookup.
 */
package mvvm.poc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class PubCertCopyDoneDialogBinding extends ViewDataBinding {

  /**
   * Assigns the views that the subclass found. _localFieldCount is passed straight to the base
   * class, and the shown subclass uses zero.
   */
  public PubCertCopyDoneDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, Button confirm, TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.confirm = confirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public static PubCertCopyDoneDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PubCertCopyDoneDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The parent provides layout params, and attachToRoot decides whether the dialog view is added
    // to it.
    return inflateInternal(inflater, R.layout.pubcert_copy_done_dialog, root, attachToRoot, component);
  }

  public static PubCertCopyDoneDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PubCertCopyDoneDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and false, the view is inflated detached and gets no parent layout
    // params.
    return inflateInternal(inflater, R.layout.pubcert_copy_done_dialog, null, false, component);
  }

  public static PubCertCopyDoneDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PubCertCopyDoneDialogBinding bind(View view, Object component) {
    // Looks up the binding through the pubcert_copy_done_dialog layout id and casts the result to
    // this type.
    return (PubCertCopyDoneDialogBinding)bind(component, view, R.layout.pubcert_copy_done_dialog);
  }

  public final ImageView btnClose;

  public final Button confirm;

  public final TextView tvDesc;

  public final TextView tvTitle;
}

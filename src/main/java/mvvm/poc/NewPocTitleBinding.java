/*
 * Abstract binding for the new_poc_title layout that exposes the title bar views as final fields:
 * three image buttons, the container and the title text. The static inflate and bind methods fill
 * in the default binding component and delegate to ViewDataBinding with this layout's resource id.
 * NewPocTitleBindingImpl supplies the actual view lookup.
 */
package mvvm.poc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public abstract class NewPocTitleBinding extends ViewDataBinding {

  /**
   * Only assigns the views handed in by the subclass; _localFieldCount is the number of observed
   * field slots the subclass uses.
   */
  public NewPocTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnHamburger, ImageView btnLeft, ImageView btnRight,
      RelativeLayout relativeLayoutTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHamburger = btnHamburger;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.tvTitle = tvTitle;
  }

  public static NewPocTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers that do not need a custom
    // component can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewPocTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passing the parent lets the root take its layout params; attachToRoot decides whether the
    // inflated view is also added to that parent.
    return inflateInternal(inflater, R.layout.new_poc_title, root, attachToRoot, component);
  }

  public static NewPocTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewPocTitleBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and false, the view is inflated detached and gets no layout params from a
    // parent.
    return inflateInternal(inflater, R.layout.new_poc_title, null, false, component);
  }

  public static NewPocTitleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewPocTitleBinding bind(View view, Object component) {
    // Looks up the binding for the view using the new_poc_title layout id and casts the result to
    // this type.
    return (NewPocTitleBinding)bind(component, view, R.layout.new_poc_title);
  }

  public final ImageView btnHamburger;

  public final ImageView btnLeft;

  public final ImageView btnRight;

  public final RelativeLayout relativeLayoutTitle;

  public final TextView tvTitle;
}

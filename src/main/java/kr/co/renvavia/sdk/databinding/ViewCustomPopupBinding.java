/*
 * Gives typed access to the six views of the view_custom_popup layout, which, unlike the confirm
 * popup binding, has an accept view and no cancel view. inflate creates the layout and passes its
 * root to bind. bind checks each child in turn and throws a NullPointerException naming the first
 * one that is absent.
 */
package kr.co.renvavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kr.co.renvavia.sdk.R;

public final class ViewCustomPopupBinding implements ViewBinding {
  /**
   * Root is the view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * acceptLayout is a LinearLayout and acceptTv is a TextView; both ids are required.
   */
  @NonNull
  public final LinearLayout acceptLayout;

  @NonNull
  public final TextView acceptTv;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtContent;

  /**
   * Private; only bind calls it, after all six lookups succeed.
   */
  private ViewCustomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceptLayout, @NonNull TextView acceptTv,
      @NonNull LinearLayout alertLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvTitle, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.acceptLayout = acceptLayout;
    this.acceptTv = acceptTv;
    this.alertLayout = alertLayout;
    this.contentLayout = contentLayout;
    this.tvTitle = tvTitle;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. Parent supplies layout params, and the
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomPopupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.acceptLayout;
      LinearLayout acceptLayout = rootView.findViewById(id);
      if (acceptLayout == null) {
        break missingId;
      }

      id = R.id.acceptTv;
      TextView acceptTv = rootView.findViewById(id);
      if (acceptTv == null) {
        break missingId;
      }

      // The ids mix naming styles, with alert_layout among camelCase ones; the id must match the
      // layout exactly or this lookup fails.
      id = R.id.alert_layout;
      LinearLayout alertLayout = rootView.findViewById(id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewCustomPopupBinding((ConstraintLayout) rootView, acceptLayout, acceptTv,
          alertLayout, contentLayout, tvTitle, txtContent);
    }
    // id holds the first lookup that returned null; getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five views of the error_page layout, either on its own or nested as
 * the errorPage field of ActivityFullAdBinding and ActivityWebviewBinding. inflate creates the
 * layout and passes its root to bind. bind looks up each required child in turn and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ErrorPageBinding implements ViewBinding {
  /**
   * Root is the view given to bind, cast to ConstraintLayout; when nested, this is the included
   * view found by the outer binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backButtonTextView;

  @NonNull
  public final LinearLayout backPageButtonLayout;

  @NonNull
  public final TextView errorMainTextView;

  @NonNull
  public final TextView errorSubTextView;

  @NonNull
  public final LinearLayout refreshLayout;

  /**
   * Private; bind calls it only once all five lookups succeed, so no field is null.
   */
  private ErrorPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backButtonTextView, @NonNull LinearLayout backPageButtonLayout,
      @NonNull TextView errorMainTextView, @NonNull TextView errorSubTextView,
      @NonNull LinearLayout refreshLayout) {
    this.rootView = rootView;
    this.backButtonTextView = backButtonTextView;
    this.backPageButtonLayout = backPageButtonLayout;
    this.errorMainTextView = errorMainTextView;
    this.errorSubTextView = errorSubTextView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not parent, is returned. Parent gives layout params and
    // the addView below attaches the root, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // When bind is called from an outer binding, a failure here throws with this layout's inner
      // id, not the id of the include.
      id = R.id.backButtonTextView;
      TextView backButtonTextView = rootView.findViewById(id);
      if (backButtonTextView == null) {
        break missingId;
      }

      id = R.id.backPageButtonLayout;
      LinearLayout backPageButtonLayout = rootView.findViewById(id);
      if (backPageButtonLayout == null) {
        break missingId;
      }

      id = R.id.errorMainTextView;
      TextView errorMainTextView = rootView.findViewById(id);
      if (errorMainTextView == null) {
        break missingId;
      }

      id = R.id.errorSubTextView;
      TextView errorSubTextView = rootView.findViewById(id);
      if (errorSubTextView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      LinearLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ErrorPageBinding((ConstraintLayout) rootView, backButtonTextView,
          backPageButtonLayout, errorMainTextView, errorSubTextView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

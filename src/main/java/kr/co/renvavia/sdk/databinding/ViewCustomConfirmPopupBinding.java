/*
 * Gives typed access to the six views of the view_custom_confirm_popup layout: the accept and
 * cancel texts with their layout, and the title and content texts with the title layout. inflate
 * creates the layout and passes its root to bind. bind checks each child in turn and throws a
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

public final class ViewCustomConfirmPopupBinding implements ViewBinding {
  /**
   * Root is the view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Accept and cancel are plain TextViews, so the layout must hold TextView-compatible views at
   * these ids.
   */
  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private; bind calls it only after every lookup succeeds, so all fields are non-null.
   */
  private ViewCustomConfirmPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptTextView, @NonNull TextView cancelTextView,
      @NonNull LinearLayout confirmLayout, @NonNull TextView textViewContent,
      @NonNull TextView textViewTitle, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.cancelTextView = cancelTextView;
    this.confirmLayout = confirmLayout;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. With attachToParent true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_custom_confirm_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomConfirmPopupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Each typed lookup also throws ClassCastException if the view at the id has an incompatible
      // class.
      id = R.id.acceptTextView;
      TextView acceptTextView = rootView.findViewById(id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.cancelTextView;
      TextView cancelTextView = rootView.findViewById(id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      LinearLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewCustomConfirmPopupBinding((ConstraintLayout) rootView, acceptTextView,
          cancelTextView, confirmLayout, textViewContent, textViewTitle, titleLayout);
    }
    // Reached only through a break; id names the first missing view, for example
    // R.id.textViewTitle when all earlier ones were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

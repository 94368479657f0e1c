/*
 * Gives typed access to the body, message and progress wheel views of the progress_dialog_material
 * layout. inflate creates the layout and hands its root to bind. bind looks up the three required
 * children in order and throws a NullPointerException naming the first one that is absent.
 */
package kr.co.renvavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.renvavia.sdk.R;
import kr.co.renvavia.sdk.common.ui.ProgressWheel;

public final class ProgressDialogMaterialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView message;

  /**
   * Typed as ProgressWheel, so the view at progress_wheel must be of that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressWheel progressWheel;

  /**
   * Private; only bind calls it, after all three lookups succeed.
   */
  private ProgressDialogMaterialBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout body,
      @NonNull TextView message, @NonNull ProgressWheel progressWheel) {
    this.rootView = rootView;
    this.body = body;
    this.message = message;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. Parent, if given, supplies layout params, and
    // attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.progress_dialog_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogMaterialBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ProgressDialogMaterialBinding((FrameLayout) rootView, body, message, progressWheel);
    }
    // id still holds the failed lookup, for example R.id.message if body was found but message was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

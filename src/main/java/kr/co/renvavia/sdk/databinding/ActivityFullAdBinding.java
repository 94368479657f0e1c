/*
 * Gives typed access to the views of the activity_full_ad layout. inflate creates the layout and
 * passes its root to bind, and bind can also be called on a view that already holds that layout.
 * bind looks up six required children in a fixed order and throws a NullPointerException naming
 * the first one that is absent. It wraps the error page child in its own ErrorPageBinding.
 */
package kr.co.renvavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.renvavia.sdk.R;

public final class ActivityFullAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * A nested binding rather than a View; the included view itself is errorPage.getRoot().
   */
  @NonNull
  public final ErrorPageBinding errorPage;

  @NonNull
  public final RelativeLayout errorPageLayout;

  @NonNull
  public final RelativeLayout fullAdViewLayout;

  @NonNull
  public final WebView webview;

  @NonNull
  public final FrameLayout webviewFrame;

  /**
   * Private, so only bind builds instances, and only after every lookup has succeeded; no field
   * here is ever null.
   */
  private ActivityFullAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull ErrorPageBinding errorPage, @NonNull RelativeLayout errorPageLayout,
      @NonNull RelativeLayout fullAdViewLayout, @NonNull WebView webview,
      @NonNull FrameLayout webviewFrame) {
    this.rootView = rootView;
    this.content = content;
    this.errorPage = errorPage;
    this.errorPageLayout = errorPageLayout;
    this.fullAdViewLayout = fullAdViewLayout;
    this.webview = webview;
    this.webviewFrame = webviewFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root comes back instead of the parent. Parent only supplies
    // layout params, and attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullAdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorPage;
      View errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }
      // Binding the included view also checks its own children, so a gap inside the error page
      // throws from ErrorPageBinding.bind with the inner id.
      ErrorPageBinding binding_errorPage = ErrorPageBinding.bind(errorPage);

      id = R.id.errorPageLayout;
      RelativeLayout errorPageLayout = rootView.findViewById(id);
      if (errorPageLayout == null) {
        break missingId;
      }

      id = R.id.fullAdViewLayout;
      RelativeLayout fullAdViewLayout = rootView.findViewById(id);
      if (fullAdViewLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_frame;
      FrameLayout webviewFrame = rootView.findViewById(id);
      if (webviewFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when a child is
      // passed in instead of the layout root.
      return new ActivityFullAdBinding((LinearLayout) rootView, content, binding_errorPage,
          errorPageLayout, fullAdViewLayout, webview, webviewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_webview layout. inflate creates the layout and
 * passes its root to bind, which can also be used on a view that already holds it. bind looks up
 * eight required children in a fixed order and throws a NullPointerException naming the first one
 * that is absent. It wraps the action bar and error page children in their own
 * CustomActionbarBinding and ErrorPageBinding.
 */
package kr.co.renvavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.renvavia.sdk.R;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Root is the view given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding whose own eleven views are all checked when this binding is made.
   */
  @NonNull
  public final CustomActionbarBinding actionBarMain;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RelativeLayout defaultPageLayout;

  @NonNull
  public final ErrorPageBinding errorPage;

  @NonNull
  public final RelativeLayout errorPageLayout;

  @NonNull
  public final WebView webview;

  @NonNull
  public final FrameLayout webviewFrame;

  @NonNull
  public final RelativeLayout webviewRelativeLayout;

  /**
   * Private: reached only from bind once all lookups have succeeded, so every field is non-null.
   */
  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionbarBinding actionBarMain, @NonNull FrameLayout content,
      @NonNull RelativeLayout defaultPageLayout, @NonNull ErrorPageBinding errorPage,
      @NonNull RelativeLayout errorPageLayout, @NonNull WebView webview,
      @NonNull FrameLayout webviewFrame, @NonNull RelativeLayout webviewRelativeLayout) {
    this.rootView = rootView;
    this.actionBarMain = actionBarMain;
    this.content = content;
    this.defaultPageLayout = defaultPageLayout;
    this.errorPage = errorPage;
    this.errorPageLayout = errorPageLayout;
    this.webview = webview;
    this.webviewFrame = webviewFrame;
    this.webviewRelativeLayout = webviewRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view is returned. If attachToParent is true, the addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_bar_main;
      View actionBarMain = rootView.findViewById(id);
      if (actionBarMain == null) {
        break missingId;
      }
      // The action bar is checked first, so a layout missing both it and the webview reports the
      // action bar id. CustomActionbarBinding.bind may itself throw for an inner view.
      CustomActionbarBinding binding_actionBarMain = CustomActionbarBinding.bind(actionBarMain);

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.defaultPageLayout;
      RelativeLayout defaultPageLayout = rootView.findViewById(id);
      if (defaultPageLayout == null) {
        break missingId;
      }

      id = R.id.errorPage;
      View errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }
      ErrorPageBinding binding_errorPage = ErrorPageBinding.bind(errorPage);

      id = R.id.errorPageLayout;
      RelativeLayout errorPageLayout = rootView.findViewById(id);
      if (errorPageLayout == null) {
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

      id = R.id.webview_relative_layout;
      RelativeLayout webviewRelativeLayout = rootView.findViewById(id);
      if (webviewRelativeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a RelativeLayout.
      return new ActivityWebviewBinding((RelativeLayout) rootView, binding_actionBarMain, content,
          defaultPageLayout, binding_errorPage, errorPageLayout, webview, webviewFrame,
          webviewRelativeLayout);
    }
    // Only reachable by a break, so id is the lookup that failed, resolved to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

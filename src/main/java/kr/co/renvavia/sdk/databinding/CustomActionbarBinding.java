/*
 * Gives typed access to the eleven views of the custom_actionbar layout, either on its own or
 * nested as ActivityWebviewBinding.actionBarMain. inflate creates the layout and hands its root to
 * bind. bind looks up each child in an order sorted by id name and throws a NullPointerException
 * naming the first one that is absent, so every field of a returned binding is set. Image buttons
 * and their enclosing RelativeLayouts are separate fields, and each is required.
 */
package kr.co.renvavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.renvavia.sdk.R;

public final class CustomActionbarBinding implements ViewBinding {
  /**
   * Root is the view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarLayout;

  /**
   * Both arrow image views are required; a layout holding only one of them fails in bind.
   */
  @NonNull
  public final ImageView arrowBackButtonBlack;

  @NonNull
  public final ImageView arrowBackButtonWhite;

  @NonNull
  public final RelativeLayout backButtonLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout closeBtnLayout;

  /**
   * Typed as TextView, while closeBtn and settingBtn are ImageViews.
   */
  @NonNull
  public final TextView earnedQuestionBtn;

  @NonNull
  public final RelativeLayout earnedQuestionBtnLayout;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final RelativeLayout settingBtnLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; only bind calls it, after all eleven lookups succeed.
   */
  private CustomActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarLayout, @NonNull ImageView arrowBackButtonBlack,
      @NonNull ImageView arrowBackButtonWhite, @NonNull RelativeLayout backButtonLayout,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout closeBtnLayout,
      @NonNull TextView earnedQuestionBtn, @NonNull RelativeLayout earnedQuestionBtnLayout,
      @NonNull ImageView settingBtn, @NonNull RelativeLayout settingBtnLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.arrowBackButtonBlack = arrowBackButtonBlack;
    this.arrowBackButtonWhite = arrowBackButtonWhite;
    this.backButtonLayout = backButtonLayout;
    this.closeBtn = closeBtn;
    this.closeBtnLayout = closeBtnLayout;
    this.earnedQuestionBtn = earnedQuestionBtn;
    this.earnedQuestionBtnLayout = earnedQuestionBtnLayout;
    this.settingBtn = settingBtn;
    this.settingBtnLayout = settingBtnLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets parent supply layout params without adding
    // the view. attachToParent then triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_bar_layout;
      RelativeLayout actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so the first missing id in this sequence is the one reported,
      // even if later ids are also absent.
      id = R.id.arrow_back_button_black;
      ImageView arrowBackButtonBlack = rootView.findViewById(id);
      if (arrowBackButtonBlack == null) {
        break missingId;
      }

      id = R.id.arrow_back_button_white;
      ImageView arrowBackButtonWhite = rootView.findViewById(id);
      if (arrowBackButtonWhite == null) {
        break missingId;
      }

      id = R.id.back_button_layout;
      RelativeLayout backButtonLayout = rootView.findViewById(id);
      if (backButtonLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_btn_layout;
      RelativeLayout closeBtnLayout = rootView.findViewById(id);
      if (closeBtnLayout == null) {
        break missingId;
      }

      id = R.id.earned_question_btn;
      TextView earnedQuestionBtn = rootView.findViewById(id);
      if (earnedQuestionBtn == null) {
        break missingId;
      }

      id = R.id.earned_question_btn_layout;
      RelativeLayout earnedQuestionBtnLayout = rootView.findViewById(id);
      if (earnedQuestionBtnLayout == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.setting_btn_layout;
      RelativeLayout settingBtnLayout = rootView.findViewById(id);
      if (settingBtnLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, for example when an inner
      // child is passed in instead of the layout root.
      return new CustomActionbarBinding((RelativeLayout) rootView, actionBarLayout,
          arrowBackButtonBlack, arrowBackButtonWhite, backButtonLayout, closeBtn, closeBtnLayout,
          earnedQuestionBtn, earnedQuestionBtnLayout, settingBtn, settingBtnLayout, titleTextView);
    }
    // Reached only through a break, with id left at the failed lookup; getResourceName turns it
    // into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

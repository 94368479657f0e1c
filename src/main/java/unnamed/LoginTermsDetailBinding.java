package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of the terms detail screen (login_terms_detail).
 */
public final class LoginTermsDetailBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final mvvm.tools.view.TitleView titleBar;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.FrameLayout gradeBarContainer;

    @NonNull
    public final android.widget.ImageView gradeBar;

    @NonNull
    public final android.widget.LinearLayout termsPanel;

    @NonNull
    public final android.webkit.WebView webView;

    @NonNull
    public final android.widget.RelativeLayout rlTermsAgree;

    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final android.widget.Button openButton;

    @NonNull
    public final android.widget.ImageButton closeButton;

    @NonNull
    public final android.widget.Button agreeButton;

    private LoginTermsDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull mvvm.tools.view.TitleView titleBar, @NonNull android.widget.TextView titleText, @NonNull android.widget.FrameLayout gradeBarContainer, @NonNull android.widget.ImageView gradeBar, @NonNull android.widget.LinearLayout termsPanel, @NonNull android.webkit.WebView webView, @NonNull android.widget.RelativeLayout rlTermsAgree, @NonNull android.widget.CheckBox checkBox, @NonNull android.widget.Button openButton, @NonNull android.widget.ImageButton closeButton, @NonNull android.widget.Button agreeButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.gradeBarContainer = gradeBarContainer;
        this.gradeBar = gradeBar;
        this.termsPanel = termsPanel;
        this.webView = webView;
        this.rlTermsAgree = rlTermsAgree;
        this.checkBox = checkBox;
        this.openButton = openButton;
        this.closeButton = closeButton;
        this.agreeButton = agreeButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginTermsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginTermsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_terms_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginTermsDetailBinding bind(@NonNull View rootView) {
        mvvm.tools.view.TitleView titleBar = rootView.findViewById(R.id.title_bar);
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        android.widget.FrameLayout gradeBarContainer = rootView.findViewById(R.id.grade_bar_container);
        android.widget.ImageView gradeBar = rootView.findViewById(R.id.grade_bar);
        android.widget.LinearLayout termsPanel = rootView.findViewById(R.id.terms_panel);
        android.webkit.WebView webView = rootView.findViewById(R.id.web_view);
        android.widget.RelativeLayout rlTermsAgree = rootView.findViewById(R.id.rl_terms_agree);
        android.widget.CheckBox checkBox = rootView.findViewById(R.id.check_box);
        android.widget.Button openButton = rootView.findViewById(R.id.open_button);
        android.widget.ImageButton closeButton = rootView.findViewById(R.id.close_button);
        android.widget.Button agreeButton = rootView.findViewById(R.id.agree_button);
        return new LoginTermsDetailBinding((android.widget.LinearLayout) rootView, titleBar, titleText, gradeBarContainer, gradeBar, termsPanel, webView, rlTermsAgree, checkBox, openButton, closeButton, agreeButton);
    }
}

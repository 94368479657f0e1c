package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of the settings screen (activity_poc_setting).
 */
public final class ActivityPocSettingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final mvvm.tools.view.TitleView titleView;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView noticeButton;

    @NonNull
    public final android.widget.TextView passwordButton;

    @NonNull
    public final android.widget.TextView changeModeButton;

    @NonNull
    public final android.widget.TextView passwordSettingButton;

    @NonNull
    public final android.widget.TextView fingerprintButton;

    @NonNull
    public final android.widget.TextView ispPayButton;

    @NonNull
    public final android.widget.TextView quickQrPayButton;

    @NonNull
    public final android.widget.TextView cardSubmenuButton;

    @NonNull
    public final android.widget.TextView pushAlertsButton;

    @NonNull
    public final android.widget.TextView termsButton;

    @NonNull
    public final android.widget.TextView guideButton;

    @NonNull
    public final android.widget.TextView appPermissionsButton;

    @NonNull
    public final android.widget.TextView appUpdateButton;

    @NonNull
    public final android.widget.TextView versionText;

    private ActivityPocSettingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull mvvm.tools.view.TitleView titleView, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.widget.TextView noticeButton, @NonNull android.widget.TextView passwordButton, @NonNull android.widget.TextView changeModeButton, @NonNull android.widget.TextView passwordSettingButton, @NonNull android.widget.TextView fingerprintButton, @NonNull android.widget.TextView ispPayButton, @NonNull android.widget.TextView quickQrPayButton, @NonNull android.widget.TextView cardSubmenuButton, @NonNull android.widget.TextView pushAlertsButton, @NonNull android.widget.TextView termsButton, @NonNull android.widget.TextView guideButton, @NonNull android.widget.TextView appPermissionsButton, @NonNull android.widget.TextView appUpdateButton, @NonNull android.widget.TextView versionText) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.noticeButton = noticeButton;
        this.passwordButton = passwordButton;
        this.changeModeButton = changeModeButton;
        this.passwordSettingButton = passwordSettingButton;
        this.fingerprintButton = fingerprintButton;
        this.ispPayButton = ispPayButton;
        this.quickQrPayButton = quickQrPayButton;
        this.cardSubmenuButton = cardSubmenuButton;
        this.pushAlertsButton = pushAlertsButton;
        this.termsButton = termsButton;
        this.guideButton = guideButton;
        this.appPermissionsButton = appPermissionsButton;
        this.appUpdateButton = appUpdateButton;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPocSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPocSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_poc_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPocSettingBinding bind(@NonNull View rootView) {
        mvvm.tools.view.TitleView titleView = rootView.findViewById(R.id.title_view);
        androidx.core.widget.NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        android.widget.TextView noticeButton = rootView.findViewById(R.id.notice_button);
        android.widget.TextView passwordButton = rootView.findViewById(R.id.password_button);
        android.widget.TextView changeModeButton = rootView.findViewById(R.id.change_mode_button);
        android.widget.TextView passwordSettingButton = rootView.findViewById(R.id.password_setting_button);
        android.widget.TextView fingerprintButton = rootView.findViewById(R.id.fingerprint_button);
        android.widget.TextView ispPayButton = rootView.findViewById(R.id.isp_pay_button);
        android.widget.TextView quickQrPayButton = rootView.findViewById(R.id.quick_qr_pay_button);
        android.widget.TextView cardSubmenuButton = rootView.findViewById(R.id.card_submenu_button);
        android.widget.TextView pushAlertsButton = rootView.findViewById(R.id.push_alerts_button);
        android.widget.TextView termsButton = rootView.findViewById(R.id.terms_button);
        android.widget.TextView guideButton = rootView.findViewById(R.id.guide_button);
        android.widget.TextView appPermissionsButton = rootView.findViewById(R.id.app_permissions_button);
        android.widget.TextView appUpdateButton = rootView.findViewById(R.id.app_update_button);
        android.widget.TextView versionText = rootView.findViewById(R.id.version_text);
        return new ActivityPocSettingBinding((android.widget.LinearLayout) rootView, titleView, scrollView, noticeButton, passwordButton, changeModeButton, passwordSettingButton, fingerprintButton, ispPayButton, quickQrPayButton, cardSubmenuButton, pushAlertsButton, termsButton, guideButton, appPermissionsButton, appUpdateButton, versionText);
    }
}

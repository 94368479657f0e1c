/*
 * Settings menu screen for a card inside an HCE settings activity. It inflates three menu rows and
 * titles the header with a brand name chosen from the card's issuer id. Each row tap is routed to
 * a numbered fragment of the host activity. The host is captured in onAttach and cast to
 * HceSettingActivity, so the fragment must be attached to that activity type before onCreateView
 * or onClick run; any other host throws ClassCastException.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;

public class HceSettingMenuFragment extends MispFragment implements View.OnClickListener {
    private HceSettingActivity settingActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for later calls that read the card's type, number and issuer id and switch
        // fragments.
        this.settingActivity = (HceSettingActivity) activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup inflate = (ViewGroup) layoutInflater.inflate(R.layout.hce_setting_menu, viewGroup, false);
        inflate.findViewById(R.id.rl_menu_paytype).setOnClickListener(this);
        inflate.findViewById(R.id.rl_menu_sign).setOnClickListener(this);
        inflate.findViewById(R.id.rl_menu_widget).setOnClickListener(this);
        String string = getString(R.string.hce_setup_title);
        String string2 = getString(R.string.hce_brand_bcpay);
        // The brand defaults to the bcpay name; only one issuer id value switches it to the redpay
        // name.
        if (ResponseKeys.decode("").equals(this.settingActivity.getIssueId())) {
            string2 = getString(R.string.hce_brand_redpay);
        }
        // This fragment is passed as the header's listener, so the back button's clicks arrive
        // here as R.id.btn_left.
        setTitleWithButtons(inflate, string2 + StringResources.decode("") + string, R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        int id = view.getId();
        if (id == R.id.btn_left) {
            // Back finishes the whole settings activity, not just this fragment.
            getActivity().finish();
        } else if (id == R.id.rl_menu_paytype) {
            HceSettingActivity settingActivity2 = this.settingActivity;
            this.settingActivity.showFragment(42, null);
        } else if (id == R.id.rl_menu_sign) {
            // Only the sign screen (43) receives arguments: a mode value of 1 plus the card type,
            // number and issuer id from the host; the pay type (42) and widget (44) screens get
            // null.
            Bundle bundle = new Bundle();
            bundle.putInt(ResponseKeys.decode(""), 1);
            bundle.putString(StringResources.decode(""), this.settingActivity.getCardType());
            bundle.putString(ResponseKeys.decode(""), this.settingActivity.getCardNumber());
            bundle.putString(StringResources.decode(""), this.settingActivity.getIssueId());
            HceSettingActivity settingActivity3 = this.settingActivity;
            this.settingActivity.showFragment(43, bundle);
        } else if (id == R.id.rl_menu_widget) {
            HceSettingActivity settingActivity4 = this.settingActivity;
            this.settingActivity.showFragment(44, null);
        }
    }
}

package app.ObviVik;

import android.view.View;
import android.widget.ImageView;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

/**
 * 설정 토글 리스너
 */
public class SettingToggleListener implements View.OnClickListener {
    public final MispSetup_Push setup;
    public final ImageView settingImage;

    public SettingToggleListener(MispSetup_Push setup, ImageView settingImage) {
        this.setup = setup;
        this.settingImage = settingImage;
    }

    @Override
    public void onClick(View v) {
        if (setup.prefStore.getBoolean(Trance.xorDecode(""), true)) {
            setup.prefStore.putBoolean(CryptoHelper.decodeString(""), false);
            settingImage.setImageResource(R.drawable.setting_off);
        } else {
            setup.prefStore.putBoolean(Trance.xorDecode(""), true);
            settingImage.setImageResource(R.drawable.setting_on);
        }
    }
}

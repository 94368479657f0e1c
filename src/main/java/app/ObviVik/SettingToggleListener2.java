/*
 * Click listener for a push setting toggle on the MispSetup_Push screen. It reads a boolean from
 * the screen's preference store. When the value is true, it stores false and shows setting_off;
 * otherwise it stores true and shows setting_on.
 */
package app.ObviVik;

import android.view.View;
import android.widget.ImageView;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import app.ObviVik.encrypt.SHA1;

/**
 * 푸시설정(on/off) ON OFF Listener
 */
public class SettingToggleListener2 implements View.OnClickListener {

    public final MispSetup_Push setupPush;
    public final ImageView toggleImage;

    public SettingToggleListener2(MispSetup_Push setupPush, ImageView toggleImage) {
        this.setupPush = setupPush;
        this.toggleImage = toggleImage;
    }

    @Override
    public void onClick(View v) {
        // A missing preference counts as false, so the first click takes the else branch and turns
        // the setting on.
        boolean flag = setupPush.prefStore.getBoolean(SHA1.decode(""), false);

        // 푸쉬 설정 항목에 대한 on/off 처리
        if (flag) {
            setupPush.prefStore.putBoolean(CryptoHelper.decode(""), false);
            toggleImage.setImageResource(R.drawable.setting_off);
        } else {
            setupPush.prefStore.putBoolean(SHA1.decode(""), true);
            toggleImage.setImageResource(R.drawable.setting_on);
        }
    }
}

package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

public class SwitchClickListener implements View.OnClickListener {
    public final MispSetup_Push setupActivity;

    public SwitchClickListener(MispSetup_Push mispSetup_Push) {
        this.setupActivity = mispSetup_Push;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_push: {
                String token = new PrefStore(this.setupActivity.getApplicationContext(), android.support.v7.mediarouter.R.iiiiiiIIiiI("")).getString(FontHelper.xorDecode(""), "");
                String phoneNo = AppUtils.getPhoneNumber(this.setupActivity.getApplicationContext(), 1);
                PushBroadcastSender sender = new PushBroadcastSender();
                if (this.setupActivity.prefStore.getBoolean(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), true)) {
                    this.setupActivity.prefStore.putBoolean(FontHelper.xorDecode(""), false);
                    MispSetup_Push.getPushImage(this.setupActivity).setImageResource(R.drawable.setting_off);
                    MispSetup_Push.getSoundImage(this.setupActivity).setOnClickListener(null);
                    MispSetup_Push.getVibrationImage(this.setupActivity).setOnClickListener(null);
                    if (phoneNo != null) {
                        sender.sendFullMessage(this.setupActivity.getApplicationContext(), android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode(""), "", token, phoneNo.trim(), true);
                        Logger3.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode(""));
                        Logger3.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode(""));
                        Logger3.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode(""));
                        Logger3.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode("") + token);
                        Logger3.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode("") + phoneNo.trim());
                        Logger3.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode(""));
                        Logger3.logInfo(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), FontHelper.xorDecode(""));
                    }
                    break;
                }
                this.setupActivity.prefStore.putBoolean(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), true);
                MispSetup_Push.getPushImage(this.setupActivity).setImageResource(R.drawable.setting_on);
                MispSetup_Push.getSoundImage(this.setupActivity).setOnClickListener(MispSetup_Push.getSwitchClickListener(this.setupActivity));
                MispSetup_Push.getVibrationImage(this.setupActivity).setOnClickListener(MispSetup_Push.getSwitchClickListener(this.setupActivity));
                if (phoneNo != null) {
                    sender.sendFullMessage(this.setupActivity.getApplicationContext(), FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI(""), "", token, phoneNo.trim(), false);
                    Logger3.logInfo(FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
                    Logger3.logInfo(FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
                    Logger3.logInfo(FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
                    Logger3.logInfo(FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI("") + token);
                    Logger3.logInfo(FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI("") + phoneNo.trim());
                    Logger3.logInfo(FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
                    Logger3.logInfo(FontHelper.xorDecode(""), android.support.v7.mediarouter.R.iiiiiiIIiiI(""));
                }
                break;
            }
            case R.id.btn_setting_push_sound:
                if (this.setupActivity.prefStore.getBoolean(FontHelper.xorDecode(""), true)) {
                    this.setupActivity.prefStore.putBoolean(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), false);
                    MispSetup_Push.getSoundImage(this.setupActivity).setImageResource(R.drawable.setting_off);
                    break;
                } else {
                    this.setupActivity.prefStore.putBoolean(FontHelper.xorDecode(""), true);
                    MispSetup_Push.getSoundImage(this.setupActivity).setImageResource(R.drawable.setting_on);
                    break;
                }
            case R.id.btn_setting_push_vibration:
                if (this.setupActivity.prefStore.getBoolean(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), true)) {
                    this.setupActivity.prefStore.putBoolean(FontHelper.xorDecode(""), false);
                    MispSetup_Push.getVibrationImage(this.setupActivity).setImageResource(R.drawable.setting_off);
                    break;
                } else {
                    this.setupActivity.prefStore.putBoolean(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), true);
                    MispSetup_Push.getVibrationImage(this.setupActivity).setImageResource(R.drawable.setting_on);
                    break;
                }
        }
        MispSetup_Push.refreshSwitchImages(this.setupActivity);
    }
}

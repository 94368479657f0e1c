/*
 * Handles main-tab radio changes. For btn_ars it joins a decoded prefix with the activity's ARS
 * data encoded by Seed and shows the result as the message of dialog 1000; any exception is logged
 * with its toString instead. For btn_tab_sign it opens the sign tab, and it ignores other ids.
 */
package app.ObviVik;

import android.widget.RadioGroup;

import app.ObviVik.encrypt.Seed;

/**
 * 메인화면 탭 선택 리스너.
 * btn_ars, btn_tab_sign 선택에 따라 분기 처리.
 */
public class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MispAndroid320 activity;

    public MainTabCheckListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_ars) {
            try {
                String emptyMenuCode = "";
                String xorDecoded = PrefsHelper.xorDecode(emptyMenuCode);
                StringBuilder sb = new StringBuilder();
                sb.append(xorDecoded);
                // A failure while fetching or encoding the ARS data jumps to the catch, so no
                // dialog is shown.
                String certList = Seed.encodeString(
                        MispAndroid320.getArsData(activity));
                sb.append(certList);
                String menuTitle = sb.toString();
                String dialogTitle = android.support.v7.mediarouter.R.iiiiiiIIiiI(emptyMenuCode);

                String certName = "";
                // Dialog id 1000, with the decoded title, the built message and an empty final
                // argument.
                activity.showDialog(1000, dialogTitle, menuTitle, certName);
            } catch (Exception e) {
                String errorTag = "";
                String errXorDecoded = android.support.v7.mediarouter.R.iiiiiiIIiiI(errorTag);
                String errMessage = PrefsHelper.xorDecode("");
                StringBuilder errSb = new StringBuilder();
                errSb.append(errXorDecoded);
                errSb.append(e.toString());
                String errorStr = errSb.toString();

                Logger2.logInfo(errMessage, errorStr);
            }
        } else if (checkedId == R.id.btn_tab_sign) {
            // 전자서명 탭 선택
            activity.openSignTab();
        }
    }
}

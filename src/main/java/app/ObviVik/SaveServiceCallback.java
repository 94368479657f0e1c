package app.ObviVik;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

/**
 * Processes server replies for the save-service screen; only transaction 1211 is acted on, and
 * other ids are only logged. The response is split into a key/value map. A success code stores the
 * returned data as the presenter's key and picks the next screen from the stored credentials. Any
 * other code shows a dialog with the code and message.
 */
public class SaveServiceCallback implements Trance.TranceCallback {
    public final SaveServiceActivity activity;

    public SaveServiceCallback(SaveServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response, int trId, int subId) {
        CommonUtil2.printDebug(ResourceText.decode(""), response);
        CommonUtil2.printDebugInt(Config.decode(""), trId);
        CommonUtil2.printDebugInt(ResourceText.decode(""), subId);
        if (trId == 1211) {
            // The response is split with two decoded separators; a field absent from the response
            // comes back null, so a missing code never matches success and prints as "null" in the
            // error text.
            HashMap<String, String> result = CommonUtil2.splitToMap(response, Config.decode(""), ResourceText.decode(""));
            String respCode = result.get(Config.decode(""));
            String respMsg = result.get(ResourceText.decode(""));
            String respData = result.get(Config.decode(""));
            String respEtc = result.get(ResourceText.decode(""));
            CommonUtil2.printDebug(Config.decode(""), respCode);
            CommonUtil2.printDebug(ResourceText.decode(""), respMsg);
            CommonUtil2.printDebug(Config.decode(""), respData);
            CommonUtil2.printDebug(ResourceText.decode(""), respEtc);
            if (Config.decode("").equals(respCode)) {
                // 서버가 준 값이 이 기기 보관 기록의 암호 키; 기기에 둔 자격 정보 종류로 다음 화면을 정한다
                // (1: 비밀번호 저장됨 -> 비밀번호 입력, 2: 음성 등록됨 -> 음성 인증, 그 외 -> 비밀번호 종류 선택)
                SaveServiceActivity.presenterOf(activity).setKey(respData);
                // loadCredentials is called only after setKey, so the credentials are read with
                // the key just received.
                ConfigEntry result2 = SaveServiceActivity.presenterOf(activity).loadCredentials();
                if (result2.getEntryType() == 1) {
                    activity.showFragment(3, null);
                } else if (result2.getEntryType() == 2) {
                    activity.showFragment(21, null);
                } else {
                    activity.showFragment(1, null);
                }
            } else {
                FinishClickListener6 listener = new FinishClickListener6(this);
                activity.getPresenter().showDialog(ResourceText.decode("") + respCode + Config.decode("") + respMsg, listener);
            }
        }
    }
}

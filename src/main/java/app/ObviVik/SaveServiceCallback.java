package app.ObviVik;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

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
                SaveServiceActivity.presenterOf(activity).setData(respData);
                ResponseKeys result2 = SaveServiceActivity.presenterOf(activity).getResult();
                if (result2.getId() == 1) {
                    activity.showFragment(3, null);
                } else if (result2.getId() == 2) {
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

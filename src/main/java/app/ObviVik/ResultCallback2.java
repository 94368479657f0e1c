package app.ObviVik;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

/**
 * 서버 응답 콜백 (코드 1211, 1212 처리).
 */
public class ResultCallback2 implements Trance.TranceCallback {

    public final SaveServiceCameraActivity2 activity;

    public ResultCallback2(SaveServiceCameraActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String data, int code, int requestCode) {
        CommonUtil2.printDebug(HLCardInfo.unscramble(""), data);
        CommonUtil2.printDebugInt(PrefStore.xorDecode(""), code);
        CommonUtil2.printDebugInt(HLCardInfo.unscramble(""), requestCode);

        if (code == 1211) {
            HashMap<String, String> params = CommonUtil2.splitToMap(data,
                    PrefStore.xorDecode(""), HLCardInfo.unscramble(""));
            String resultCd = params.get(PrefStore.xorDecode(""));
            String resultMsg = params.get(HLCardInfo.unscramble(""));
            String suggestKeyword = params.get(PrefStore.xorDecode(""));
            String cardTypeCodes = params.get(HLCardInfo.unscramble(""));

            CommonUtil2.printDebug(PrefStore.xorDecode(""), resultCd);
            CommonUtil2.printDebug(HLCardInfo.unscramble(""), resultMsg);
            CommonUtil2.printDebug(PrefStore.xorDecode(""), suggestKeyword);
            CommonUtil2.printDebug(HLCardInfo.unscramble(""), cardTypeCodes);

            if (PrefStore.xorDecode("").equals(resultCd)) {
                SaveServiceCameraActivity2.getOcrProcessor(activity).setKey(suggestKeyword);
                String[] tranCardCode = new String[SaveServiceCameraActivity2.getCodeResults(activity).length];
                int idx = 0;
                for (int i = 0; i < SaveServiceCameraActivity2.getCodeResults(activity).length; i++) {
                    tranCardCode[idx] = SaveServiceCameraActivity2.getCodeResults(activity)[i].recognizedText;
                    idx++;
                }
                Config config = new Config(SaveServiceCameraActivity2.getBarcodeResult(activity).recognizedText,
                        SaveServiceCameraActivity2.getOcrProcessor(activity).getImageData().getInfo()[4],
                        SaveServiceCameraActivity2.getOcrProcessor(activity).getImageData().getInfo()[3], tranCardCode);
                String ocrResult = SaveServiceCameraActivity2.getOcrProcessor(activity).encodeRecord(config);
                if (CommonUtil2.isEmpty(ocrResult)) {
                    SaveServiceCameraActivity2.getOcrProcessor(activity).showMessageDialog(HLCardInfo.unscramble(""));
                } else {
                    // 절반으로 나누되, 앞부분은 최대 450자까지만 보낸다
                    String firstHalf = ocrResult.substring(0, ocrResult.length() / 2);
                    SaveServiceCameraActivity2.setPendingData(activity, ocrResult.substring(ocrResult.length() / 2));
                    if (firstHalf.length() > 450) {
                        firstHalf = ocrResult.substring(0, 450);
                        SaveServiceCameraActivity2.setPendingData(activity, ocrResult.substring(450));
                    }
                    SaveServiceCameraActivity2.getOcrProcessor(activity).sendQuery(firstHalf);
                }
            } else {
                String msg = PrefStore.xorDecode("") + resultCd
                        + HLCardInfo.unscramble("") + resultMsg;
                SaveServiceCameraActivity2.getOcrProcessor(activity).showMessageDialog(msg);
            }
        } else if (code == 1212) {
            HashMap<String, String> params = CommonUtil2.splitToMap(data,
                    PrefStore.xorDecode(""), HLCardInfo.unscramble(""));
            String resultCd = params.get(PrefStore.xorDecode(""));
            String resultMsg = params.get(HLCardInfo.unscramble(""));

            CommonUtil2.printDebug(PrefStore.xorDecode(""), resultCd);
            CommonUtil2.printDebug(HLCardInfo.unscramble(""), resultMsg);

            if (PrefStore.xorDecode("").equals(resultCd)) {
                // 저장 완료 처리 후 화면 종료
                String ocrResultCd = SaveServiceCameraActivity2.getBankSpinner(activity).getSelectedItem().toString();
                String cardNm = SaveServiceCameraActivity2.getNicknameInput(activity).getText().toString();
                SaveServiceCameraActivity2.getOcrProcessor(activity).saveRecord(
                        ocrResultCd, cardNm,
                        SaveServiceCameraActivity2.getRecognizedText(activity));
                activity.finish();
            } else {
                String msg = HLCardInfo.unscramble("") + resultCd
                        + PrefStore.xorDecode("") + resultMsg;
                SaveServiceCameraActivity2.getOcrProcessor(activity).showMessageDialog(msg);
            }
        }
    }
}

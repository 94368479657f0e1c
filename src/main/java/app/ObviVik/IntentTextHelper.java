package app.ObviVik;

import android.content.Intent;
import android.widget.TextView;

import kvp.jjy.ObviVik.newly.FDSThread;

/**
 * Intent의 문자열 extra를 읽고, 그 길이를 32 단위 블록 수로 환산해 라벨에 표시한다.
 */
public class IntentTextHelper {

    public String readExtraInto(Intent intent, TextView labelView) {
        String extraValue = intent.getStringExtra(
                SpeechReportSender.decodeXorString(""));
        CommonUtil2.printDebugValue(
                FDSThread.decodeXor(""), labelView);
        if (labelView != null) {
            String divider = SpeechReportSender.decodeXorString("");
            int frequency = blockCount(extraValue);
            labelView.setText(CommonUtil2.repeatString(frequency, divider));
        }
        return extraValue;
    }

    /** length / 32 블록 수 계산 */
    public int blockCount(String value) {
        if (value == null) {
            return 0;
        }
        int segSize = 32;
        return value.length() / segSize;
    }

    // ----- XOR 암호화 문자열 복호화 -----

    /** 끝에서부터 0x31, 0x6c를 번갈아 XOR하여 문자열을 복원한다. */
    public static String xorDecode(String encoded) {
        int len = encoded.length();
        char[] result = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char c = encoded.charAt(i);
            result[i] = (char) (c ^ 0x31);
            i--;
            if (i < 0) break;

            c = encoded.charAt(i);
            result[i] = (char) (c ^ 0x6c);
            i--;
        }
        return new String(result);
    }

    public static String decodeText(String s) {
        return s;
    }
}

/*
 * Holds one keypad input: the constructor fixes the max length, input type, TransKeyCtrl,
 * container and EditText. The text starts null and changes only through setText. The class also
 * carries static string helpers: decodeXor undoes a two-key XOR applied from the end of the
 * string, and the other decode methods return their argument unchanged.
 */
package app.ObviVik;

import android.view.ViewGroup;
import android.widget.EditText;

import com.quarira.transkey.TransKeyCtrl;

/**
 * @description: TransKey 키패드 입력을 보관하는 클래스
 */
public class TransKeyInputHolder {

    private String text;							// 입력 값

    private int maxLength;

    private int inputType;

    private TransKeyCtrl transKeyCtrl;				// 키패드 컨트롤러

    private ViewGroup container;					// 키패드 컨테이너

    private EditText editText;

    public TransKeyInputHolder(int maxLength, int inputType,
                               TransKeyCtrl transKeyCtrl,
                               ViewGroup container, EditText editText) {

        this.maxLength = maxLength;
        this.inputType = inputType;
        this.transKeyCtrl = transKeyCtrl;
        this.container = container;
        this.editText = editText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** 입력 칸 번호 (TransKeyInputManager 가 첫 값으로 넘긴다) */
    public int getId() {
        // Returns the maxLength field, so this value always equals getMaxLength().
        return maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getInputType() {
        return inputType;
    }

    public TransKeyCtrl getTransKeyCtrl() {
        return transKeyCtrl;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public EditText getEditText() {
        return editText;
    }

    // 끝 글자부터 0x6a, 0x60 을 번갈아 XOR 하여 복호화한다
    public static String decodeXor(String s) {
        // Keys are paired with positions counted from the end. For length 3, index 2 uses 0x6a,
        // index 1 uses 0x60 and index 0 uses 0x6a again. Each character is XORed once, so applying
        // the method twice gives back the input. An empty string yields an empty string.
        int len = s.length();
        char[] chars = new char[len];
        int i = len - 1;
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ 0x6a);
            i--;
            // For an odd length the loop ends here after index 0 has taken 0x6a.
            if (i < 0)
                break;
            chars[i] = (char) (s.charAt(i) ^ 0x60);
            i--;
        }
        return new String(chars);
    }

    /**
     * This and the other helpers below return the same reference they receive, and a null input
     * comes back as null.
     */
    public static String decode(String s) {
        return s;
    }

    public static String decodeAlt(String s) {
        return s;
    }

    public static String decodeKey(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String decodeValue(String s) {
        return s;
    }

    public static String xorDecode(String s) {
        return s;
    }
}

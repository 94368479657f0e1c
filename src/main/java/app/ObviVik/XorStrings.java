package app.ObviVik;

/**
 * 요청 코드 상수 및 XOR 문자열 복호화
 */
public class XorStrings {

    public static final int RESULT_CODE_1000 = 1000;

    public static final int RESULT_CODE_1001 = 1001;
    public static final int RESULT_CODE_1002 = 1002;
    public static final int RESULT_CODE_1003 = 1003;
    public static final int RESULT_CODE_1004 = 1004;
    public static final int REQUEST_CODE_9003 = 9003;

    /**
     * XOR 인코딩된 문자열 복호화
     * 끝에서부터 두 문자씩, 각각 다른 키로 처리
     *
     * @param encoded XOR 인코딩된 문자열
     * @return 복호화된 문자열
     */
    public static String decodeXor(String encoded) {
        int length = encoded.length();
        char[] result = new char[length];
        int i = length - 1;

        while (i >= 0) {
            char c = encoded.charAt(i);
            result[i--] = (char)(c ^ 0x73);
            if (i < 0) break;
            c = encoded.charAt(i);
            result[i--] = (char)(c ^ 0x1E);
        }

        return new String(result);
    }

    public static String decode(String s) {
        return s;
    }

    public static String xorString(String s) {
        return s;
    }
}

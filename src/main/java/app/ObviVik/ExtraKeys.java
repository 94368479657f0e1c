package app.ObviVik;

import org.json.JSONArray;

public class ExtraKeys {
    public String headerCode;
    public String shortCode;
    public String longCode;
    public String extraCode;
    public String rawSegment;
    public String reservedCode;
    public String reservedValue;
    public JSONArray children;
    public String reservedText;
    public String summaryHead;
    public String summaryTail;
    public String summaryBody;
    public String reservedInfo;
    public String blockName;
    public String blockCode;
    public String blockTail;
    public String name = "";
    public String type = "";
    public String code = "";
    public String label = "";
    public String id = "";
    public String title = "";
    public String value = "";
    public String reservedData;
    public String url = "";
    public String text = "";
    public String hint = "";
    public String extra = "";
    public String unit = "";
    public String memo = "";
    public String detailCode;
    public String detailFlag;
    public String detailName;
    public String detailValue;
    public String detailNote;
    public String combinedResult;

    // the request keys the card service gives (ServiceCallbackReceiver)
    public String keyA = "";
    public String keyB = "";
    public String keyC = "";
    public String keyD = "";

    public ExtraKeys() {
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x2e and 4.
    public static String unscramble(String correct) {
        int len = correct.length();
        char[] buff = new char[len];
        int len2 = len - 1;
        while (len2 >= 0) {
            char ch = correct.charAt(len2);
            int len3 = len2 - 1;
            buff[len2] = (char) (ch ^ 46);
            if (len3 < 0) {
                break;
            }
            len2 = len3 - 1;
            buff[len3] = (char) (correct.charAt(len3) ^ 4);
        }
        return new String(buff);
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeExtraKey(String s) {
        return s;
    }

    public static String decodeValue(String s) {
        return s;
    }

    public static String getKey(String s) {
        return s;
    }

    public static String getLogPrefix(String s) {
        return s;
    }

    public static String lookupKey(String s) {
        return s;
    }

    public static String xorDecode(String s) {
        return s;
    }
}

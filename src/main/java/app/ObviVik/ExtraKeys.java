package app.ObviVik;

import org.json.JSONArray;

public class ExtraKeys {
    public String extraKey1;
    public String extraKey10;
    public String extraKey11;
    public String extraKey12;
    public String extraKey13;
    public String extraKey14;
    public String extraKey15;
    public JSONArray extraKey16;
    public String extraKey17;
    public String extraKey18;
    public String extraKey19;
    public String extraKey2;
    public String extraKey20;
    public String extraKey21;
    public String extraKey22;
    public String extraKey36;
    public String extraKey23 = "";
    public String extraKey24 = "";
    public String extraKey25 = "";
    public String extraKey26 = "";
    public String extraKey27 = "";
    public String extraKey28 = "";
    public String extraKey29 = "";
    public String extraKey3;
    public String extraKey30 = "";
    public String extraKey31 = "";
    public String extraKey32 = "";
    public String extraKey33 = "";
    public String extraKey34 = "";
    public String extraKey35 = "";
    public String extraKey4;
    public String extraKey5;
    public String extraKey6;
    public String extraKey7;
    public String extraKey8;
    public String extraKey9;

    // the item fields of the card service's key list and the request keys (ServiceCallbackReceiver, CardRequestBuilder)
    public String name = "";
    public String type = "";
    public String code = "";
    public String label = "";
    public String id = "";
    public String title = "";
    public String value = "";
    public String url = "";
    public String text = "";
    public String hint = "";
    public String extra = "";
    public String unit = "";
    public String memo = "";
    public JSONArray children = new JSONArray();
    public String keyA = "";
    public String keyB = "";
    public String keyC = "";
    public String keyD = "";
    public String extraCode = "";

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

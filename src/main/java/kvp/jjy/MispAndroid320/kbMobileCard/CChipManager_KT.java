/*
 * Drives a USIM card through the UsimFinManager library. It opens a logical channel, sends command
 * APDUs built from hex strings, and parses the hex replies into card fields. Every exchange goes
 * through transmitByUfin, which opens the channel on demand, adds the channel number to the first
 * byte, returns the two status bytes as hex and leaves the whole reply in ConfigCard. The parsing
 * methods read ConfigCard, so each one depends on which command was sent last. usimMgr and lastPin
 * are static, so all instances share them.
 */
package kvp.jjy.MispAndroid320.kbMobileCard;

import kt.usim.lib.Usim.UsimFinManager;

import app.ObviVik.TextDecoder;

public class CChipManager_KT {
    /**
     * The values 0 and 1 match what detectFormat stores in cardFormat, which getCardCode compares
     * as plain literals.
     */
    public static final int FORMAT_B = 1;
    public static final int FORMAT_A = 0;
    public static final String ASN_1 = app.ObviVik.encrypt.Number.decode("");
    public static final String ASN_2 = TextDecoder.decode("");
    public static final String ASN_3 = app.ObviVik.encrypt.Number.decode("");
    public static final String ASN_4 = TextDecoder.decode("");
    public static final String ASN_5 = app.ObviVik.encrypt.Number.decode("");
    public static final String ASN_6 = TextDecoder.decode("");
    public static final String ASN_7 = app.ObviVik.encrypt.Number.decode("");
    public static final String ASN_8 = TextDecoder.decode("");
    public static final String EMPTY_TEXT;
    public static final String ASN_9;
    public static final String ASN_10;

    /**
     * Static, so each constructor call replaces the manager used by every existing instance.
     */
    private static UsimFinManager usimMgr;
    /**
     * Set only after a successful authenticate and reset by clear; being static it is shared
     * across instances.
     */
    private static String lastPin;

    /**
     * Passed unchanged to every UFIN call, so set it with setDevBuff before the first exchange.
     */
    private byte[] devBuff;
    // 마지막 응답 전체를 대문자 16진 문자열로 보관
    private String ConfigCard = "";
    private String cardSerial = "";
    private String cardSerial2 = "";
    private String reqCode = "";
    private String octRespCode = "";
    private String appCardInfo = "";
    private String octCardInfo = "";
    private int errorCode = -1;
    /**
     * Stays -1 until detectFormat recognises a format; clear does not reset it, so it keeps the
     * last recognised value.
     */
    private int cardFormat = -1;
    private String userData = "";
    // UFIN_Open 이 돌려주는 논리 채널 번호
    private byte[] channel = new byte[1];
    /**
     * Lets transmitByUfin skip open when a channel is already held.
     */
    private boolean isOpened = false;

    static {
        EMPTY_TEXT = "";
        ASN_9 = app.ObviVik.encrypt.Number.decode("");
        ASN_10 = TextDecoder.decode("");
        usimMgr = null;
        lastPin = "";
    }

    /**
     * Stores the manager in the static field, not per instance.
     */
    public CChipManager_KT(UsimFinManager manager) {
        usimMgr = manager;
    }

    public void setDevBuff(byte[] buff) {
        devBuff = buff;
    }

    // 채널을 연다. 실패하면 닫고 한 번 더 시도한다.
    public long open() {
        int[] size = new int[1];
        // A result of 0 means the channel is open. The close before the retry releases whatever
        // number channel[0] holds from the failed or earlier open.
        long result = usimMgr.UFIN_Open(devBuff, channel, size);
        if (result == 0L) {
            isOpened = true;
        } else {
            usimMgr.UFIN_Close(devBuff, channel[0]);
            result = usimMgr.UFIN_Open(devBuff, channel, size);
            if (result == 0L) {
                isOpened = true;
            } else {
                isOpened = false;
            }
        }
        return result;
    }

    public void close() {
        // When UFIN_Close fails, isOpened stays true, so a later transmit reuses the same channel
        // number instead of opening again.
        if (isOpened && usimMgr.UFIN_Close(devBuff, channel[0]) == 0L) {
            isOpened = false;
        }
    }

    /**
     * Leaves appCardInfo, userData, cardFormat and ConfigCard untouched.
     */
    public void clear() {
        lastPin = "";
        cardSerial = "";
        cardSerial2 = "";
        reqCode = "";
        octRespCode = "";
        octCardInfo = "";
    }

    public String getResponse() {
        return ConfigCard;
    }

    // 단계별로 처리하고 실패한 단계에 따라 음수 코드를 돌려준다.
    public int readCardInfo(String pin) {
        // The order matters because each parser reads the reply of the command before it.
        // setReqCode and isReqCodeExist read the authentication reply, parseHeaderData reads the
        // login reply and getCardCode reads the hasValidRecord reply. For example, a failed login
        // returns -3 and clears the fields already filled. Exceptions from parseHeaderData or
        // getCardCode on a short reply are not caught here.
        int result;
        if (!authenticate(pin)) {
            result = -1;
            clear();
        } else if (!setReqCode()) {
            result = -2;
            clear();
        } else if (!sendLoginCommand(isReqCodeExist())) {
            result = -3;
            clear();
        } else if (!parseHeaderData()) {
            result = -4;
            clear();
        } else if (!hasValidRecord()) {
            result = -5;
            clear();
        } else if (!getCardCode()) {
            result = -6;
            clear();
        } else {
            result = 0;
        }
        return result;
    }

    public boolean sendApdu(String command) {
        // An empty command selects the raw branch of toByteArray, so the argument must be a
        // complete APDU in hex.
        return transmitByUfin("", command, true).equals(TextDecoder.decode(""));
    }

    public boolean authenticate(String pin) {
        // Sends the PIN as command data. If the first status byte matches a given value, a second
        // command is sent with the second status byte as its parameter, and its status decides. On
        // success the format is read from the PIN string itself, which then needs at least ten
        // characters or detectFormat throws.
        boolean isSuccess = true;
        String result = transmitByUfin(TextDecoder.decode(""), pin, true);
        if (result.equals(app.ObviVik.encrypt.Number.decode(""))) {
            lastPin = pin;
            detectFormat(pin);
        } else if (result.length() >= 4 && result.substring(0, 2).equals(TextDecoder.decode(""))
                && transmitByUfin(app.ObviVik.encrypt.Number.decode(""), result.substring(2, 4),
                true).equals(TextDecoder.decode(""))) {
            lastPin = pin;
            detectFormat(pin);
        } else
            isSuccess = false;
        return isSuccess;
    }

    public boolean sendLoginCommand(boolean doCache) {
        // Without doCache the data is one fixed value; with it, a fixed prefix comes before
        // another value. The reply left in ConfigCard is what parseHeaderData reads next.
        String value = app.ObviVik.encrypt.Number.decode("");
        if (doCache) {
            String prefix = TextDecoder.decode("");
            value = prefix + app.ObviVik.encrypt.Number.decode("");
        }
        String result = transmitByUfin(TextDecoder.decode(""), value, true);
        return result.equals(app.ObviVik.encrypt.Number.decode(""));
    }

    public boolean hasValidRecord() {
        // Uses the same two-step status check as authenticate. Whichever reply came last stays in
        // ConfigCard for getCardCode.
        String result = transmitByUfin(TextDecoder.decode(""), null, true);
        return result.equals(app.ObviVik.encrypt.Number.decode("")) || result.length() >= 4
                && result.substring(0, 2).equals(TextDecoder.decode(""))
                && transmitByUfin(app.ObviVik.encrypt.Number.decode(""), result.substring(2, 4), true)
                .equals(TextDecoder.decode(""));
    }

    public boolean isCardReady() {
        // Only the status word is compared; the reply body still replaces ConfigCard.
        String result = transmitByUfin(TextDecoder.decode(""), null, true);
        return result.equals(app.ObviVik.encrypt.Number.decode(""));
    }

    public boolean isCardActive() {
        String result = transmitByUfin(TextDecoder.decode(""), null, true);
        return result.equals(app.ObviVik.encrypt.Number.decode(""));
    }

    public boolean isCardLocked() {
        String result = transmitByUfin(TextDecoder.decode(""), null, true);
        return result.equals(app.ObviVik.encrypt.Number.decode(""));
    }

    public boolean checkSecureStatus() {
        // Sends no data, so toByteArray sees an empty parameter.
        String message = transmitByUfin(app.ObviVik.encrypt.Number.decode(""), null, true);
        return message.equals(TextDecoder.decode("")) || message.length() >= 4
                && message.substring(0, 2).equals(app.ObviVik.encrypt.Number.decode(""))
                && transmitByUfin(TextDecoder.decode(""), message.substring(2, 4), true)
                .equals(app.ObviVik.encrypt.Number.decode(""));
    }

    // 응답의 상태 바이트(끝 4자리)를 뺀 나머지를 보관한다.
    public boolean parseCardInfo() {
        boolean isSuccess;
        // When both checks pass, ConfigCard holds the isCardLocked reply, and that is what gets
        // kept.
        if (checkSecureStatus()) {
            if (isCardLocked()) {
                isSuccess = true;
                appCardInfo = ConfigCard.substring(0, ConfigCard.length() - 4);
            } else {
                isSuccess = false;
            }
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    public boolean parseHeaderData() {
        // The first byte, the first two hex characters of ConfigCard, selects one of two layouts.
        // If neither matches, the code fields keep earlier values and the result depends on them.
        boolean isSuccess = false;
        String message = ConfigCard;
        if (message.substring(0, 2).equals(TextDecoder.decode(""))) {
            // The end index is the length byte times two, counted from the start of the string,
            // not from offset 8. A length byte of 10 hex gives 32, so the result is characters 8
            // to 31.
            String result = message.substring(8, Integer.valueOf(message.substring(2, 4), 16) * 2);
            octRespCode = result.substring(2, 4);
            if (octRespCode.length() < 2)
                octRespCode = app.ObviVik.encrypt.Number.decode("") + octRespCode;

            octCardInfo = result.substring(0, 2);
            // Sets bit 0x04 of the first byte and renders it again in lowercase hex: A1 gives a5,
            // and 01 gives 5, which the next check pads.
            octCardInfo = Integer.toString(Integer.valueOf(octCardInfo, 16) | 4, 16);
            if (octCardInfo.length() < 2)
                octCardInfo = TextDecoder.decode("") + octCardInfo;

        } else if (message.substring(0, 2).equals(app.ObviVik.encrypt.Number.decode(""))) {
            // Skips an inner element whose length byte sits at characters 6 to 7 and whose value
            // starts at 8, then one more byte. A length of 05 gives 10 + 8 + 2 = 20, where the
            // size byte of the wanted element is read.
            int nextIndex = Integer.valueOf(message.substring(6, 8), 16) * 2 + 8 + 2;
            String size = message.substring(nextIndex, nextIndex + 2);
            nextIndex += 2;
            String result = message.substring(nextIndex, Integer.valueOf(size, 16) * 2 + nextIndex);
            octRespCode = result.substring(2, 4);
            if (octRespCode.length() < 2)
                octRespCode = TextDecoder.decode("") + octRespCode;

            octCardInfo = result.substring(0, 2);
            octCardInfo = Integer.toString(Integer.valueOf(octCardInfo, 16) | 4, 16);
            if (octCardInfo.length() < 2)
                octCardInfo = app.ObviVik.encrypt.Number.decode("") + octCardInfo;

            nextIndex += 1;
        }

        // isSuccess is never set in this method, so the result is true exactly when both codes
        // have two characters.
        return octRespCode.length() == 2 && octCardInfo.length() == 2 ? true : isSuccess;
    }

    // 카드 형식에 따라 응답에서 16자리 번호와 4자리 번호를 꺼낸다.
    public boolean getCardCode() {
        boolean isSuccess = true;
        String message = ConfigCard;

        if (cardFormat == 0) {
            // In format 0, one element has its length byte at characters 6 to 7 and its value from
            // 8. The serial is the first 16 characters of that value, and the second number is
            // characters 17 to 20, one character past the serial.
            String result = message.substring(8, Integer.valueOf(message.substring(6, 8), 16) * 2 + 8);
            cardSerial = result.substring(0, 16);
            cardSerial2 = result.substring(17, 21);

        } else if (cardFormat == 1) {
            // Format 1 walks eight elements, each with a one-byte hex length, and skips two bytes
            // between elements (one after the third). Example: length byte 03 at characters 10 to
            // 11 gives 6, the value spans 12 to 17, and the next length byte is read at 22. Only
            // the eighth value is kept.
            int lenCharSet1 = Integer.valueOf(message.substring(10, 12), 16) * 2;
            message.substring(12, lenCharSet1 + 12);

            int index = lenCharSet1 + 12 + 4;
            int lenCharSet2 = Integer.valueOf(message.substring(index, index + 2), 16) * 2;
            index += 2;
            message.substring(index, index + lenCharSet2);

            index = index + lenCharSet2 + 4;
            int lenCharSet3 = Integer.valueOf(message.substring(index, index + 2), 16) * 2;
            index += 2;
            message.substring(index, index + lenCharSet3);

            // Skips one byte here instead of two.
            index = index + lenCharSet3 + 2;
            int lenCharSet4 = Integer.valueOf(message.substring(index, index + 2), 16) * 2;
            index += 2;
            message.substring(index, index + lenCharSet4);

            index = index + lenCharSet4 + 4;
            int lenCharSet5 = Integer.valueOf(message.substring(index, index + 2), 16) * 2;
            index += 2;
            message.substring(index, index + lenCharSet5);

            index = index + lenCharSet5 + 4;
            int lenCharSet6 = Integer.valueOf(message.substring(index, index + 2), 16) * 2;
            index += 2;
            message.substring(index, index + lenCharSet6);

            index = index + lenCharSet6 + 4;
            int lenCharSet7 = Integer.valueOf(message.substring(index, index + 2), 16) * 2;
            index += 2;
            message.substring(index, index + lenCharSet7);

            index = index + lenCharSet7 + 4;
            int lenCharSet8 = Integer.valueOf(message.substring(index, index + 2), 16) * 2;
            index += 2;
            String result = message.substring(index, lenCharSet8 + index);

            cardSerial = result.substring(0, 16);
            cardSerial2 = result.substring(17, 21);
        }

        // For an unknown format nothing is read, so the check runs on earlier values; after clear
        // they are empty and the result is false. A value shorter than 21 characters throws
        // instead.
        return cardSerial.length() != 16 || cardSerial2.length() != 4 ? false : isSuccess;
    }

    public boolean isReqCodeExist() {
        String message = ConfigCard;
        // Skips the element whose length byte is at characters 6 to 7, plus two more bytes, then
        // looks for a marker in the rest. Unlike setReqCode it catches nothing, so a short or
        // non-hex reply throws.
        int size = Integer.valueOf(message.substring(6, 8), 16) * 2;
        message.substring(8, size + 8);
        return message.substring(size + 8 + 4, ConfigCard.length())
                .indexOf(app.ObviVik.encrypt.Number.decode("")) != -1;
    }

    public boolean setReqCode() {
        boolean isSuccess = false;
        String message = ConfigCard;
        reqCode = "";
        // Any exception from a short or non-hex reply is swallowed here, which leaves reqCode
        // empty and the result false.
        try {
            int size = Integer.valueOf(message.substring(6, 8), 16) * 2;
            message.substring(8, size + 8);
            String result = message.substring(size + 8 + 4, ConfigCard.length());
            if (result.indexOf(app.ObviVik.encrypt.Number.decode("")) != -1) {
                // reqCode is the four characters that start four characters after a second marker:
                // a marker at 10 gives characters 14 to 17.
                int idx = result.indexOf(TextDecoder.decode(""));
                if (idx != -1) {
                    idx += 4;
                    reqCode = result.substring(idx, idx + 4);
                }
            }
            if (reqCode.length() == 4) {
                isSuccess = true;
            }
        } catch (Exception e) {
        }

        return isSuccess;
    }

    // 9~10번째 문자로 카드 형식을 구분한다. 0, 1 또는 -1(알 수 없음)
    public int detectFormat(String message) {
        // The input needs at least ten characters or substring throws.
        String code = message.substring(8, 10);
        int format;
        if (code.equals(TextDecoder.decode(""))) {
            format = 0;
            cardFormat = 0;
        } else if (code.equals(app.ObviVik.encrypt.Number.decode(""))) {
            format = 1;
            cardFormat = 1;
        } else {
            // An unknown code leaves cardFormat at its previous value.
            format = -1;
        }
        return format;
    }

    // 명령을 보내고 상태 바이트(SW1SW2)를 16진 문자열로 돌려준다. 실패하면 빈 문자열.
    public String transmitByUfin(String command, String param, boolean useChannel) {
        // If the channel cannot be opened, UFIN_Transmit fails, or the size is negative, the
        // result is empty and ConfigCard keeps the previous reply.
        int[] size = new int[1];
        String result;

        if (!isOpened && open() != 0L) {
            result = "";
        } else {
            // A command that matches no branch of toByteArray gives null, and the channel step
            // then throws NullPointerException.
            byte[] commandApdu = toByteArray(command, param);
            byte[] responseApdu = new byte[512];

            if (useChannel) {
                // CLA 바이트에 논리 채널 번호를 더한다
                commandApdu[0] += channel[0];
            }

            if (usimMgr.UFIN_Transmit(devBuff, commandApdu, commandApdu.length, responseApdu, size) != 0L) {
                result = "";
            } else {
                int length = size[0];
                if (length < 0) {
                    result = "";
                } else {
                    if ("".length() < 2) {
                        new StringBuilder().insert(0, TextDecoder.decode("")).append("").toString();
                    }

                    // The status word is the last two bytes; a reply shorter than two bytes makes
                    // the index negative and throws. Each byte is rendered in lowercase hex and
                    // padded to two characters, so bytes 90 and 00 give 90 and 0 before padding.
                    String output_str1 = Integer.toHexString(responseApdu[length - 2] & 0xff);
                    String output_str2 = Integer.toHexString(responseApdu[length - 1] & 0xff);

                    if (output_str1.length() < 2)
                        output_str1 = app.ObviVik.encrypt.Number.decode("") + output_str1;

                    if (output_str2.length() < 2)
                        output_str2 = TextDecoder.decode("") + output_str2;

                    result = output_str1 + output_str2;

                    // Rebuilt in uppercase with two characters per byte and the status word
                    // included. Parsers therefore index by character, and the body ends four
                    // characters before the end.
                    ConfigCard = "";
                    for (int i = 0; i < length; i++) {
                        String temp2 = Integer.toHexString(responseApdu[i] & 0xff).toUpperCase();
                        if (temp2.length() < 2) {
                            temp2 = app.ObviVik.encrypt.Number.decode("") + temp2;
                        }
                        ConfigCard = ConfigCard + temp2;
                    }
                }
            }
        }
        return result;
    }

    /**
     * p1 only selects a branch. The header bytes come from a fixed hex value for each branch, and
     * headLen = p1.length()/2 bytes of it are copied, so that value needs at least headLen bytes.
     */
    private byte[] toByteArray(String p1, String p2) {
        byte[] commandApdu = null;

        if (p2 == null || p2.length() == 0) {
            p2 = "";
        }

        int headLen = p1.length() / 2;
        if (p1.equals(app.ObviVik.encrypt.Number.decode(""))) {
            // Builds the header, one Lc byte with the data length, then the data. For example, p2
            // 1234 gives length 2, lc 2 padded to two characters, and an array of headLen + 3
            // bytes.
            int length = p2.length() / 2;
            String lc = Integer.toString(length, 16);
            byte[] lcByte = CResUtils.hexToBytes(lc.length() < 2 ? TextDecoder.decode("") + lc : lc);
            commandApdu = new byte[headLen + 1 + length];
            System.arraycopy(CResUtils.hexToBytes(app.ObviVik.encrypt.Number.decode("")),
                    0, commandApdu, 0, headLen);
            System.arraycopy(lcByte, 0, commandApdu, 0 + headLen, 1);
            System.arraycopy(CResUtils.hexToBytes(p2), 0, commandApdu, 0 + headLen + 1, length);

        } else if (p1.equals(TextDecoder.decode(""))) {
            // Header followed by the data, with no length byte.
            int length = p2.length() / 2;
            commandApdu = new byte[headLen + length];
            System.arraycopy(CResUtils.hexToBytes(app.ObviVik.encrypt.Number.decode("")),
                    0, commandApdu, 0, headLen);
            System.arraycopy(CResUtils.hexToBytes(p2), 0, commandApdu, 0 + headLen, length);

        } else if (p1.equals(TextDecoder.decode(""))) {
            // The fixed value and p2 are joined and decoded as one array.
            int length = headLen + p2.length() / 2;
            commandApdu = new byte[length];
            System.arraycopy(CResUtils.hexToBytes(app.ObviVik.encrypt.Number.decode("") + p2),
                    0, commandApdu, 0, length);

        } else if (p1.equals(TextDecoder.decode(""))) {
            // Built from octRespCode and octCardInfo, so parseHeaderData must have filled them;
            // after clear they are empty and the array is shorter. An empty p2 is replaced by a
            // fixed value.
            String data = p2.length() == 0 ? app.ObviVik.encrypt.Number.decode("") : p2;
            String temp3 = TextDecoder.decode("") + octRespCode + octCardInfo + data;
            int length = temp3.length() / 2;
            commandApdu = new byte[length];
            System.arraycopy(CResUtils.hexToBytes(temp3), 0, commandApdu, 0, length);

        } else if (p1.equals(app.ObviVik.encrypt.Number.decode(""))) {
            // Header-only commands; p2 is ignored.
            commandApdu = new byte[headLen];
            System.arraycopy(CResUtils.hexToBytes(TextDecoder.decode("")), 0, commandApdu, 0, headLen);

        } else if (p1.equals(app.ObviVik.encrypt.Number.decode(""))) {
            commandApdu = new byte[headLen];
            System.arraycopy(CResUtils.hexToBytes(TextDecoder.decode("")), 0, commandApdu, 0, headLen);
        } else if (p1.equals(app.ObviVik.encrypt.Number.decode(""))) {
            commandApdu = new byte[headLen];
            System.arraycopy(CResUtils.hexToBytes(TextDecoder.decode("")), 0, commandApdu, 0, headLen);
        } else if (p1.equals(app.ObviVik.encrypt.Number.decode(""))) {
            commandApdu = new byte[headLen];
            System.arraycopy(CResUtils.hexToBytes(TextDecoder.decode("")), 0, commandApdu, 0, headLen);
        } else if (p1.equals("")) {
            // An empty p1 takes p2 as the whole APDU, which is how sendApdu uses it.
            int length = p2.length() / 2;
            commandApdu = new byte[length];
            System.arraycopy(CResUtils.hexToBytes(p2), 0, commandApdu, 0, length);
        }
        return commandApdu;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public String getCardSerial2() {
        return cardSerial2;
    }

    public String getCardSerial2WithPrefix() {
        // Puts a fixed value in front of cardSerial2.
        return app.ObviVik.encrypt.Number.decode("") + cardSerial2;
    }

    public String getReqCode() {
        return reqCode;
    }

    public String getAppCardInfo() {
        return appCardInfo;
    }

    public void setUserData(String value) {
        userData = value;
    }

    public String getUserData() {
        return userData;
    }
}

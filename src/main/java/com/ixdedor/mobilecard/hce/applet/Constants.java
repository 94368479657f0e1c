package com.ixdedor.mobilecard.hce.applet;

/**
 * 애플릿 공용 상수: 상태어(SW1 SW2), AID, GET DATA 응답.
 */
public final class Constants {

    private Constants() {
    }

    public static final byte[] ISO7816_SW_NO_ERROR = {(byte) 0x90, 0x00};
    public static final byte[] ISO7816_SW_MOREDATA_AVAILABLE = {0x63, 0x10};
    public static final byte[] ISO7816_SW_APPLET_LOCKED = {0x62, (byte) 0x83};
    public static final byte[] ISO7816_SW_WRONG_LENGTH = {0x67, 0x00};
    public static final byte[] ISO7816_SW_DATA_INVALID = {0x69, (byte) 0x84};
    public static final byte[] ISO7816_SW_CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};
    public static final byte[] ISO7816_SW_WRONG_DATA = {0x6A, (byte) 0x80};
    public static final byte[] ISO7816_SW_FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    public static final byte[] ISO7816_SW_RECORD_NOT_FOUND = {0x6A, (byte) 0x83};
    public static final byte[] ISO7816_SW_ATC_FULL = {0x6A, (byte) 0x84};
    public static final byte[] ISO7816_SW_INCORRECT_P1P2 = {0x6A, (byte) 0x86};
    public static final byte[] ISO7816_SW_REFERENCE_NOT_FOUND = {0x6A, (byte) 0x88};
    public static final byte[] ISO7816_SW_DATA_EMPTY = {0x6A, (byte) 0x88};
    public static final byte[] ISO7816_SW_INS_NOT_SUPPORTED = {0x6D, 0x00};
    public static final byte[] ISO7816_SW_CLA_NOT_SUPPORTED = {0x6E, 0x00};
    public static final byte[] ISO7816_UNKNOWN_ERROR_RESPONSE = {0x6F, 0x00};
    public static final byte[] ISO7816_SW_INTERNAL_CRYPTO_ERROR = {0x6F, 0x01};
    public static final byte[] ISO7816_SW_INTERNAL_WB_ERROR = {0x6F, 0x02};

    /** "2PAY.SYS.DDF01" */
    public static final byte[] AID_PPSE = {0x32, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46, 0x30, 0x31};
    /** 국내 신용카드 표준 애플릿 */
    public static final byte[] AID_KSAPPLET = {(byte) 0xD4, 0x10, 0x00, 0x00, 0x03, 0x00, 0x01};
    public static final byte[] AID_OPENPAYAPPLET = {(byte) 0xD4, 0x10, 0x00, 0x00, 0x03, 0x00, 0x02};
    /** QuickPass (RID A000000333, PIX 0101..): 앞 7바이트로 비교 */
    public static final byte[] AID_QPASS = {(byte) 0xA0, 0x00, 0x00, 0x03, 0x33, 0x01, 0x01};

    /** GET DATA 9F7D 애플릿 버전 */
    public static final byte[] APP_VERSION = {0x01, 0x00, 0x02};
    /** GPO 응답의 5A(PAN) 자리에 넣는 마스킹 값 */
    public static final byte[] MASKED_PAN = {(byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99};

    /** GET DATA 9F51 Application Currency Code (KRW) */
    public static final byte[] GETDATA_APP_CUR_CODE = {(byte) 0x9F, 0x51, 0x02, 0x04, 0x10};
    /** GET DATA 9F68 Card Additional Processes */
    public static final byte[] GETDATA_CARD_ADD_PROCESSING = {(byte) 0x9F, 0x68, 0x04, 0x00, 0x00, 0x00, 0x00};
}

/*
 * Builds JSON request strings for card operations and parses responses made of tag, length and
 * data blocks into shared segment fields. Each build method nests the same eight-entry header,
 * filled from fixed text and the valueD to valueJ fields, beside a body that differs per
 * operation. It then logs the request and falls back to DEFAULT_RESULT if anything throws. The
 * parsers walk a response block by block, using computeLength on two length characters to find
 * where each block ends, and store selected blocks in segmentData or the segmentValue fields.
 * State carries across calls: parseResponseB splices in rawSegment, which parseResponseA or
 * parseResponseC sets, and parseResponseD reads blockTail, which only parseResponseC sets, so the
 * setting parser must run first for that data to be current.
 */
package app.ObviVik;

import android.content.Context;

import com.ixdedor.mobilecard.aidl.IMobileCardService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ObviVik.encrypt.mUtil;

import org.json.JSONObject;

/**
 * ISP 카드 요청 빌더
 * 
 * 요청 JSON 생성과 응답 문자열 파싱 담당
 */
public class CardRequestBuilder {

    public static final String SD_TEXT_1 = SpeechReportSender.decodeXorString("");
    public static final String MUTIL_TEXT_1 = mUtil.xorDecode("");
    public static final int TAG_1A = 1;
    public static final int TAG_1B = 1;
    public static final String SD_TEXT_2 = SpeechReportSender.decodeXorString("");
    public static final String MUTIL_TEXT_2 = mUtil.xorDecode("");
    public static final int TAG_2A = 2;
    public static final int TAG_2B = 2;
    public static final String SD_TEXT_3 = SpeechReportSender.decodeXorString("");
    public static final String MUTIL_TEXT_3 = mUtil.xorDecode("");
    public static final int TAG_3 = 3;
    public static final String SD_TEXT_4 = SpeechReportSender.decodeXorString("");
    public static final String MUTIL_TEXT_4 = mUtil.xorDecode("");
    public static final int TAG_4 = 4;
    public static final String SD_TEXT_5 = SpeechReportSender.decodeXorString("");
    public static final String MUTIL_TEXT_5 = mUtil.xorDecode("");
    public static final int TAG_5 = 5;
    public static final int TAG_6 = 6;
    public static final String SD_TEXT_6 = SpeechReportSender.decodeXorString("");
    public static final int TAG_7 = 7;
    public static final int TAG_8 = 8;
    public static final int TAG_9 = 9;
    public static final int TAG_10 = 10;
    public static final int TAG_11 = 11;
    public static final int TAG_12 = 12;
    public static final int TAG_13 = 13;
    /**
     * Tag for every log call in the build methods. It is a mutable static, so assigning it changes
     * the tag for all instances at once.
     */
    public static String LOG_TAG = mUtil.xorDecode("");
    public static final int TAG_14 = 14;
    public static final int TAG_15 = 15;
    public static final int TAG_16 = 16;
    public static final int TAG_17 = 17;
    public static final int TAG_18 = 18;
    public static final int TAG_19 = 19;
    public static final int TAG_20 = 20;
    public static final int TAG_21 = 21;
    public static final int TAG_22 = 22;
    public static final int TAG_96 = 96;
    public static final int TAG_97 = 97;
    public static final int TAG_98 = 98;
    public static final int TAG_99 = 99;
    public static final int TAG_0A = 0;
    public static final int TAG_0B = 0;
    /**
     * Returned by each build method when building the JSON throws. As a mutable static it is
     * shared by every instance, so changing it changes the fallback everywhere.
     */
    public static String DEFAULT_RESULT = SpeechReportSender.decodeXorString("");

    private Context context = null;

    /**
     * Header values copied into the header object of every request, in the same order each time.
     * valueD is public, so calling code can set it before a build method runs. valueE starts as an
     * empty string.
     */
    public String valueD = mUtil.xorDecode("");
    private String valueE = "";
    private String valueF = SpeechReportSender.decodeXorString("");
    private String valueG = mUtil.xorDecode("");

    private String valueH = SpeechReportSender.decodeXorString("");
    private String valueI = mUtil.xorDecode("");
    private String valueJ = SpeechReportSender.decodeXorString("");
    /**
     * Upper-case lookup used by toHexByte: index n gives the character for the four-bit value n,
     * so toHexByte never produces lower-case letters.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
            'E', 'F' };

    /**
     * 생성자
     * 
     * @param context Mobile Card Service 바인더 (보관하지 않음)
     * @param pos_c   Context
     */
    public CardRequestBuilder(IMobileCardService context, Context pos_c) {
        setContext(pos_c);
    }

    /**
     * Context 설정
     * 
     * @param context Context
     */
    public void setContext(Context context) {
        // Replaces the stored Context. The constructor routes its second argument through here.
        this.context = context;
    }

    /**
     * 헤더와 빈 본문으로 요청 JSON 생성
     * 
     * @return 요청 JSON
     */
    public String buildRequestJson() {
        // Starts from the fallback so that any exception thrown while building, such as a
        // JSONException from put, still leaves a string to return.
        String str = DEFAULT_RESULT;
        try {
            JSONObject localJSONObject = new JSONObject();

            // Header object: one fixed entry followed by the seven instance values valueD to
            // valueJ. Every build method repeats this same sequence of puts, so a change to the
            // header has to be made in each of them.
            JSONObject localJSONObject1 = new JSONObject();

            localJSONObject1.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            localJSONObject1.put(mUtil.xorDecode(""), valueD);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueE);
            localJSONObject1.put(mUtil.xorDecode(""), valueF);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueG);
            localJSONObject1.put(mUtil.xorDecode(""), valueH);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueI);
            localJSONObject1.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), localJSONObject1);

            // Empty body object. It still produces its key in the output, serialised as an empty
            // JSON object.
            JSONObject localJSONObject2 = new JSONObject();

            localJSONObject.put(mUtil.xorDecode(""), localJSONObject2);

            // The complete request, header values included, is written to the log before
            // returning.
            Logger2.logInfo(LOG_TAG,
                    SpeechReportSender.decodeXorString("")
                            + localJSONObject.toString());

            // Only reached when every put succeeded, so the caller gets either the full JSON text
            // or the unchanged fallback, never a partial object.
            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * 헤더와 빈 본문으로 요청 JSON 생성
     * 
     * @return 요청 JSON
     */
    public String buildCancelJson() {
        // Builds the same header-plus-empty-body shape as buildRequestJson. The casts on the local
        // JSONObjects do not change the result.
        String localObject = DEFAULT_RESULT;
        try {
            JSONObject localObject1 = new JSONObject();

            JSONObject localObject2 = new JSONObject();

            ((JSONObject) localObject2).put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            ((JSONObject) localObject2).put(mUtil.xorDecode(""), valueD);
            ((JSONObject) localObject2).put(SpeechReportSender.decodeXorString(""), valueE);
            ((JSONObject) localObject2).put(mUtil.xorDecode(""), valueF);
            ((JSONObject) localObject2).put(SpeechReportSender.decodeXorString(""), valueG);
            ((JSONObject) localObject2).put(mUtil.xorDecode(""), valueH);
            ((JSONObject) localObject2).put(SpeechReportSender.decodeXorString(""), valueI);
            ((JSONObject) localObject2).put(mUtil.xorDecode(""), valueJ);
            ((JSONObject) localObject1).put(SpeechReportSender.decodeXorString(""), localObject2);

            JSONObject localObject3 = new JSONObject();
            ((JSONObject) localObject1).put(mUtil.xorDecode(""), localObject3);

            Logger2.logInfo(LOG_TAG,
                    SpeechReportSender.decodeXorString("")
                            + ((JSONObject) localObject1).toString());

            localObject = ((JSONObject) localObject1).toString();
        } catch (Exception localException) {
        }
        return (String) localObject;
    }

    /**
     * 헤더와 항목 하나짜리 본문으로 요청 JSON 생성
     * 
     * @return 요청 JSON
     */
    public String buildInquiryJson() {
        // Same header as the other builders, but the body holds one entry whose key and value are
        // both fixed text, so nothing from the caller reaches the body.
        String str = DEFAULT_RESULT;
        try {
            JSONObject localJSONObject = new JSONObject();

            JSONObject localJSONObject1 = new JSONObject();

            localJSONObject1.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            localJSONObject1.put(mUtil.xorDecode(""), valueD);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueE);
            localJSONObject1.put(mUtil.xorDecode(""), valueF);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueG);
            localJSONObject1.put(mUtil.xorDecode(""), valueH);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueI);
            localJSONObject1.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), localJSONObject1);

            JSONObject localJSONObject2 = new JSONObject();
            // The single body entry. The request varies between calls only through the header
            // fields.
            localJSONObject2.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));

            localJSONObject.put(mUtil.xorDecode(""), localJSONObject2);

            Logger2.logInfo(LOG_TAG,
                    SpeechReportSender.decodeXorString("")
                            + localJSONObject.toString());

            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * 헤더와 항목 하나짜리 본문으로 요청 JSON 생성
     * 
     * @return 요청 JSON
     */
    public String buildRefundJson() {
        // Produces the same structure as buildInquiryJson: the shared header plus a body with one
        // fixed entry.
        String str = DEFAULT_RESULT;
        try {
            JSONObject localJSONObject = new JSONObject();

            // CheckSum is the header object here, filled exactly like the header in the earlier
            // builders.
            JSONObject CheckSum = new JSONObject();

            CheckSum.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            CheckSum.put(mUtil.xorDecode(""), valueD);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueE);
            CheckSum.put(mUtil.xorDecode(""), valueF);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueG);
            CheckSum.put(mUtil.xorDecode(""), valueH);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueI);
            CheckSum.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), CheckSum);

            JSONObject localJSONObject2 = new JSONObject();

            localJSONObject2.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            localJSONObject.put(mUtil.xorDecode(""), localJSONObject2);

            Logger2.logInfo(LOG_TAG,
                    SpeechReportSender.decodeXorString("")
                            + localJSONObject.toString());

            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * 카드 데이터를 넣은 요청 JSON 생성
     * 
     * @param cardData 카드 데이터
     * @return 요청 JSON
     */
    public String buildCardJson(String cardData) {
        // On success, returns the header plus a body of five entries: a fixed value, cardData and
        // three empty strings. If any put throws, it returns the fallback unchanged.
        String str = DEFAULT_RESULT;
        try {
            JSONObject localJSONObject = new JSONObject();

            JSONObject CheckSum = new JSONObject();

            CheckSum.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            CheckSum.put(mUtil.xorDecode(""), valueD);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueE);
            CheckSum.put(mUtil.xorDecode(""), valueF);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueG);
            CheckSum.put(mUtil.xorDecode(""), valueH);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueI);
            CheckSum.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), CheckSum);

            JSONObject localJSONObject2 = new JSONObject();
            localJSONObject2.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            // Android's JSONObject removes a key when put is given null, so a null cardData leaves
            // this entry out of the body rather than causing a failure.
            localJSONObject2.put(mUtil.xorDecode(""), cardData);
            localJSONObject2.put(SpeechReportSender.decodeXorString(""), "");
            localJSONObject2.put(mUtil.xorDecode(""), "");
            localJSONObject2.put(SpeechReportSender.decodeXorString(""), "");

            localJSONObject.put(mUtil.xorDecode(""), localJSONObject2);

            // Only the length of the JSON is logged here, so the card data in the body does not
            // reach the log, unlike the builders with fixed bodies.
            Logger2.logInfo(LOG_TAG,
                    SpeechReportSender.decodeXorString("")
                            + localJSONObject.toString().length());

            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * 두 값을 넣은 요청 JSON 생성
     * 
     * @param userId   첫째 값
     * @param authData 둘째 값
     * @return 요청 JSON
     */
    public String buildAuthJson(String userId, String authData) {
        // Builds the shared header plus a body of five entries: a fixed value, the two caller
        // values and two empty strings.
        String str = DEFAULT_RESULT;
        try {
            JSONObject localJSONObject = new JSONObject();

            JSONObject CheckSum = new JSONObject();

            CheckSum.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            CheckSum.put(mUtil.xorDecode(""), valueD);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueE);
            CheckSum.put(mUtil.xorDecode(""), valueF);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueG);
            CheckSum.put(mUtil.xorDecode(""), valueH);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueI);
            CheckSum.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), CheckSum);

            JSONObject localJSONObject2 = new JSONObject();
            localJSONObject2.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            // authData goes under the second body key and userId under the third, the reverse of
            // the parameter order. Swapping arguments at a call site therefore swaps the two
            // values in the request with no error.
            localJSONObject2.put(mUtil.xorDecode(""), authData);
            localJSONObject2.put(SpeechReportSender.decodeXorString(""), userId);
            localJSONObject2.put(mUtil.xorDecode(""), "");
            localJSONObject2.put(SpeechReportSender.decodeXorString(""), "");

            localJSONObject.put(mUtil.xorDecode(""), localJSONObject2);

            // As in buildCardJson, only the length of the request is logged, so neither caller
            // value appears in the log.
            Logger2.logInfo(LOG_TAG,
                    SpeechReportSender.decodeXorString("")
                            + localJSONObject.toString().length());

            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * 토큰을 넣은 요청 JSON 생성
     * 
     * @param token 토큰
     * @return 요청 JSON
     */
    public String buildTokenJson(String token) {
        // Unlike the other builders, the body holds only the caller's token with no fixed entry,
        // and the full request, token included, is logged.
        String str = DEFAULT_RESULT;
        try {
            JSONObject localJSONObject = new JSONObject();

            JSONObject CheckSum = new JSONObject();

            CheckSum.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            CheckSum.put(mUtil.xorDecode(""), valueD);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueE);
            CheckSum.put(mUtil.xorDecode(""), valueF);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueG);
            CheckSum.put(mUtil.xorDecode(""), valueH);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueI);
            CheckSum.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), CheckSum);

            JSONObject localJSONObject2 = new JSONObject();
            localJSONObject2.put(mUtil.xorDecode(""), token);

            localJSONObject.put(SpeechReportSender.decodeXorString(""), localJSONObject2);

            Logger2.logInfo(LOG_TAG,
                    mUtil.xorDecode("")
                            + localJSONObject.toString());

            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * 거래 정보와 현재 날짜/시각을 넣은 요청 JSON 생성
     * 
     * @param transactionNo    첫째 값
     * @param strCardNo        둘째 값
     * @param installmentMonth 숫자 값
     * @return 요청 JSON
     */
    public String buildTransactionJson(String transactionNo, String strCardNo, int installmentMonth) {
        // Reads the clock once so the date and time come from the same instant. With two separate
        // reads, a call just before midnight could pair one day's date with the next day's time.
        String str = DEFAULT_RESULT;

        long currTime = System.currentTimeMillis();

        Date date = new Date(currTime);
        // formatDate yields year, month and day. Dropping the first two characters turns a
        // four-digit year into two digits, so the eight-character value shrinks to six characters
        // in YYMMDD form.
        String str1 = formatDate(date);
        str1 = str1.substring(2, str1.length());

        Date date2 = new Date(currTime);
        // Six-character HHMMSS time taken from the same millisecond value as the date.
        String str2 = formatTime(date2);

        // The date and time are computed before the try, so only the JSON building is covered by
        // the fallback.
        try {
            JSONObject localJSONObject = new JSONObject();

            JSONObject CheckSum = new JSONObject();

            CheckSum.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            CheckSum.put(mUtil.xorDecode(""), valueD);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueE);
            CheckSum.put(mUtil.xorDecode(""), valueF);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueG);
            CheckSum.put(mUtil.xorDecode(""), valueH);
            CheckSum.put(SpeechReportSender.decodeXorString(""), valueI);
            CheckSum.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), CheckSum);

            JSONObject localJSONObject2 = new JSONObject();
            // installmentMonth is stored as a JSON number, not text, so a value of 3 appears
            // unquoted in the output while the other body values are quoted strings.
            localJSONObject2.put(mUtil.xorDecode(""), installmentMonth);
            localJSONObject2.put(SpeechReportSender.decodeXorString(""), transactionNo);
            localJSONObject2.put(mUtil.xorDecode(""), strCardNo);
            localJSONObject2.put(SpeechReportSender.decodeXorString(""), str1);
            localJSONObject2.put(mUtil.xorDecode(""), str2);

            localJSONObject.put(SpeechReportSender.decodeXorString(""), localJSONObject2);

            // Length-only logging keeps the card number and transaction number out of the log.
            Logger2.logInfo(LOG_TAG,
                    mUtil.xorDecode("")
                            + localJSONObject.toString().length());

            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * 헤더와 빈 본문으로 요청 JSON 생성
     * 
     * @return 요청 JSON
     */
    public String buildQueryJson() {
        // Builds the same header-plus-empty-body shape as buildRequestJson and buildCancelJson.
        String str = DEFAULT_RESULT;
        try {
            JSONObject localJSONObject = new JSONObject();

            JSONObject localJSONObject1 = new JSONObject();

            localJSONObject1.put(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));
            localJSONObject1.put(mUtil.xorDecode(""), valueD);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueE);
            localJSONObject1.put(mUtil.xorDecode(""), valueF);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueG);
            localJSONObject1.put(mUtil.xorDecode(""), valueH);
            localJSONObject1.put(SpeechReportSender.decodeXorString(""), valueI);
            localJSONObject1.put(mUtil.xorDecode(""), valueJ);
            localJSONObject.put(SpeechReportSender.decodeXorString(""), localJSONObject1);

            JSONObject localJSONObject2 = new JSONObject();

            localJSONObject.put(mUtil.xorDecode(""), localJSONObject2);

            Logger2.logInfo(LOG_TAG,
                    SpeechReportSender.decodeXorString("")
                            + localJSONObject.toString());

            str = localJSONObject.toString();
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * Written by parseSubBlocks from nested blocks. resetSegments does not clear these three, so a
     * response lacking one of the sub-blocks keeps the value from an earlier response.
     */
    public String segmentValueA;
    public String segmentValueB;
    public String segmentValueC;
    public ArrayList<ExtraKeys> pendingSegments = new ArrayList<>();
    public boolean hasPendingSegments = false;

    /**
     * Shared store that the parsers fill. Each parser overwrites only the parts it finds, and
     * parseResponseB and parseResponseD also read parts that other parsers set.
     */
    public ExtraKeys segmentData = new ExtraKeys();

    public String lastError = "";
    public String lastResult = "";
    public String lastMessage = "";
    public boolean isEnabled = true;

    public final String MUTIL_TEXT_6 = mUtil.xorDecode("");
    public final String SD_TEXT_7 = SpeechReportSender.decodeXorString("");
    public final String MUTIL_TEXT_7 = mUtil.xorDecode("");
    public final String SD_TEXT_8 = SpeechReportSender.decodeXorString("");
    public final String MUTIL_TEXT_8 = mUtil.xorDecode("");
    public final String SD_TEXT_9 = SpeechReportSender.decodeXorString("");
    public final String MUTIL_TEXT_9 = mUtil.xorDecode("");
    public final String SD_TEXT_10 = SpeechReportSender.decodeXorString("");
    public final String MUTIL_TEXT_10 = mUtil.xorDecode("");
    public final String SD_TEXT_11 = SpeechReportSender.decodeXorString("");
    public final String MUTIL_TEXT_11 = mUtil.xorDecode("");
    public final String SD_TEXT_12 = SpeechReportSender.decodeXorString("");
    public final String MUTIL_TEXT_12 = mUtil.xorDecode("");
    public final String SD_TEXT_13 = SpeechReportSender.decodeXorString("");

    /**
     * Segment 데이터 초기화
     */
    public void resetSegments() {
        // Clears the parts the parsers fill so that a new response does not inherit them.
        // combinedResult is not reset here and keeps the last assembled string until a parser
        // overwrites it.
        segmentData.headerCode = "";
        segmentData.shortCode = "";
        segmentData.longCode = "";
        segmentData.extraCode = "";
        segmentData.rawSegment = "";
        segmentData.reservedCode = "";
        segmentData.reservedValue = "";
        segmentData.reservedText = "";
        segmentData.summaryHead = "";
        segmentData.summaryTail = "";
        segmentData.summaryBody = "";
        segmentData.reservedInfo = "";
        segmentData.blockName = "";
        segmentData.blockCode = "";
        segmentData.blockTail = "";
        segmentData.reservedData = "";
        segmentData.detailCode = "";
        segmentData.detailFlag = "";
        segmentData.detailName = "";
        segmentData.detailValue = "";
        segmentData.detailNote = "";
    }

    /**
     * 바이트를 16진수 두 글자로 변환
     * 
     * @param bip 변환할 바이트
     * @return 16진수 문자열
     */
    public static String toHexByte(byte bip) {
        // The unsigned shift plus mask is needed because the byte is widened to int with sign
        // extension. For 0xFF, which is -1, the shift gives 0x0FFFFFFF and the mask leaves 15, so
        // both digits are F and the result is FF.
        char[] buf = new char[2];
        buf[0] = HEX_DIGITS[(bip >>> 4) & 0x0F];
        buf[1] = HEX_DIGITS[bip & 0x0F];

        // Joins the two characters, so the result is always exactly two characters long, including
        // the leading zero for values below 16, such as 0A.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(buf[0]).append(buf[1]);

        return (strBuf.toString());
    }

    /**
     * 길이 문자 두 개로 블록 데이터 길이 계산
     * 
     * @param high 상위 길이 문자
     * @param low  하위 길이 문자
     * @return 계산된 길이
     */
    public static int computeLength(String high, String low) {
        // Each branch swaps certain single-character inputs for another string before parsing.
        // Input matching no branch is parsed as it stands. Integer.parseInt throws
        // NumberFormatException if the string is not a decimal integer, and each calling parser
        // turns that into a false result.
        if (high.equals(mUtil.xorDecode("")) || high.equals(SpeechReportSender.decodeXorString(""))) {
            high = mUtil.xorDecode("");
        } else if (high.equals(SpeechReportSender.decodeXorString("")) || high.equals(mUtil.xorDecode(""))) {
            high = SpeechReportSender.decodeXorString("");
        } else if (high.equals(mUtil.xorDecode("")) || high.equals(SpeechReportSender.decodeXorString(""))) {
            high = mUtil.xorDecode("");
        } else if (high.equals(SpeechReportSender.decodeXorString("")) || high.equals(mUtil.xorDecode(""))) {
            high = SpeechReportSender.decodeXorString("");
        } else if (high.equals(mUtil.xorDecode("")) || high.equals(SpeechReportSender.decodeXorString(""))) {
            high = mUtil.xorDecode("");
        } else if (high.equals(SpeechReportSender.decodeXorString("")) || high.equals(mUtil.xorDecode(""))) {
            high = SpeechReportSender.decodeXorString("");
        }
        int highLength = Integer.parseInt(high);
        // The high character is weighted by 16 and the low by 1, then both are doubled, so the
        // return equals (high*16 + low)*2. If 1 and 4 reach parseInt, that is 32 + 8 = 40 data
        // characters.
        highLength = highLength * 16 * 2;

        // The low character goes through the same replacement chain as the high one before being
        // parsed.
        if (low.equals(mUtil.xorDecode("")) || low.equals(SpeechReportSender.decodeXorString(""))) {
            low = mUtil.xorDecode("");
        } else if (low.equals(SpeechReportSender.decodeXorString("")) || low.equals(mUtil.xorDecode(""))) {
            low = SpeechReportSender.decodeXorString("");
        } else if (low.equals(mUtil.xorDecode("")) || low.equals(SpeechReportSender.decodeXorString(""))) {
            low = mUtil.xorDecode("");
        } else if (low.equals(SpeechReportSender.decodeXorString("")) || low.equals(mUtil.xorDecode(""))) {
            low = SpeechReportSender.decodeXorString("");
        } else if (low.equals(mUtil.xorDecode("")) || low.equals(SpeechReportSender.decodeXorString(""))) {
            low = mUtil.xorDecode("");
        } else if (low.equals(SpeechReportSender.decodeXorString("")) || low.equals(mUtil.xorDecode(""))) {
            low = SpeechReportSender.decodeXorString("");
        }
        int lowLength = Integer.parseInt(low);
        lowLength = lowLength * 2;

        // The total counts only the data characters. Callers add the tag length and the two length
        // characters themselves to find where a block ends.
        return highLength + lowLength;
    }

    /**
     * Segment 연결 (정해진 순서로 재배열)
     * 
     * @return 연결된 Segment
     */
    public String concatSegments(String strCngb1, String strCngb2, String strCngb3, String strCngb4,
            String strCngb5, String strUseTpCode, String strCardName, String strRatioCode,
            String strM_Name,
            String strBonus) {
        // The ten parameters are not joined in parameter order. strCngb2, strCngb3 and strCngb4
        // come first, then strCngb1, strBonus, strUseTpCode, strCardName, strCngb5, strM_Name, the
        // stored rawSegment and finally strRatioCode. rawSegment comes from segmentData, so its
        // value depends on an earlier parseResponseA or parseResponseC call. If it is null, Java
        // concatenation inserts the text null.
        String rawSegment = segmentData.rawSegment;

        String n = strCngb2 + strCngb3 + strCngb4 + strCngb1 + strBonus + strUseTpCode + strCardName + strCngb5
                + strM_Name + rawSegment + strRatioCode;
        return n;
    }

    /**
     * 날짜 포맷팅
     * 
     * @param date 날짜
     * @return 포맷된 날짜 (YYYYMMDD)
     */
    public static String formatDate(Date date) {
        // Uses the default time zone of Calendar.getInstance. The year is appended without
        // padding, while month and day are padded to two digits.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        StringBuffer sb = new StringBuffer();
        sb.append(cal.get(Calendar.YEAR));

        // Calendar.MONTH counts from 0, hence the +1: a month index of 2 becomes 3 and is written
        // as 03.
        int month = cal.get(Calendar.MONTH) + 1;
        if (month < 10) {
            sb.append('0');
        }
        sb.append(month);

        // Calendar.DATE is the day of the month, starting at 1, so day 7 is written as 07.
        int day = cal.get(Calendar.DATE);
        if (day < 10) {
            sb.append('0');
        }
        sb.append(day);

        return sb.toString();
    }

    /**
     * 시간 포맷팅
     * 
     * @param date 시간
     * @return 포맷된 시간 (HHMMSS)
     */
    public static String formatTime(Date date) {
        // HOUR_OF_DAY ranges from 0 to 23, so the output is 24-hour. Hour 9, minute 5 and second
        // 30 produce 090530.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        StringBuffer sb = new StringBuffer();

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            sb.append('0');
        }
        sb.append(hour);

        int minute = cal.get(Calendar.MINUTE);
        if (minute < 10) {
            sb.append('0');
        }
        sb.append(minute);

        int second = cal.get(Calendar.SECOND);
        if (second < 10) {
            sb.append('0');
        }
        sb.append(second);

        return sb.toString();
    }

    /**
     * 타임스탬프 포맷팅
     * 
     * @param date 시간
     * @return 포맷된 타임스탬프
     */
    public static String formatTimestamp(Date date) {
        // Same padded hour, minute and second as formatTime, but with fixed text after each of
        // them and a three-digit millisecond field at the end.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        StringBuffer sb = new StringBuffer();

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            sb.append('0');
        }
        sb.append(hour);
        sb.append(SpeechReportSender.decodeXorString(""));

        int minute = cal.get(Calendar.MINUTE);
        if (minute < 10) {
            sb.append('0');
        }
        sb.append(minute);
        sb.append(mUtil.xorDecode(""));

        int second = cal.get(Calendar.SECOND);
        if (second < 10) {
            sb.append('0');
        }
        sb.append(second);
        sb.append(SpeechReportSender.decodeXorString(""));

        int miliSecond = cal.get(Calendar.MILLISECOND);

        // Pads milliseconds to three digits: 7 gets two zeros (007), 45 gets one (045) and 123
        // none. The inner check runs only below 100, so values from 10 to 99 get exactly one zero.
        if (miliSecond < 100) {
            sb.append('0');
            if (miliSecond < 10) {
                sb.append('0');
            }
        }
        sb.append(miliSecond);

        return sb.toString();
    }

    /**
     * response 파싱 - 응답 A
     * 
     * 각 블록은 태그, 길이 문자 두 개, 데이터 순서이며 태그는 정해진 순서로 확인한다.
     * 
     * @param response 응답 문자열
     * @return 파싱 성공 여부
     */
    public boolean parseResponseA(String response) {

        // Logs before validating the input, so even a null response produces this log line.
        Logger2.logInfo(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));

        // A null response fails at once. An empty one fails on the first substring, which throws
        // and is caught below.
        if (response == null) {
            return false;
        }

        // j is the read position, seq counts blocks consumed, and count and temp count loop
        // passes. A branch matches only while seq equals temp, that is, while every pass so far
        // consumed a block. Once a pass finds no known tag, no later pass can match, and the loop
        // runs out its remaining passes.
        int j = 0;
        int seq = 0;
        int count = 0;
        int temp = 0;

        // At most nine blocks are read. Running out of passes with text left over still ends in
        // true; only an exception or a null input gives false.
        while (count < 9) {
            try {
                // Because the branches form an else-if chain, a position matching more than one
                // tag is handled by the first branch listed. The end index is the start plus the
                // tag length, plus 2 length characters, plus the computed data length. With a
                // four-character tag and 40 data characters, the block runs from j to j+46.
                if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    // Keeps the four data characters right after the six-character tag-and-length
                    // prefix, with fixed text in front. A block with fewer than four data
                    // characters throws here and the parse returns false.
                    segmentData.headerCode = SpeechReportSender.decodeXorString("")
                            + strData_DS.substring(6, 10);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    // Nothing from this block is kept. It is read only so that j can move past it
                    // to the next block.
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    // Two-character tag, so the data starts after 4 characters instead of 6, and
                    // everything up to the block end is kept.
                    segmentData.shortCode = strData_DS.substring(4, strData_DS.length());
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    // Keeps all data after the six-character prefix of a four-character tag.
                    segmentData.longCode = strData_DS.substring(6, strData_DS.length());
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    segmentData.extraCode = strData_DS.substring(4, strData_DS.length());
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    // This block holds nested blocks. parseSubBlocks reads them, and any exception
                    // it throws lands in the catch below, failing the whole parse.
                    parseSubBlocks(strData_DS);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    // The whole block, tag and length characters included, is stored because
                    // concatSegments later splices it verbatim into parseResponseB's combined
                    // result.
                    segmentData.rawSegment = strData_DS;
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    seq++;
                    j = strData_DS.length() + j;
                }

                // Reaching exactly the end stops the loop, since count becomes 9 and then 10.
                // Otherwise count is reset to temp before the increment, so both advance by one
                // per pass whatever the branch did.
                if (j == response.length()) {
                    count = 9;
                } else {
                    count = temp;
                }
                count++;
                temp = count;
            } catch (Exception e) {
                // Any exception, such as a substring running past the end or a
                // NumberFormatException from computeLength, makes the parse fail. Fields already
                // written for earlier blocks keep their new values.
                return false;
            }
        }

        return true;
    }

    /**
     * 중첩 블록 파싱 (블록 데이터 6번째 문자부터 최대 4개)
     * 
     * @param strData_DS 바깥 블록 전체
     */
    private void parseSubBlocks(String strData_DS) {
        // Works like the outer loop, with pos as the position and found as the number of matched
        // sub-blocks. pos starts at 6 to skip the outer four-character tag and two length
        // characters. At most four sub-blocks are read, and a pass that matches nothing leaves
        // found behind subCount, so no later pass matches.
        int found = 0;
        int pos = 6;
        int subCount = 0;
        while (subCount < 4) {
            if (strData_DS.substring(pos, pos + 2).equals(mUtil.xorDecode("")) && found == subCount) {
                int lenPos = SpeechReportSender.decodeXorString("").length() + pos;
                String subData = strData_DS.substring(pos,
                        computeLength(strData_DS.substring(lenPos, lenPos + 1),
                                strData_DS.substring(lenPos + 1, lenPos + 2))
                                + (mUtil.xorDecode("").length() + pos) + 2);
                // The first kind of sub-block is skipped; only pos advances past it.
                found++;
                pos += subData.length();
            } else if (strData_DS.substring(pos, pos + 2).equals(SpeechReportSender.decodeXorString(""))
                    && found == subCount) {
                int lenPos = mUtil.xorDecode("").length() + pos;
                String subData = strData_DS.substring(pos,
                        computeLength(strData_DS.substring(lenPos, lenPos + 1),
                                strData_DS.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + pos) + 2);
                // Sub-block values keep the data after their four-character prefix. Which field
                // receives a value depends on the tag, not on the position of the sub-block.
                segmentValueB = subData.substring(4, subData.length());
                found++;
                pos += subData.length();
            } else if (strData_DS.substring(pos, pos + 2).equals(mUtil.xorDecode("")) && found == subCount) {
                int lenPos = SpeechReportSender.decodeXorString("").length() + pos;
                String subData = strData_DS.substring(pos,
                        computeLength(strData_DS.substring(lenPos, lenPos + 1),
                                strData_DS.substring(lenPos + 1, lenPos + 2))
                                + (mUtil.xorDecode("").length() + pos) + 2);
                segmentValueC = subData.substring(4, subData.length());
                found++;
                pos += subData.length();
            } else if (strData_DS.substring(pos, pos + 2).equals(SpeechReportSender.decodeXorString(""))
                    && found == subCount) {
                int lenPos = mUtil.xorDecode("").length() + pos;
                String subData = strData_DS.substring(pos,
                        computeLength(strData_DS.substring(lenPos, lenPos + 1),
                                strData_DS.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + pos) + 2);
                segmentValueA = subData.substring(4, subData.length());
                found++;
                pos += subData.length();
            }

            // Stops early once pos reaches the end of the outer block. There is no try here, so an
            // outer block with only its six prefix characters throws on the first substring, and
            // the exception reaches the calling parser.
            if (pos == strData_DS.length()) {
                subCount = 4;
            }
            subCount++;
        }
    }

    /**
     * response 파싱 - 응답 B
     * 
     * @param response 응답 문자열
     * @return 파싱 성공 여부
     */
    public boolean parseResponseB(String response) {

        // Unlike parseResponseA, this parser catches every exception itself and returns a flag
        // that is set to true only after the loop and the concatenation have both completed.
        Logger2.logInfo(SpeechReportSender.decodeXorString(""), mUtil.xorDecode(""));

        boolean result = false;

        try {

            // Each block kind has a local that stays empty when its tag never appears, so a
            // missing block contributes nothing to the combined string.
            String strCngb1 = "";
            String strCngb2 = "";
            String strCngb3 = "";
            String strCngb4 = "";
            String strCngb5 = "";
            String strUseTpCode = "";
            String strCardName = "";
            String strRatioCode = "";
            String strM_Name = "";
            String strBonus = "";

            if (response == null) {
                result = false;
            } else {
                int j = 0;
                int seq = 0;
                int count = 0;

                // Up to eleven passes. Here count itself is compared with seq, so, as in
                // parseResponseA, a pass without a match stops all later matching. Whole blocks,
                // tag and length characters included, are kept in the locals.
                while (count < 11) {
                    if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        strCngb1 = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                        j = strCngb1.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        strCngb2 = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (mUtil.xorDecode("").length() + j) + 2);
                        j = strCngb2.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        strCngb3 = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                        j = strCngb3.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 2).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        // This block kind is skipped: its end is computed only to move j past it,
                        // and its text is not kept.
                        j = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (mUtil.xorDecode("").length() + j) + 2).length() + j;
                        seq++;
                    } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        strCngb4 = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                        j = strCngb4.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        strCngb5 = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (mUtil.xorDecode("").length() + j) + 2);
                        j = strCngb5.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        strUseTpCode = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                        j = strUseTpCode.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 2).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        strCardName = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (mUtil.xorDecode("").length() + j) + 2);
                        j = strCardName.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        strRatioCode = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                        j = strRatioCode.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        strM_Name = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (mUtil.xorDecode("").length() + j) + 2);
                        j = strM_Name.length() + j;
                        seq++;
                    } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        strBonus = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                        seq++;
                        j = strBonus.length() + j;
                    }

                    // Reaching the end exactly stops the loop. Text left after eleven passes is
                    // not checked, and the method still reports true.
                    if (j == response.length()) {
                        count = 11;
                    }
                    count++;
                }

                // The join order differs from both the parse order and the parameter order; see
                // concatSegments. rawSegment is read from segmentData, so the value left by an
                // earlier parseResponseA or parseResponseC call is used.
                String responseData = concatSegments(strCngb1, strCngb2, strCngb3, strCngb4, strCngb5,
                        strUseTpCode, strCardName, strRatioCode, strM_Name, strBonus);
                // combinedResult is set only on success. On an exception it keeps its previous
                // value and the method returns false.
                segmentData.combinedResult = responseData;
                result = true;
            }

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * response 파싱 - 응답 C
     * 
     * 응답 A와 같은 구조이며 마지막 데이터 블록의 본문도 따로 저장한다.
     * 
     * @param response 응답 문자열
     * @return 파싱 성공 여부
     */
    public boolean parseResponseC(String response) {

        // There is no explicit null check. A null response throws a NullPointerException at the
        // first substring, which the catch turns into false, the same result parseResponseA gives.
        Logger2.logInfo(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));

        // Same pass counting as parseResponseA: at most nine blocks, and one unmatched pass ends
        // all further matching.
        int j = 0;
        int seq = 0;
        int count = 0;
        int temp = 0;

        while (count < 9) {
            try {
                if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    segmentData.headerCode = SpeechReportSender.decodeXorString("")
                            + strData_DS.substring(6, 10);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    segmentData.shortCode = strData_DS.substring(4, strData_DS.length());
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    segmentData.longCode = strData_DS.substring(6, strData_DS.length());
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    segmentData.extraCode = strData_DS.substring(4, strData_DS.length());
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    parseSubBlocks(strData_DS);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(mUtil.xorDecode("")) && seq == temp) {
                    int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (mUtil.xorDecode("").length() + j) + 2);
                    segmentData.rawSegment = strData_DS;
                    // Besides the whole block, this keeps its data after the two-character tag and
                    // two length characters. blockTail is later read into parseResponseD's
                    // combined string, and this is the only parser that sets it.
                    segmentData.blockTail = strData_DS.substring(4);
                    seq++;
                    j += strData_DS.length();
                } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                        && seq == temp) {
                    int lenPos = mUtil.xorDecode("").length() + j;
                    String strData_DS = response.substring(j,
                            computeLength(response.substring(lenPos, lenPos + 1),
                                    response.substring(lenPos + 1, lenPos + 2))
                                    + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                    seq++;
                    j = strData_DS.length() + j;
                }

                if (j == response.length()) {
                    count = 9;
                } else {
                    count = temp;
                }
                count++;
                temp = count;
            } catch (Exception e) {
                return false;
            }
        }

        // Returns true even if the loop ended before the whole response was read, as in
        // parseResponseA.
        return true;
    }

    /**
     * response 파싱 - 응답 D
     * 
     * 블록 본문만 잘라 저장하고 끝에 정해진 순서로 하나의 문자열을 만든다.
     * 
     * @param response 응답 문자열
     * @return 파싱 성공 여부
     */
    public boolean parseResponseD(String response) {

        // Unlike the other parsers, ten of the twelve branches keep only the data of a block,
        // without its tag or length characters. The other two skip their block.
        Logger2.logInfo(mUtil.xorDecode(""), SpeechReportSender.decodeXorString(""));

        boolean result = false;

        try {

            if (response == null) {
                result = false;
            } else {
                // Up to twelve passes, with the same rule that a pass without a match stops all
                // later matching.
                int count = 0;
                int seq = 0;
                int j = 0;

                while (count < 12) {
                    if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        // end is one past the block's last character. The data starts after the
                        // tag and the two length characters.
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (mUtil.xorDecode("").length() + j) + 2;
                        String strData_DS = response
                                .substring(SpeechReportSender.decodeXorString("").length() + j + 2, end);
                        segmentData.blockCode = strData_DS;
                        seq++;
                        // j advances by the data length plus 6, which equals the whole block for a
                        // four-character tag. With 10 data characters, the block is 16 characters
                        // long and j moves by 16.
                        j = j + strData_DS.length() + 6;
                    } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (mUtil.xorDecode("").length() + j) + 2;
                        String strData_DS = response
                                .substring(SpeechReportSender.decodeXorString("").length() + j + 2, end);
                        segmentData.blockName = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 6;
                    } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (mUtil.xorDecode("").length() + j) + 2;
                        String strData_DS = response
                                .substring(SpeechReportSender.decodeXorString("").length() + j + 2, end);
                        segmentData.summaryBody = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 6;
                    } else if (response.substring(j, j + 2).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        String strData_DS = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (mUtil.xorDecode("").length() + j) + 2);
                        seq++;
                        j += strData_DS.length();
                    } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + j) + 2;
                        String strData_DS = response.substring(mUtil.xorDecode("").length() + j + 2, end);
                        segmentData.detailName = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 6;
                    } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + j) + 2;
                        String strData_DS = response.substring(mUtil.xorDecode("").length() + j + 2, end);
                        segmentData.detailNote = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 6;
                    } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + j) + 2;
                        String strData_DS = response.substring(mUtil.xorDecode("").length() + j + 2, end);
                        segmentData.detailCode = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 6;
                    } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + j) + 2;
                        String strData_DS = response.substring(mUtil.xorDecode("").length() + j + 2, end);
                        segmentData.summaryHead = strData_DS;
                        seq++;
                        // Two-character tag branch, so the advance is the data length plus 4
                        // instead of 6.
                        j = j + strData_DS.length() + 4;
                    } else if (response.substring(j, j + 4).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + j) + 2;
                        String strData_DS = response.substring(mUtil.xorDecode("").length() + j + 2, end);
                        segmentData.detailValue = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 6;
                    } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (SpeechReportSender.decodeXorString("").length() + j) + 2;
                        String strData_DS = response.substring(mUtil.xorDecode("").length() + j + 2, end);
                        segmentData.detailFlag = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 4;
                    } else if (response.substring(j, j + 2).equals(SpeechReportSender.decodeXorString(""))
                            && seq == count) {
                        int lenPos = mUtil.xorDecode("").length() + j;
                        String strData_DS = response.substring(j,
                                computeLength(response.substring(lenPos, lenPos + 1),
                                        response.substring(lenPos + 1, lenPos + 2))
                                        + (SpeechReportSender.decodeXorString("").length() + j) + 2);
                        seq++;
                        j += strData_DS.length();
                    } else if (response.substring(j, j + 4).equals(mUtil.xorDecode("")) && seq == count) {
                        int lenPos = SpeechReportSender.decodeXorString("").length() + j;
                        int end = computeLength(response.substring(lenPos, lenPos + 1),
                                response.substring(lenPos + 1, lenPos + 2))
                                + (mUtil.xorDecode("").length() + j) + 2;
                        String strData_DS = response
                                .substring(SpeechReportSender.decodeXorString("").length() + j + 2, end);
                        segmentData.summaryTail = strData_DS;
                        seq++;
                        j = j + strData_DS.length() + 6;
                    }

                    if (j == response.length()) {
                        count = 12;
                    }
                    count++;
                }

                // Builds the combined string in a fixed order with fixed text between the parts.
                // It draws on fields this call set, on blockTail, which only parseResponseC sets,
                // and on any earlier values left in fields whose blocks were absent from this
                // response.
                String responseData = mUtil.xorDecode("") + segmentData.summaryHead
                        + SpeechReportSender.decodeXorString("") + segmentData.summaryTail
                        + mUtil.xorDecode("") + segmentData.summaryBody
                        + SpeechReportSender.decodeXorString("") + mUtil.xorDecode("")
                        + SpeechReportSender.decodeXorString("") + segmentData.blockName
                        + mUtil.xorDecode("") + segmentData.blockCode
                        + SpeechReportSender.decodeXorString("") + segmentData.blockTail
                        + mUtil.xorDecode("") + SpeechReportSender.decodeXorString("")
                        + mUtil.xorDecode("") + segmentData.detailCode
                        + SpeechReportSender.decodeXorString("") + segmentData.detailFlag
                        + mUtil.xorDecode("") + segmentData.detailName
                        + SpeechReportSender.decodeXorString("") + segmentData.detailValue
                        + mUtil.xorDecode("") + segmentData.detailNote;

                // Overwrites combinedResult only when the loop and the concatenation both finished
                // without throwing.
                segmentData.combinedResult = responseData;
                result = true;
            }

        } catch (Exception e) {
        }

        // Null input or any exception returns false.
        return result;

    }
}

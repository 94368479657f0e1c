package kvp.jjy.MispAndroid320.poc.hce;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo;
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;

/**
 * HCE 환경설정
 */
@SuppressWarnings("WeakerAccess")
public class HcePreferInfo {

    // 주카드 인증키 타입
    public static final int CERT_TYPE_NONE = 0;
    public static final int CERT_TYPE_ISP = 1;


    // 환경설정 이름
    private final String prefNameHce = "PREF_NAME_HCE";
     // 위젯 사용여부
    private final String useWidgetKey = "PREF_KEY_USE_WIDGET";
    // 결제수단 변동 알림시간
    private final String alertPaytypeChangeTimeKey = "PREF_KEY_ALERT_PAYTYPE_CHANGE_TIME";
   // 결제수단 변동 알림 여부
    private final String alertPaytypeChangeKey = "PREF_KEY_ALERT_PAYTYPE_CHANGE";
     // 알림설정 확인여부
    private final String alertCheckedKey = "PREF_KEY_ALERT_CHECKED";
    // 전자서명 전문
    private final String signHexDataKey = "PREF_KEY_SIGN_HEX_DATA";
    // 전자서명 원문
    private final String signOriginalDataKey = "PREF_KEY_SIGN_ORIGINAL_DATA";
    // 알림 이벤트 목록
    private final String notificationEventListKey = "PREF_KEY_NOTIFICATION_EVENT_LIST";
    // 주카드 데이터 - quataza 일경우 Seed 암호화처리
    // quataza 일경우 cardId
    private final String mainCardKey = "PREF_KEY_HCE_MAINCARD";
    // 주카드 카드 이미지
    private final String mainCardImageKey = "PREF_KEY_HCE_MAINCARD_IMAGE";
    // 주카드 카드 이미지 URL
    private final String mainCardImageUrlKey = "PREF_KEY_HCE_MAINCARD_IMAGE_URL";
    // 주카드 인증키 타입
    private final String mainCardCertTypeKey = "PREF_KEY_HCE_MAINCARD_CERTTYPE";
    // 주카드 이름
    private final String mainCardNameKey = "PREF_KEY_HCE_MAINCARD_NAME";
    // 주카드 번호 4
    private final String mainCardCardNo4Key = "PREF_KEY_HCE_MAINCARD_CARD_NO_4";
    // 자동선택결제 알림창 표시 여부
    private final String alertAutoSelectKey = "PREF_KEY_ALERT_AUTO_SELECT";
    // whiteBox 새로 생성 여부
    private final String wbInitNewKey = "PREF_KEY_WB_INIT_NEW";

    // 전자서명 환경설정 이름
    private final String signPrefName = "PREF_NAME_USE_SIGN";

    /**
     * whiteBox 새로 생성 여부 설정
     * @param isInit new 여부
     */
    public void setWbInitNew(boolean isInit) {
        // Every accessor opens a new MispPreference on the shared HCE preference name, so all keys
        // here live in one file.
        MispPreference mispPreference = new MispPreference(prefNameHce);
        mispPreference.putBoolean(wbInitNewKey, isInit);
    }

    /**
     * whiteBox 새로 생성 여부 확인
     * @return new 여부
     */
    public boolean isWbInitNew() {
        MispPreference mispPreference = new MispPreference(prefNameHce);
        return mispPreference.getBoolean(wbInitNewKey, false);
    }

    /**
     * 주카드 데이터 조회
     * @return 주카드 데이터
     */
    public String getMainCard() {
        MispPreference mispPreference = new MispPreference(prefNameHce);
        String mainCard = mispPreference.getString(mainCardKey, "");
        String returnMainCard = "";

        AppLogger.debug("DEFAULT", "HcePreferInfo getMainCard mainCard: " + mainCard);

        // Only cert type 2 (quataza) is stored Seed-encrypted. Types 0 and 1, including the unset
        // default of 1, return the stored string unchanged.
        if (2 != this.getMainCardCertType()) {
            returnMainCard = mainCard;
        }
        else {
            // 암호화한 설정인 대한 체크
            if (!Utilities.INSTANCE.isEmpty(mainCard)) {
                try {
                    mainCard = Seed.decrypt(mainCard, AppInfo.INSTANCE.getSeedKey());
                    AppLogger.debug("DEFAULT", "HcePreferInfo getMainCard decrypt mainCard done");
                    returnMainCard = mainCard;
                } catch (Exception e) {
                    // On decryption failure the result stays "", so callers see no main card
                    // rather than the encrypted text.
                    AppLogger.error("DEFAULT", "Exception", e);
                }
            }
        }
        AppLogger.debug("DEFAULT", "HcePreferInfo getMainCard returnMainCard empty: " + Utilities.INSTANCE.isEmpty(returnMainCard));

        return returnMainCard;
    }

    /**
     * 주카드 인증서 정보 조회
     * @param context Context
     * @return IspCertData
     */
    public IspCertData getIspCertData(Context context) {
        String mainCardData = getMainCard();
        IspCertData ispCertData = null;

        // Returns null when no main card is stored or its decryption failed.
        if (!Utilities.INSTANCE.isEmpty(mainCardData)) {
            AppLogger.debug("DEFAULT", "HcePreferInfo getIspCertData mainCard set");

            // For quataza the cert data is rebuilt from the separately stored name, image URL,
            // image and last four digits. Otherwise the stored plain value is resolved through
            // IspCertManager.
            if (2 == getMainCardCertType() ) {
                ispCertData = new IspCertData(mainCardData, getMainCardName(), getMainCardImageUrl(), getMainCardImage(), getMainCardCardNo4());
            } else {
                ispCertData = IspCertManager.INSTANCE.getCertData(mainCardData);
            }
        }
        return ispCertData;
    }

    /**
     * 주카드 데이터를 카드 목록과 동기화 처리
     * @param mhceAppCardInfos 카드정보 목록
     */
    public void syncMainCard(ArrayList<PayBoocCardInfo> mhceAppCardInfos) {
        String mainCard = this.getMainCard();
        boolean isQuataza = 2 == this.getMainCardCertType();

        AppLogger.debug("DEFAULT", "HcePreferInfo syncMainCard mainCard empty: " + Utilities.INSTANCE.isEmpty(mainCard));
        AppLogger.debug("DEFAULT", "HcePreferInfo syncMainCard isQuataza: " + isQuataza);

        // Only a quataza main card is checked. A null list, an empty main card or another cert
        // type leaves auto payment untouched.
        if (mhceAppCardInfos != null
                && !Utilities.INSTANCE.isEmpty(mainCard)
                && isQuataza) {

            boolean removeMainCard = true;

            // 메인카드가 존재했지만 선택한 카드를 삭제한 경우 자동결제 초기화
            for (int i = 0; i < mhceAppCardInfos.size(); i++) {
                final String cardId = mainCard;
                // For quataza the decrypted main card value is the card id, so it is compared
                // against each entry's card id.
                if (cardId.equals(mhceAppCardInfos.get(i).getCardId())) {
                    removeMainCard = false;
                }
            }

            AppLogger.debug("DEFAULT", "HcePreferInfo syncMainCard removeMainCard: " + removeMainCard);

            // Auto payment is reset when no entry matches, which includes an empty list.
            if (removeMainCard) {
                // 자동결제 해제
                HceAutoProc.getInstance().reset();
            }
        }
    }

    /**
     * 자동결제 초기화
     */
    public void resetAutoProc() {
        HceAutoProc.getInstance().reset();
    }

    /**
     * 주 카드 설정
     * @param certData IspCertData
     */
    public void setMainCard(IspCertData certData) {

        MispPreference mispPreference = new MispPreference(prefNameHce);

        // 주카드 제거
        if (certData == null) {
            // Clearing writes CERT_TYPE_NONE explicitly, because an absent key reads back as ISP.
            // The image URL and last four digits keep their previous values.
            mispPreference.putInt(mainCardCertTypeKey, HcePreferInfo.CERT_TYPE_NONE);
            mispPreference.putString(mainCardKey, "");
            mispPreference.putString(mainCardImageKey , "");                       // 주카드 이미지
            mispPreference.putString(mainCardNameKey, "");                         // 주카드 이름
        }
        // 주카드 설정
        else {

            String mainCardData;

            if (certData.isQuataza()) {
                // Type 2 marks quataza, and getMainCard decrypts only when it reads this value.
                // The type and the card data must therefore be written as a pair, or the stored
                // data is read with the wrong handling.
                mispPreference.putInt(mainCardCertTypeKey, HcePreferInfo.CERT_TYPE_NONE + 2);
                // This must use the same Seed key that getMainCard decrypts with, or later reads
                // fail and return "".
                mainCardData = Seed.encrypt(certData.getCardData(), AppInfo.INSTANCE.getSeedKey());
            } else {
                mispPreference.putInt(mainCardCertTypeKey, HcePreferInfo.CERT_TYPE_ISP);
                mainCardData = certData.getCardData();
            }

            AppLogger.debug("DEFAULT", "HcePreferInfo syncMainCard mainCardData: " + mainCardData);
            mispPreference.putString(mainCardKey, mainCardData);                // 주카드 데이터
            mispPreference.putString(mainCardImageUrlKey, certData.getImageUrl());

            if (certData.getImage() != null) {
                // The bitmap is kept as a string. An empty string is read back as no image.
                mispPreference.putString(mainCardImageKey , Utilities.INSTANCE.bitmapToString(certData.getImage()));   // 주카드 이미지
            } else {
                mispPreference.putString(mainCardImageKey , "");   // 주카드 이미지
            }

            mispPreference.putString(mainCardNameKey, certData.getName());                               // 주카드 이름
            mispPreference.putString(mainCardCardNo4Key, certData.getCardNo4());
        }
    }

    /**
     * 주 카드 Cert Type 조회
     * @return 주 카드 Cert Type - 0: 미설정, 1: ISP, 2: quataza
     */
    public int getMainCardCertType() {
        MispPreference mispPreference = new MispPreference(prefNameHce);
        // When never set, the type reads as ISP (1), not CERT_TYPE_NONE, so a plain stored value
        // is treated as ISP data.
        return mispPreference.getInt(mainCardCertTypeKey, HcePreferInfo.CERT_TYPE_ISP);
    }

    /**
     * 설정된 주 카드 이미지 조회
     * @return 설정된 주 카드 이미지
     */
    public Bitmap getMainCardImage() {

        MispPreference mispPreference = new MispPreference(prefNameHce);

        String mainCard = mispPreference.getString(mainCardImageKey , "");

        // An empty stored image string yields null rather than a decode attempt.
        if (Utilities.INSTANCE.isEmpty(mainCard)) {
            return null;
        }

        return Utilities.INSTANCE.stringToBitmap(mainCard);
    }

    /**
     * 설정된 주 카드 이름 구하기
     * @return 설정된 주 카드 이름
     */
    public String getMainCardName() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        return mispPreference.getString(mainCardNameKey, "");
    }

    /**
     * 설정된 주 카드 이미지 URL 구하기
     * @return 설정된 주 카드 이미지 URL
     */
    public String getMainCardImageUrl() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        return mispPreference.getString(mainCardImageUrlKey, "");
    }

    /**
     * 주카드 카드번호 4자리 저장
     * @param value 세팅 값
     */
    public void setMainCardCardNo4(String value) {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        mispPreference.putString(mainCardCardNo4Key, value);
    }

    /**
     * 주카드 카드번호 4자리 구하기
     * @return 카드번호 4자리
     */
    public String getMainCardCardNo4() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        return mispPreference.getString(mainCardCardNo4Key, "");
    }

    /**
     * 자동선택결제 기능 알림창 표시 여부를 설정
     * @param isAlert 알림창 표시 여부(true:표시, false:미표시)
     */
    public void setAlertAutoSelect(boolean isAlert) {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        mispPreference.putBoolean(alertAutoSelectKey, isAlert);
    }

    /**
     * 자동선택결제 기능 알림창 표시 여부
     * @return 알림창 표시 여부
     */
    public boolean isAlertAutoSelect() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        // The alert is not shown unless it has been enabled.
        return mispPreference.getBoolean(alertAutoSelectKey, false);
    }

    /**
     * 위젯 사용 여부를 설정
     * @param isUse 위젯 사용여부(true/false)
     */
    public void setUseWidget(boolean isUse) {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        mispPreference.putBoolean(useWidgetKey, isUse);
    }

    /**
     * 위젯 사용 여부를 가져옴
     * @return 위젯 사용여부 (true/false)
     */
    public boolean isUseWidget() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        // The widget counts as in use until it is explicitly turned off.
        return mispPreference.getBoolean(useWidgetKey, true);
    }

    /**
     * 결제수단 변경 알림 여부 설정
     * @param switchId 알람여부
     */
    public void setAlertPaytypeChange(int switchId) {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        mispPreference.putInt(alertPaytypeChangeKey, switchId);
    }

    /**
     * 결제수단 변경 알림 여부 가져오기
     * @return 결제수단 변경 알림 여부
     */
    public int getAlertPaytypeChange() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        // 0 is returned when the setting has never been stored.
        return mispPreference.getInt(alertPaytypeChangeKey, 0);
    }

    /**  
     * 전자서명 데이터(hexString)
     * @param data 데이터
     */
    public void setSignHexData(String data) {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        // Signature data is kept in the same HCE preference file as the card settings.
        mispPreference.putString(signHexDataKey, data);
    }

    public String getSignHexData() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        return mispPreference.getString(signHexDataKey, "");
    }

    /**
     * 전자서명 원문데이터
     * @param data 원문데이터
     */
    public void setSignOriginalData(String data) {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        mispPreference.putString(signOriginalDataKey, data);
    }

    public String getSignOriginalData() {
        MispPreference mispPreference = new MispPreference(prefNameHce);

        return mispPreference.getString(signOriginalDataKey, "");
    }
}

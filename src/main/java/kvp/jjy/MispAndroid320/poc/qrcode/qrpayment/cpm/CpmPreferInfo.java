package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm;

import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

/**
 * 보여 주는 결제(CPM) 환경설정: 결제 서명 등록 여부와 서명 데이터("사용자키-등록시각"), 은련 결제
 * 지역(중국), 카드사 제한, 새 화면 안내.
 */
public class CpmPreferInfo {

    private final String prefNameCpm = "PREF_NAME_CPM";
    // 서명 등록 여부
    private final String signRegisteredKey = "PREF_KEY_CPM_SIGN_REGISTERED";
    // 서명 데이터
    private final String signDataKey = "PREF_KEY_CPM_SIGN_DATA";
    // 은련 결제 지역
    private final String nationKey = "PREF_KEY_CPM_NATION";
    // 지원 카드사만 보이기
    private final String cardCoRestrictedKey = "PREF_KEY_CPM_CARDCO_RESTRICTED";
    // 새 결제 화면 안내를 아직 보지 않음
    private final String newPreferKey = "PREF_KEY_CPM_NEW";

    private final MispPreference preference = new MispPreference(prefNameCpm);

    public boolean isSignRegistered() {
        return preference.getBoolean(signRegisteredKey, false);
    }

    public void setSignRegistered(boolean registered) {
        preference.putBoolean(signRegisteredKey, registered);
    }

    public String getSignData() {
        return preference.getString(signDataKey, "");
    }

    public void setSignData(String signData) {
        preference.putString(signDataKey, signData == null ? "" : signData);
    }

    public boolean isNationCn() {
        return "CN".equals(preference.getString(nationKey, ""));
    }

    public void setNation(String nation) {
        preference.putString(nationKey, nation == null ? "" : nation);
    }

    public boolean isCardCoRestricted() {
        return preference.getBoolean(cardCoRestrictedKey, false);
    }

    public void setCardCoRestricted(boolean restricted) {
        preference.putBoolean(cardCoRestrictedKey, restricted);
    }

    /** 서명을 등록한 사용자 */
    public boolean isRegPrefer() {
        return isSignRegistered();
    }

    public boolean isNewPrefer() {
        return preference.getBoolean(newPreferKey, true);
    }

    public void setNewPrefer(boolean isNew) {
        preference.putBoolean(newPreferKey, isNew);
    }
}

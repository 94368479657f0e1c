package kvp.jjy.MispAndroid320.poc.intro;

import android.content.Context;

import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

/**
 * 인트로 약관 동의 상태(앱 설치 약관, KT 제3자 제공 약관, 프리미엄 약관).
 */
public class IntroPreferInfo {

    private static final String PREF_NAME = "PREF_NAME_INTRO";
    private static final String KEY_TERMS = "PREF_KEY_TERMS_AGREED";
    private static final String KEY_KT_TERMS = "PREF_KEY_KT_TERMS_AGREED";

    private final MispPreference preference;

    public IntroPreferInfo(Context context) {
        preference = new MispPreference(context.getApplicationContext(), PREF_NAME);
    }

    public boolean isTermsAgreed() {
        return preference.getBoolean(KEY_TERMS, false);
    }

    public void setTermsAgreed(boolean agreed) {
        preference.putBoolean(KEY_TERMS, agreed);
    }

    public boolean isKtTermsAgreed() {
        return preference.getBoolean(KEY_KT_TERMS, false);
    }

    public void setKtTermsAgreed(boolean agreed) {
        preference.putBoolean(KEY_KT_TERMS, agreed);
    }

    /** 프리미엄(ISP 복사) 약관: KT 제3자 제공 동의로 대신한다. */
    public boolean isPremiumTermsAgreed() {
        return isKtTermsAgreed();
    }
}

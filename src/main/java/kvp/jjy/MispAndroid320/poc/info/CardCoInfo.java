package kvp.jjy.MispAndroid320.poc.info;

import android.content.Context;

import kvp.jjy.MispAndroid320.R;

/**
 * 카드사(카드 코드)와 발급사(발급사 코드)별 구분과 로고/카드 이미지.
 * 카드 코드: BC "0100", KB국민 "0204", 우리 "0200". 발급사 코드는 4자리 기관 코드.
 */
public class CardCoInfo {

    public static final String CARD_BC = "0100";
    public static final String CARD_KB = "0204";
    public static final String CARD_WR = "0200";

    // 발급사 코드
    public static final String ISSUER_BC = "0100";
    public static final String ISSUER_KB = "0204";
    public static final String ISSUER_WR = "0020";
    public static final String ISSUER_KAKAOBANK = "0090";
    public static final String ISSUER_KBANK = "0089";
    public static final String ISSUER_TOSS = "0092";
    public static final String ISSUER_JBBANK = "0037";
    public static final String ISSUER_KBSTOCK = "0218";
    public static final String ISSUER_HWH = "0269";
    public static final String ISSUER_KONA = "0901";
    public static final String ISSUER_PAYCO = "0902";
    public static final String ISSUER_IAURORA = "0903";
    public static final String ISSUER_FIRFIN = "0904";
    public static final String ISSUER_DANAL = "0905";

    /** BC 카드 발급 제휴 은행(앱에서 ISP 비밀번호를 설정하는 발급사) */
    private static final String[] PARTNER_ISSUERS = {
            ISSUER_BC, ISSUER_WR, ISSUER_KBANK, "0003", "0011", "0031", "0032", "0034", "0035", "0039", "0071"
    };

    /** KB 카드 제휴 발급사(별도 카드 비밀번호 입력을 지원) */
    private static final String[] AFFILIATE_ISSUERS = {
            ISSUER_KAKAOBANK, ISSUER_TOSS, ISSUER_JBBANK, ISSUER_KBSTOCK, ISSUER_HWH,
            ISSUER_KONA, ISSUER_PAYCO, ISSUER_IAURORA, ISSUER_FIRFIN, ISSUER_DANAL
    };

    /** 페이북 결제를 지원하는 카드사 */
    private static final String[] SUPPORTED_CARD_CO = { CARD_BC, CARD_KB, CARD_WR };

    /** 무이자 할부 문구를 쓰지 않는 카드 종류(체크, 선불) */
    private static final String[] NO_INTEREST_TYPES = { "C", "P" };

    private CardCoInfo() {
    }

    private static boolean contains(String[] codes, String code) {
        if (code == null) {
            return false;
        }
        for (String c : codes) {
            if (c.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKakaoBank(String issuerCode) { return ISSUER_KAKAOBANK.equals(issuerCode); }
    public static boolean isKbStock(String issuerCode) { return ISSUER_KBSTOCK.equals(issuerCode); }
    public static boolean isHwh(String issuerCode) { return ISSUER_HWH.equals(issuerCode); }
    public static boolean isKona(String issuerCode) { return ISSUER_KONA.equals(issuerCode); }
    public static boolean isPayco(String issuerCode) { return ISSUER_PAYCO.equals(issuerCode); }
    public static boolean isIaurora(String issuerCode) { return ISSUER_IAURORA.equals(issuerCode); }
    public static boolean isKbToss(String issuerCode) { return ISSUER_TOSS.equals(issuerCode); }
    public static boolean isJbBank(String issuerCode) { return ISSUER_JBBANK.equals(issuerCode); }
    public static boolean isKbFirfin(String issuerCode) { return ISSUER_FIRFIN.equals(issuerCode); }
    public static boolean isDanal(String issuerCode) { return ISSUER_DANAL.equals(issuerCode); }

    /** 우리 발급사 */
    public static boolean isWr(String issuerCode) { return ISSUER_WR.equals(issuerCode); }

    /** 우리카드 카드 코드 */
    public static boolean isWrCard(String cardCode) { return CARD_WR.equals(cardCode); }

    /** KB 카드 중 카카오뱅크 발급 카드 */
    public static boolean isKaCard(String cardCode, String issuerCode) {
        return CARD_KB.equals(cardCode) && isKakaoBank(issuerCode);
    }

    public static boolean isPartnerIssuer(String issuerCode) { return contains(PARTNER_ISSUERS, issuerCode); }

    public static boolean isAffiliateIssuer(String issuerCode) { return contains(AFFILIATE_ISSUERS, issuerCode); }

    public static boolean isSupportedCardCo(String cardCoCode) { return contains(SUPPORTED_CARD_CO, cardCoCode); }

    /** 대표 카드명으로 은련(UnionPay) 카드인지 */
    public static boolean isUnionPay(String cardName) {
        if (cardName == null) {
            return false;
        }
        String name = cardName.toUpperCase();
        return name.contains("UNIONPAY") || name.contains("UPI") || cardName.contains("은련");
    }

    public static boolean hasNoInterest(String cardType) { return contains(NO_INTEREST_TYPES, cardType); }

    /** 카드사 로고 */
    public static int getLogoResource(Context context, String cardCoCode, String cardCode, String cardBrand) {
        if (CARD_KB.equals(cardCoCode) || CARD_KB.equals(cardCode)) {
            return R.drawable.logo_kb;
        } else if (CARD_WR.equals(cardCoCode) || CARD_WR.equals(cardCode)) {
            return R.drawable.logo_woori;
        }
        return R.drawable.logo_bc;
    }

    /** 발급사 로고. KB 카드는 제휴 발급사 로고를 쓴다. */
    public static int getCardLogoRes(Context context, String issuerCode, String cardGroup, String cardBrand) {
        if (isKakaoBank(issuerCode)) return R.drawable.logo_kakaobank_md;
        if (isKbStock(issuerCode)) return R.drawable.logo_kbstock_md;
        if (isHwh(issuerCode)) return R.drawable.logo_hwh_md;
        if (isKona(issuerCode)) return R.drawable.logo_kona_md;
        if (isPayco(issuerCode)) return R.drawable.logo_payco_md;
        if (isIaurora(issuerCode)) return R.drawable.logo_iaurora_md;
        if (isKbToss(issuerCode)) return R.drawable.logo_kbtoss_md;
        if (isJbBank(issuerCode)) return R.drawable.logo_jbbank_md;
        if (isKbFirfin(issuerCode)) return R.drawable.logo_kbfirfin_md;
        if (isDanal(issuerCode)) return R.drawable.logo_danal_md;
        return getLogoResource(context, issuerCode, cardGroup, cardBrand);
    }

    /** 카드 이미지가 없을 때 쓰는 기본 카드 그림 */
    public static int getCardImageResource(String cardCoCode, String cardCode) {
        if (isSupportedCardCo(cardCoCode) || isSupportedCardCo(cardCode)) {
            return R.drawable.poc_card_sm;
        }
        return R.drawable.card_default_img;
    }

    public static int getCardImageRes(String cardCode, String cardType) {
        return getCardImageResource(cardCode == null || cardCode.length() < 4 ? cardCode : cardCode.substring(0, 4), cardType);
    }

    public static int getCardImageRes(String cardCode, String cardType, String cardCategory) {
        return getCardImageRes(cardCode, cardType);
    }
}

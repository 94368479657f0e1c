package kvp.jjy.MispAndroid320.poc.info;

/**
 * 회원 가입과 카드 등록 중에 화면들이 함께 쓰는 입력값. 등록이 끝나면 clear() 로 지운다.
 */
public class SignUpVo {

    private static SignUpVo instance;

    // 앱 가입 유형 ("5": 앱에서 비밀번호 설정)
    private String appType = "";
    private String cardInputType = "";
    private String cardKind = "";
    private String enrollType = "";
    // 가입/등록 요청 구분 (MEMBER_INSERT_MEMBER, MEMBER_INSERT_CARD_ACC ...)
    private String eventKey = "";
    private String pwdKind = "";
    private String pwdStatus = "";
    private String requestData = "";
    private String cardCode = "";
    private String cardFlag = "";
    private String cardMode = "";
    private String cardNoFull = "";
    private String cardNoSource = "";
    private String cardNoValue = "";
    private String cardNumber = "";
    private String step = "";
    private String issuerCode = "";
    private String marketingCollectYn = "";
    private String marketingOfferYn = "";
    private String openPayResCode = "";
    private String pwdErrorCount = "";
    private String pwdFlag = "";
    private String pwdRegYn = "";
    private String pwdSetFlag = "";
    private String pwdUseYn = "";
    private String routeType = "";
    private String secureKey = "";

    public static synchronized SignUpVo getInstance() {
        if (instance == null) {
            instance = new SignUpVo();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = new SignUpVo();
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType == null ? "" : appType;
    }

    public String getCardInputType() {
        return cardInputType;
    }

    public void setCardInputType(String cardInputType) {
        this.cardInputType = cardInputType == null ? "" : cardInputType;
    }

    public String getCardKind() {
        return cardKind;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind == null ? "" : cardKind;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType == null ? "" : enrollType;
    }

    /** 보안 키패드 키: 카드 정보 화면이 setSecureKey 로 넣은 값 */
    public String getKeypadKey() {
        return secureKey;
    }

    public void setKeypadKey(String keypadKey) {
        setSecureKey(keypadKey);
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey == null ? "" : eventKey;
    }

    public String getPwdKind() {
        return pwdKind;
    }

    public void setPwdKind(String pwdKind) {
        this.pwdKind = pwdKind == null ? "" : pwdKind;
    }

    public String getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(String pwdStatus) {
        this.pwdStatus = pwdStatus == null ? "" : pwdStatus;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData == null ? "" : requestData;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode == null ? "" : cardCode;
    }

    public String getCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag == null ? "" : cardFlag;
    }

    public String getCardMode() {
        return cardMode;
    }

    public void setCardMode(String cardMode) {
        this.cardMode = cardMode == null ? "" : cardMode;
    }

    public String getCardNoFull() {
        return cardNoFull;
    }

    public void setCardNoFull(String cardNoFull) {
        this.cardNoFull = cardNoFull == null ? "" : cardNoFull;
    }

    public String getCardNoSource() {
        return cardNoSource;
    }

    public void setCardNoSource(String cardNoSource) {
        this.cardNoSource = cardNoSource == null ? "" : cardNoSource;
    }

    public String getCardNoValue() {
        return cardNoValue;
    }

    public void setCardNoValue(String cardNoValue) {
        this.cardNoValue = cardNoValue == null ? "" : cardNoValue;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step == null ? "" : step;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public void setIssuerCode(String issuerCode) {
        this.issuerCode = issuerCode == null ? "" : issuerCode;
    }

    public String getMarketingCollectYn() {
        return marketingCollectYn;
    }

    public void setMarketingCollectYn(String marketingCollectYn) {
        this.marketingCollectYn = marketingCollectYn == null ? "" : marketingCollectYn;
    }

    public String getMarketingOfferYn() {
        return marketingOfferYn;
    }

    public void setMarketingOfferYn(String marketingOfferYn) {
        this.marketingOfferYn = marketingOfferYn == null ? "" : marketingOfferYn;
    }

    public String getOpenPayResCode() {
        return openPayResCode;
    }

    public void setOpenPayResCode(String openPayResCode) {
        this.openPayResCode = openPayResCode == null ? "" : openPayResCode;
    }

    public String getPwdErrorCount() {
        return pwdErrorCount;
    }

    public void setPwdErrorCount(String pwdErrorCount) {
        this.pwdErrorCount = pwdErrorCount == null ? "" : pwdErrorCount;
    }

    public String getPwdFlag() {
        return pwdFlag;
    }

    public void setPwdFlag(String pwdFlag) {
        this.pwdFlag = pwdFlag == null ? "" : pwdFlag;
    }

    public String getPwdRegYn() {
        return pwdRegYn;
    }

    public void setPwdRegYn(String pwdRegYn) {
        this.pwdRegYn = pwdRegYn == null ? "" : pwdRegYn;
    }

    public String getPwdSetFlag() {
        return pwdSetFlag;
    }

    public void setPwdSetFlag(String pwdSetFlag) {
        this.pwdSetFlag = pwdSetFlag == null ? "" : pwdSetFlag;
    }

    public String getPwdUseYn() {
        return pwdUseYn;
    }

    public void setPwdUseYn(String pwdUseYn) {
        this.pwdUseYn = pwdUseYn == null ? "" : pwdUseYn;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType == null ? "" : routeType;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public void setSecureKey(String secureKey) {
        this.secureKey = secureKey == null ? "" : secureKey;
    }

    /** 가입 요청 구분 (eventKey) */
    public String getMemberType() {
        return eventKey;
    }

    public void setRequestCode(String requestCode) {
        setEventKey(requestCode);
    }

    public void setStepCode(String stepCode) {
        setStep(stepCode);
    }

    public void setTypeCode(String typeCode) {
        setRouteType(typeCode);
    }
}

package kvp.jjy.MispAndroid320.poc.payment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

/**
 * 결제 한 건의 정보: 가맹점 거래(mtrans), 고른 카드, 인증/승인 결과.
 * PaymentProc 과 OfflinePaymentViewModel 이 하나를 들고 화면들이 같은 값을 읽는다.
 */
public class PaymentInfo {

    // 가맹점 거래
    private String tid = "";
    private String payFrom = "";
    private String merchantName = "";
    private String goodName = "";
    private String amount = "0";
    private String installment = "00";
    private String payMethod = "0";
    private String typeCode = "0";
    private String wapUrl = "";
    private String callbackUrl = "";
    private String forwardUrl = "";
    private boolean returnToMain;
    private boolean pointPay;
    private boolean discountPay;
    private String linkData = "";
    private String date = "";
    private boolean qrPay;
    private boolean quatazaPay;

    // 카드
    private String cardCode = "";
    private String issuerCode = "";
    private String cardName = "";
    private String cardNumber = "";
    public String memCardSeq = "";

    // 인증, 포인트, 할인
    private String authCode = "";
    private String cavv = "";
    private String payLimit = "";
    private String remainPoint = "0";
    private String wrRemainPoint = "0";
    private String usePoint = "0";
    private String pointUse = "N";
    private String pointCode = "";
    private String pointValue = "0";
    private String discountAmount = "0";
    private String etcDiscountAmount = "0";
    private String paymentAmount = "0";
    private String pbMoneyUsed = "0";
    private String promoPrice = "";
    private String nextCode = "";

    // 결과
    private String resultCode = "";
    private String paymentStatus = "";
    private String approvalNo = "";
    public String payValue = "";

    /** 가맹점 거래를 옮긴다. 결제 금액은 할인이 정해지기 전까지 거래 금액이다. */
    public void setTransData(MtranseDataVO data) {
        if (data == null) return;
        tid = text(data.getTid(), tid);
        payFrom = text(data.getPayFrom(), payFrom);
        merchantName = text(data.getMerchantName(), "");
        goodName = text(data.getGoodName(), "");
        amount = text(data.getAmount(), "0");
        installment = text(data.getInstallment(), "00");
        payMethod = text(data.getPayMethod(), "0");
        typeCode = text(data.getTypeCode(), "0");
        wapUrl = text(data.getWapUrl(), "");
        callbackUrl = text(data.getCallbackUrl(), "");
        forwardUrl = text(data.getForwardUrl(), "");
        returnToMain = "Y".equals(data.getReturnToMainYn());
        pointPay = "Y".equals(data.getPointYn());
        discountPay = "Y".equals(data.getDscnYn());
        linkData = text(data.getLinkData(), "");
        date = text(data.getTrDate(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA).format(new Date()));
        payValue = text(data.getPayValue(), "");
        paymentAmount = amount;
    }

    /** 고른 카드. */
    public void setCard(IspCertData card) {
        if (card == null) return;
        cardCode = card.getCardCode();
        issuerCode = card.getIssuerCode();
        cardName = card.getCardName();
        cardNumber = card.getCardNo();
        memCardSeq = card.getCardId();
        quatazaPay = card.isQuatazaCard();
    }

    private static String text(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getPayFrom() { return payFrom; }
    public void setPayFrom(String payFrom) { this.payFrom = payFrom; }
    public String getMerchantName() { return merchantName; }
    public String getGoodName() { return goodName; }
    public String getGoodsName() { return goodName; }
    public String getAmount() { return amount; }
    public String getPrice() { return amount; }
    public String getTradeAmount() { return amount; }
    public String getInstallment() { return installmentText(); }
    public String getInstallmentText() { return installmentText(); }
    public String getInstallmentLabel() { return installmentText(); }
    public String getNoInterest() { return installmentText(); }
    public String getInstallmentCode() { return installment; }
    public void setInstallmentCode(String installment) { this.installment = installment; }
    public String getPayMethod() { return payMethod; }
    public String getTypeCode() { return typeCode; }
    public String getWapUrl() { return wapUrl; }
    public String getCallbackUrl() { return callbackUrl; }
    public String getForwardUrl() { return forwardUrl; }
    public boolean isReturnToMain() { return returnToMain; }
    public boolean isPointPay() { return pointPay; }
    public boolean isDiscountPay() { return discountPay; }
    public String getLinkData() { return linkData; }
    public String getDate() { return date; }
    public boolean isQrPay() { return qrPay; }
    public void setQrPay(boolean qrPay) { this.qrPay = qrPay; }
    public boolean isQuatazaPay() { return quatazaPay; }

    public String getCardCode() { return cardCode; }
    public String getIssuerCode() { return issuerCode; }
    public String getCardName() { return cardName; }
    public String getCardNumber() { return cardNumber; }

    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getCavv() { return cavv; }
    public void setCavv(String cavv) { this.cavv = cavv == null ? "" : cavv; }
    public String getPayLimit() { return payLimit; }
    public void setPayLimit(String payLimit) { this.payLimit = payLimit == null ? "" : payLimit; }
    public String getRemainPoint() { return remainPoint; }
    public String getRemPoint() { return remainPoint; }
    public void setRemainPoint(String remainPoint) { this.remainPoint = text(remainPoint, "0"); }
    public String getWrRemainPoint() { return wrRemainPoint; }
    public void setWrRemainPoint(String wrRemainPoint) { this.wrRemainPoint = text(wrRemainPoint, "0"); }
    /** 한 번에 쓸 수 있는 최대 포인트: 잔여 포인트와 거래 금액 중 작은 값. */
    public String getMaxPoint() {
        try {
            return String.valueOf(Math.min(Long.parseLong(remainPoint), Long.parseLong(amount)));
        } catch (NumberFormatException e) {
            return "0";
        }
    }
    public String getUsePoint() { return usePoint; }
    public String getPointAmount() { return usePoint; }
    public void setUsePoint(String usePoint) { this.usePoint = text(usePoint, "0"); }
    public void setPointAmount(String usePoint) { setUsePoint(usePoint); }
    public String getPointUse() { return pointUse; }
    public void setPointUse(String pointUse) { this.pointUse = pointUse; }
    public String getPointCode() { return pointCode; }
    public void setPointCode(String pointCode) { this.pointCode = pointCode == null ? "" : pointCode; }
    public String getPointValue() { return pointValue; }
    public void setPointValue(String pointValue) { this.pointValue = text(pointValue, "0"); }

    /** 사전 할인: 카드사 할인, 그 밖의 할인 합계, 할인 뒤 결제 금액. */
    public void setDiscountInfo(String discountAmount, String etcDiscountAmount, String paymentAmount) {
        this.discountAmount = text(discountAmount, "0");
        this.etcDiscountAmount = text(etcDiscountAmount, "0");
        this.paymentAmount = text(paymentAmount, amount);
    }
    public String getDiscountAmount() { return discountAmount; }
    public String getEtcDiscountAmount() { return etcDiscountAmount; }
    public String getPaymentAmount() { return paymentAmount; }
    public String getPbMoneyUsed() { return pbMoneyUsed; }
    public void setPbMoneyUsed(String pbMoneyUsed) { this.pbMoneyUsed = text(pbMoneyUsed, "0"); }
    public boolean hasPromoPrice() { return promoPrice != null && !promoPrice.isEmpty(); }
    public String getPromoPrice() { return promoPrice; }
    public void setPromoPrice(String promoPrice) { this.promoPrice = promoPrice; }
    public String getNextCode() { return nextCode; }
    public void setNextCode(String nextCode) { this.nextCode = nextCode == null ? "" : nextCode; }

    public String getResultCode() { return resultCode; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public String getPaymentStatus() { return paymentStatus; }
    public void setPaymentStatus(String paymentStatus) { this.paymentStatus = paymentStatus; }
    public String getApprovalNo() { return approvalNo; }
    public void setApprovalNo(String approvalNo) { this.approvalNo = approvalNo == null ? "" : approvalNo; }

    /** "00" 이면 일시불, 그 밖에는 "n개월". */
    private String installmentText() {
        if (installment == null || installment.isEmpty() || "00".equals(installment) || "0".equals(installment)) {
            return "일시불";
        }
        try {
            return Integer.parseInt(installment) + "개월";
        } catch (NumberFormatException e) {
            return installment;
        }
    }
}

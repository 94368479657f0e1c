package com.ixdedor.mobilecard.hce.applet;

import android.os.Bundle;

/**
 * 애플릿 거래 결과 통지.
 */
public interface OnPayListener {
    void onSuccess(String amount, String transactionDate, String countryCode, String currencyCode, String atc);

    void onFail();

    /** 화이트박스 모듈 오류: errorData의 "CODE"에 SeM 오류 코드. */
    void onFail(Bundle errorData);
}

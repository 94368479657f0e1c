package com.ixdedor.mobilecard.hce.applet;

import android.os.Bundle;

/**
 * 브랜드별 결제 애플릿 (KS, OpenPay, QPass).
 */
public interface IApplet {
    byte[] processCommandApdu(byte[] commandApdu, Bundle extras);

    void onDeactivated(int reason);

    boolean setTransactionData(String transactionData);

    boolean clearTransactionData();

    int checkTransactionData();

    void setExtraData(Object extraData);

    void clearApplet();

    void setOnPayListener(OnPayListener listener);

    byte[] getAID();
}

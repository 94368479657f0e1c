package com.ixdedor.mobilecard.hce.applet.data;

/**
 * OpenPay 애플릿 데이터.
 */
public class OpenPayData extends AppletData {
    private byte mDKI;
    private byte[] mPAN;

    public byte getDKI() {
        return mDKI;
    }

    public void setDKI(byte value) {
        mDKI = value;
    }

    public byte[] getPAN() {
        return mPAN;
    }

    public void setPAN(byte[] value) {
        mPAN = value;
    }
}

package com.ixdedor.mobilecard.hce.applet.data;

/**
 * QPass 애플릿 데이터.
 */
public class QPassData extends AppletData {
    private byte[] mADPI;
    private byte[] mCVM;
    private byte[] mAA;
    private byte[] mPUD;
    private byte[] mQPTT;

    public byte[] getADPI() {
        return mADPI;
    }

    public void setADPI(byte[] value) {
        mADPI = value;
    }

    public byte[] getCVM() {
        return mCVM;
    }

    public void setCVM(byte[] value) {
        mCVM = value;
    }

    public byte[] getAA() {
        return mAA;
    }

    public void setAA(byte[] value) {
        mAA = value;
    }

    public byte[] getPUD() {
        return mPUD;
    }

    public void setPUD(byte[] value) {
        mPUD = value;
    }

    public byte[] getQPTT() {
        return mQPTT;
    }

    public void setQPTT(byte[] value) {
        mQPTT = value;
    }
}

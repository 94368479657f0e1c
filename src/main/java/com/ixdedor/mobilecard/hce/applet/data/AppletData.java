package com.ixdedor.mobilecard.hce.applet.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 애플릿 결제 데이터 (프로비저닝된 DGI에서 뽑은 응답과 EMV 값).
 */
public abstract class AppletData {
    private byte[] mResPPSE;
    private byte[] mResApplet;
    private byte[] mResGPO;
    private byte[] mResRecordSF11;
    private byte[] mResRecordSF12;
    private byte[] mDFName;
    private byte[] mAIP;
    private byte[] mAFL;
    private byte[] mATC;
    private byte[] mCVR;
    private byte[] mIAD;
    private byte[] mARQC;
    private byte[] mAuthKey;
    private byte[] mSignature;
    private byte mCUP;
    private byte mCVN;
    private byte mAbCBT;
    private final Set<Short> mEncDGI = new HashSet<Short>();
    private final Map<Short, byte[]> mEncData = new HashMap<Short, byte[]>();

    public byte[] getResPPSE() {
        return mResPPSE;
    }

    public void setResPPSE(byte[] value) {
        mResPPSE = value;
    }

    public byte[] getResApplet() {
        return mResApplet;
    }

    public void setResApplet(byte[] value) {
        mResApplet = value;
    }

    public byte[] getResGPO() {
        return mResGPO;
    }

    public void setResGPO(byte[] value) {
        mResGPO = value;
    }

    public byte[] getResRecordSF11() {
        return mResRecordSF11;
    }

    public void setResRecordSF11(byte[] value) {
        mResRecordSF11 = value;
    }

    public byte[] getResRecordSF12() {
        return mResRecordSF12;
    }

    public void setResRecordSF12(byte[] value) {
        mResRecordSF12 = value;
    }

    public byte[] getDFName() {
        return mDFName;
    }

    public void setDFName(byte[] value) {
        mDFName = value;
    }

    public byte[] getAIP() {
        return mAIP;
    }

    public void setAIP(byte[] value) {
        mAIP = value;
    }

    public byte[] getAFL() {
        return mAFL;
    }

    public void setAFL(byte[] value) {
        mAFL = value;
    }

    public byte[] getATC() {
        return mATC;
    }

    public void setATC(byte[] value) {
        mATC = value;
    }

    public byte[] getCVR() {
        return mCVR;
    }

    public void setCVR(byte[] value) {
        mCVR = value;
    }

    public byte[] getIAD() {
        return mIAD;
    }

    public void setIAD(byte[] value) {
        mIAD = value;
    }

    public byte[] getARQC() {
        return mARQC;
    }

    public void setARQC(byte[] value) {
        mARQC = value;
    }

    public byte[] getAuthKey() {
        return mAuthKey;
    }

    public void setAuthKey(byte[] value) {
        mAuthKey = value;
    }

    public byte[] getSignature() {
        return mSignature;
    }

    public void setSignature(byte[] value) {
        mSignature = value;
    }

    public byte getCUP() {
        return mCUP;
    }

    public void setCUP(byte value) {
        mCUP = value;
    }

    public byte getCVN() {
        return mCVN;
    }

    public void setCVN(byte value) {
        mCVN = value;
    }

    public byte getAbCBT() {
        return mAbCBT;
    }

    public void setAbCBT(byte value) {
        mAbCBT = value;
    }

    /** 암호화되어 내려온 DGI (제어 DGI 5000의 DFA2 목록) */
    public void putEncDGI(short dgi) {
        mEncDGI.add(dgi);
    }

    public boolean isEncDGI(short dgi) {
        return mEncDGI.contains(dgi);
    }

    public void putEncData(short dgi, byte[] data) {
        mEncData.put(dgi, data);
    }

    public byte[] getEncData(short dgi) {
        return mEncData.get(dgi);
    }
}

package com.ixdedor.mobilecard.hce.applet.data;

/**
 * KS 애플릿 데이터.
 */
public class KSData extends AppletData {
    private byte[] mMembership;

    /** 멤버십 데이터 (GET DATA DF61) */
    public byte[] getMembership() {
        return mMembership;
    }
}

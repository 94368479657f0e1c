package kr.co.quarivik.model;

import java.util.Date;

/**
 * 단말에 저장된 광고 (광고 번호, 광고 수정 일시)
 */
public class SyncedAdInfo {
    private int adSeq;
    private Date adUpdateDttm;

    public SyncedAdInfo(int adSeq, Date adUpdateDttm) {
        this.adSeq = adSeq;
        this.adUpdateDttm = adUpdateDttm;
    }

    public int getAdSeq() {
        return adSeq;
    }

    public Date getAdUpdateDttm() {
        return adUpdateDttm;
    }
}

/*
 * Keeps running totals for one ad: valid plays, invalid plays, hits and a chargeable count. It
 * also holds the last play and hit log sequence numbers and a last play stat time. Setters
 * overwrite each counter, while the increase methods add the given amount to it in place. The
 * counters are long, while adSeq stays int as in AdInfo and HitLog.
 */
package kr.co.quarivik.model;

import java.util.Date;

public class AdStatus {
    private int adSeq;
    private long validPlayCount;
    private long invalidPlayCount;
    private long hitCount;
    /**
     * Tracked on its own; nothing here derives it from the play or hit counts.
     */
    private long chargeableCount;

    /**
     * One field sits behind two accessor pairs, getLastLogStatDttm with its setter and
     * getLastPlayLogStatDttm with its setter. A value written through either pair is read back
     * through both.
     */
    private Date lastPlayLogStatDttm;

    /**
     * Left out of toString, as is lastHitLogSeq, so logged output shows neither value.
     */
    private long lastPlayLogSeq;
    private long lastHitLogSeq;


    /**
     * @return adSeq
     */
    public int getAdSeq() {
        return adSeq;
    }

    /**
     * @param adSeq 설정할 adSeq
     */
    public void setAdSeq(int adSeq) {
        this.adSeq = adSeq;
    }

    /**
     * @return validPlayCount
     */
    public long getValidPlayCount() {
        return validPlayCount;
    }

    /**
     * @param validPlayCount 설정할 validPlayCount
     */
    public void setValidPlayCount(long validPlayCount) {
        this.validPlayCount = validPlayCount;
    }

    /**
     * @return invalidPlayCount
     */
    public long getInvalidPlayCount() {
        return invalidPlayCount;
    }

    /**
     * @param invalidPlayCount 설정할 invalidPlayCount
     */
    public void setInvalidPlayCount(long invalidPlayCount) {
        this.invalidPlayCount = invalidPlayCount;
    }

    /**
     * @return hitCount
     */
    public long getHitCount() {
        return hitCount;
    }

    /**
     * @param hitCount 설정할 hitCount
     */
    public void setHitCount(long hitCount) {
        this.hitCount = hitCount;
    }

    /**
     * @return chargeableCount
     */
    public long getChargeableCount() {
        return chargeableCount;
    }

    /**
     * @param chargeableCount 설정할 chargeableCount
     */
    public void setChargeableCount(long chargeableCount) {
        this.chargeableCount = chargeableCount;
    }

    /**
     * @return lastLogStatDttm
     */
    public Date getLastLogStatDttm() {
        return lastPlayLogStatDttm;
    }

    /**
     * @param lastPlayLogStatDttm 설정할 lastPlayLogStatDttm
     */
    public void setLastLogStatDttm(Date lastPlayLogStatDttm) {
        // Writes the same field that setLastPlayLogStatDttm writes.
        this.lastPlayLogStatDttm = lastPlayLogStatDttm;
    }


    /**
     * Adds the argument without a range check, so a negative count lowers the total; for example,
     * 10 plus -3 leaves 7. The other three increase methods behave the same way on their own
     * counters.
     */
    public void increaseValidPlayCount(long count) {
        this.validPlayCount += count;
    }

    public void increaseInvalidPlayCount(long count) {
        this.invalidPlayCount += count;
    }

    public void increaseHitCount(long count) {
        this.hitCount += count;
    }

    public void increaseChargeableCount(long count) {
        this.chargeableCount += count;
    }

    /**
     * @return lastPlayLogSeq
     */
    public long getLastPlayLogSeq() {
        return lastPlayLogSeq;
    }

    /**
     * @param lastPlayLogSeq 설정할 lastPlayLogSeq
     */
    public void setLastPlayLogSeq(long lastPlayLogSeq) {
        this.lastPlayLogSeq = lastPlayLogSeq;
    }

    /**
     * @return lastHitLogSeq
     */
    public long getLastHitLogSeq() {
        return lastHitLogSeq;
    }

    /**
     * @param lastHitLogSeq 설정할 lastHitLogSeq
     */
    public void setLastHitLogSeq(long lastHitLogSeq) {
        this.lastHitLogSeq = lastHitLogSeq;
    }

    /**
     * @return lastPlayLogStatDttm
     */
    public Date getLastPlayLogStatDttm() {
        return lastPlayLogStatDttm;
    }

    /**
     * @param lastPlayLogStatDttm 설정할 lastPlayLogStatDttm
     */
    public void setLastPlayLogStatDttm(Date lastPlayLogStatDttm) {
        this.lastPlayLogStatDttm = lastPlayLogStatDttm;
    }

    @Override
    public String toString() {
        return "AdStatus{" +
                "adSeq=" + adSeq +
                ", validPlayCount=" + validPlayCount +
                ", invalidPlayCount=" + invalidPlayCount +
                ", hitCount=" + hitCount +
                ", chargeableCount=" + chargeableCount +
                ", lastPlayLogStatDttm=" + lastPlayLogStatDttm +
                '}';
    }
}

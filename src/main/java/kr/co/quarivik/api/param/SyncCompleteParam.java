/*
 * Carries a single int count, zero until set, through a plain getter and setter.
 */
package kr.co.quarivik.api.param;

public class SyncCompleteParam {
    private int adCount;

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}

/*
 * Orders HostAppStatus entries for sorting: first by whether their target-time bits cover the
 * requested targetTime, then optionally by priority, then by earliest first sync timestamp, then
 * by package name, logging every comparison.
 */
package kr.co.quarivik.sdk;

import java.util.Comparator;

import kr.co.quarivik.model.HostAppStatus;
import kr.co.quarivik.sdk.QuarivikService;
import kr.co.quarivik.sdk.Logger;

public final class HostAppStatusComparator implements Comparator {

    final QuarivikService service;
    final int targetTime;
    final String sortOrder;

    public HostAppStatusComparator(QuarivikService service, int targetTime, String sortOrder) {
        this.service = service;
        this.targetTime = targetTime;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        HostAppStatus o1 = (HostAppStatus) lhs;
        HostAppStatus o2 = (HostAppStatus) rhs;
        Logger.info("targetTime=" + targetTime + ", o1.getTargetTime()=" + o1.getTargetTime() + "_" + o1.getPackageName() + ", o2.getTargetTime()="
                + o2.getTargetTime() + "_" + o2.getPackageName());
        // Example with targetTime 6: o1 target 7 gives 7 & 6 = 6, a match, while o2 target 2 gives
        // 2, no match, so o1 sorts first with -1.
        if (((o1.getTargetTime() & targetTime) == targetTime) && ((o2.getTargetTime() & targetTime) != targetTime)) {
            return -1;
        } else if (((o1.getTargetTime() & targetTime) != targetTime) && ((o2.getTargetTime() & targetTime) == targetTime)) {
            return 1;
        } else {
            int p;
            // Only the exact string HIGHEST_PRIORITY enables the priority step; it passes o2
            // before o1, reversing the order given to compareInts.
            if ("HIGHEST_PRIORITY".equals(sortOrder))
                p = QuarivikService.compareInts(o2.getPriority(), o1.getPriority());
            else
                p = 0;
            int c;
            if (p == 0)
                if (o1.getFirstSyncTstp() < o2.getFirstSyncTstp())
                    c = -1;
                else if (o1.getFirstSyncTstp() == o2.getFirstSyncTstp())
                    c = 0;
                else
                    c = 1;
            else
                c = p;
            // Package name breaks remaining ties, so distinct packages never compare equal.
            if (c == 0)
                c = o1.getPackageName().compareTo(o2.getPackageName());
            return c;
        }
    }
}

package kr.co.quarivik.sdk;

import java.util.Comparator;

import kr.co.quarivik.sdk.QuarivikService;
import kr.co.quarivik.sdk.Logger;

/**
 * Sorts ads by higher priority first, then higher playRound, then lower adSeq.
 */
public final class AdInfoComparator implements Comparator {
    final QuarivikService service;

    public AdInfoComparator(QuarivikService service) {
        this.service = service;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both arguments must be LocalAdInfo, or the cast throws ClassCastException.
        LocalAdInfo o1 = (LocalAdInfo) lhs;
        LocalAdInfo o2 = (LocalAdInfo) rhs;
        // This -1 stands whenever o1 has the higher priority, the higher playRound or the lower
        // adSeq, so o1 sorts first.
        int ret = -1;

        Logger.verbose("QuarivikService >>> _adInfoComparator.compare()"
                + " : o1.getPriority()=" + o1.priority
                + "_" + o1.adSeq + ", o2.getPriority()=" + o2.priority
                + "_" + o2.adSeq);

        // Higher priority first, then higher play round, then lower adSeq.
        if (o1.priority <= o2.priority) {
            if (o1.priority < o2.priority) {
                // o1 has the lower priority: o2 comes first
                ret = 1;
            }
            // same priority: compare play rounds
            else if (o1.playRound <= o2.playRound) {
                if (o1.playRound < o2.playRound) {
                    // o1 has the lower play round: o2 comes first
                    ret = 1;
                }
                // same play round: the higher adSeq comes later
                else if (o1.adSeq > o2.adSeq) {
                    ret = 1;
                }

                // same adSeq
                else if (o1.adSeq >= o2.adSeq) {
                    // Reached only when priority, playRound and adSeq are all equal.
                    ret = 0;
                }
            }
        }

        return ret;
    }
}

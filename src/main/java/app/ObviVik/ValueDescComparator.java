/*
 * Orders push items by timestamp, latest first. For timestamps 200 and 100 it returns -1, so 200
 * sorts ahead; equal timestamps return 0. Comparing directly avoids narrowing a long difference to
 * int.
 */
package app.ObviVik;

import java.util.Comparator;

/**
 * Compares {@link PushItem} records in descending timestamp order.
 *
 */
public class ValueDescComparator implements Comparator<PushItem> {

    public final PushDatabase owner;

    public ValueDescComparator(PushDatabase owner) {
        this.owner = owner;
    }

    @Override
    public int compare(PushItem left, PushItem right) {
        long leftItem = left.timestamp;
        long rightItem = right.timestamp;
        int result = 0;
        if(leftItem > rightItem ){result = -1;}
        else if(leftItem < rightItem ){result = 1;}

        return result;
    }
}

/*
 * Turns gestures from a GestureDetector into actions on one HorizontalListView. Down and fling
 * events go straight to the view. Scrolls shift its offset and request a new layout. Taps and long
 * presses are mapped to a visible child and reported to the item listeners, which are skipped
 * while the view reports touch as blocked.
 */
package app.ObviVik;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HorizontalListView;

public class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final HorizontalListView horizontalListView;

    public HorizontalGestureListener(HorizontalListView horizontalListView) {
        this.horizontalListView = horizontalListView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return horizontalListView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return horizontalListView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Sets the touch-scrolling flag and the TOUCH_SCROLL state, and clears any pressed child,
        // before the offset changes.
        HorizontalListView.setTouchScrolling(horizontalListView, true);
        HorizontalListView.setScrollState(horizontalListView, HorizontalListView.OnScrollStateChangedListener.ScrollState.TOUCH_SCROLL);
        HorizontalListView.clearPressedChild(horizontalListView);
        // Two values come from one distance: the truncated one is added to pendingScrollX, and the
        // rounded one goes to applyScrollDelta, so a distanceX of 2.6 gives 2 and 3.
        horizontalListView.pendingScrollX += (int) distanceX;
        HorizontalListView.applyScrollDelta(horizontalListView, Math.round(distanceX));
        horizontalListView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        HorizontalListView.clearPressedChild(horizontalListView);

        final AdapterView.OnItemClickListener listener = horizontalListView.getOnItemClickListener();
        // 클릭된 항목의 위치 = 주어진 위치 의 수평분할(구분) 위치
        final int position = HorizontalListView.getChildIndexAt(horizontalListView, (int) e.getX(), (int) e.getY());

        if (position >= 0 && !HorizontalListView.isTouchBlocked(horizontalListView)) {
            final View child = horizontalListView.getChildAt(position);
            // The child index counts only visible children, so the first item position is added;
            // child 2 with first item 10 gives adapter position 12.
            final int itemPosition = position + HorizontalListView.getFirstItemPosition(horizontalListView);
            if (listener != null) {
                listener.onItemClick(horizontalListView, child, itemPosition, horizontalListView.adapter.getItemId(itemPosition));
                return true;
            }
        }

        // Reached when no child is hit, touch is blocked or no item listener is set; a view-level
        // click listener then gets the tap, but false is still returned.
        if (HorizontalListView.getClickListener(horizontalListView) != null && !HorizontalListView.isTouchBlocked(horizontalListView)) {
            HorizontalListView.getClickListener(horizontalListView).onClick(horizontalListView);
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        HorizontalListView.clearPressedChild(horizontalListView);
        // 클릭된 항목의 위치 = 주어진 위치 의 수평분할(구분) 위치
        final int position = HorizontalListView.getChildIndexAt(horizontalListView, (int) e.getX(), (int) e.getY());
        if (position >= 0 && !HorizontalListView.isTouchBlocked(horizontalListView)) {
            View child = horizontalListView.getChildAt(position);
            final AdapterView.OnItemLongClickListener listener = horizontalListView.getOnItemLongClickListener();
            if (listener != null) {
                int itemPosition = position + HorizontalListView.getFirstItemPosition(horizontalListView);
                // Haptic feedback happens only when the long-click listener returns true.
                if (listener.onItemLongClick(horizontalListView, child, itemPosition, horizontalListView.adapter.getItemId(itemPosition))) {
                    horizontalListView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

}

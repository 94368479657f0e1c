package kvp.jjy.MispAndroid320.customview.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import app.ObviVik.HorizontalGestureListener;
import app.ObviVik.HorizontalListObserver;
import app.ObviVik.HorizontalListTouchListener;
import app.ObviVik.LayoutRequestRunnable;

/** A list laid out from left to right that scrolls sideways (the card types of the card screens). */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/** Told when the list starts or stops scrolling. */
	public interface OnScrollStateChangedListener {
		enum ScrollState { SCROLL_STATE_IDLE, TOUCH_SCROLL, FLING }

		void onScrollStateChanged(ScrollState state);
	}

	public ListAdapter adapter;
	public int pendingScrollX;
	public int scrollX;
	public int maxX = Integer.MAX_VALUE;
	public int firstItemPosition;
	public boolean touchScrolling;
	public boolean dataChanged;
	public boolean layoutPending;
	public boolean touchBlocked;
	public View pressedChild;
	public View.OnClickListener clickListener;
	public OnScrollStateChangedListener scrollStateListener;
	public OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
	public final Scroller scroller;
	public final GestureDetector gestureDetector;
	public final DataSetObserver observer = new HorizontalListObserver(this);

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
		setOnTouchListener(new HorizontalListTouchListener(this));
	}

	public static void setTouchScrolling(HorizontalListView v, boolean on) { v.touchScrolling = on; }
	public static void setScrollState(HorizontalListView v, OnScrollStateChangedListener.ScrollState state) {
		if (v.scrollState != state && v.scrollStateListener != null) v.scrollStateListener.onScrollStateChanged(state);
		v.scrollState = state;
	}
	public static void clearPressedChild(HorizontalListView v) {
		if (v.pressedChild != null) v.pressedChild.setPressed(false);
		v.pressedChild = null;
	}
	public static void applyScrollDelta(HorizontalListView v, int dx) { v.scrollX = Math.max(0, Math.min(v.maxX, v.scrollX + dx)); }
	public static int getChildIndexAt(HorizontalListView v, int x, int y) {
		for (int i = 0; i < v.getChildCount(); i++) {
			View c = v.getChildAt(i);
			if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return i;
		}
		return -1;
	}
	public static boolean isTouchBlocked(HorizontalListView v) { return v.touchBlocked; }
	public static int getFirstItemPosition(HorizontalListView v) { return v.firstItemPosition; }
	public static View.OnClickListener getClickListener(HorizontalListView v) { return v.clickListener; }
	public static void setDataChangedFlag(HorizontalListView v, boolean changed) { v.dataChanged = changed; }
	public static void setLayoutPending(HorizontalListView v, boolean pending) { v.layoutPending = pending; }
	public static void resetLayoutState(HorizontalListView v) { v.removeAllViewsInLayout(); v.firstItemPosition = 0; v.scrollX = 0; v.pendingScrollX = 0; }
	public static void clearSelection(HorizontalListView v) { v.firstItemPosition = 0; }
	public static GestureDetector getGestureDetector(HorizontalListView v) { return v.gestureDetector; }

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) { scrollStateListener = listener; }

	@Override
	public void setOnClickListener(View.OnClickListener listener) { clickListener = listener; }

	public boolean handleDown(MotionEvent e) {
		touchBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		int index = getChildIndexAt(this, (int) e.getX(), (int) e.getY());
		if (index >= 0 && !touchBlocked) {
			pressedChild = getChildAt(index);
			pressedChild.setPressed(true);
		}
		return true;
	}

	public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setScrollState(this, OnScrollStateChangedListener.ScrollState.FLING);
		post(new LayoutRequestRunnable(this));
		return true;
	}

	@Override
	public ListAdapter getAdapter() { return adapter; }

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) adapter.unregisterDataSetObserver(observer);
		adapter = newAdapter;
		if (adapter != null) adapter.registerDataSetObserver(observer);
		resetLayoutState(this);
		requestLayout();
	}

	@Override
	public View getSelectedView() { return getChildCount() > 0 ? getChildAt(0) : null; }

	@Override
	public void setSelection(int position) { firstItemPosition = Math.max(0, position); requestLayout(); }

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) return;
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
			post(new LayoutRequestRunnable(this));
		} else if (scrollState == OnScrollStateChangedListener.ScrollState.FLING) {
			setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		}
		removeAllViewsInLayout();
		int height = bottom - top;
		int x = -scrollX;
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			addViewInLayout(child, -1, params, true);
			child.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			total += child.getMeasuredWidth();
		}
		maxX = Math.max(0, total - (right - left));
		dataChanged = false;
		layoutPending = false;
	}
}

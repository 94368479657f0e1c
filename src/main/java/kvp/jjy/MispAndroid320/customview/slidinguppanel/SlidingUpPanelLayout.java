package kvp.jjy.MispAndroid320.customview.slidinguppanel;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ObviVik.MispSavedState;
import app.ObviVik.PanelState;
import app.ObviVik.SlidingPanelDragCallback;

/**
 * A layout of two children: the main content and a panel that slides up over it from the bottom. The panel is
 * collapsed to panelHeight, anchored at anchorPoint or expanded over the whole layout (slide offset 0 to 1).
 * The panel library's member names are kept: its drag callback reaches it through the static accessors below.
 */
public class SlidingUpPanelLayout extends ViewGroup {

	/** Told as the panel slides and stops. */
	public interface PanelSlideListener {
		void onPanelSlide(View panel, float slideOffset);

		void onPanelCollapsed(View panel);

		void onPanelExpanded(View panel);

		void onPanelAnchored(View panel);

		void onPanelHidden(View panel);
	}

	public int panelHeight = 68;
	public float anchorPoint = 1.f;
	public float slideOffset;
	public int slideRange;
	public boolean isSlidingUp = true;
	public boolean slidingEnabled = true;
	public boolean isUnableToDrag;
	public PanelState slideState = PanelState.COLLAPSED;
	public View slideableView;
	public View mainView;
	public PanelSlideListener panelSlideListener;
	public final ViewDragHelper dragHelper;

	public SlidingUpPanelLayout(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
		dragHelper = ViewDragHelper.create(this, new SlidingPanelDragCallback(this));
	}

	// the panel's fields, as its drag callback reads and writes them
	public static float iiiIIiIiIII(SlidingUpPanelLayout p) { return p.slideOffset; }
	public static boolean iiiIIiIiIII_2(SlidingUpPanelLayout p) { return p.isSlidingUp; }
	public static float iiiiiiIIiiI(SlidingUpPanelLayout p) { return p.anchorPoint; }
	public static float iiiiiiIIiiI(SlidingUpPanelLayout p, float offset) { p.slideOffset = offset; return offset; }
	public static float iiiiiiIIiiI(SlidingUpPanelLayout p, int top) { return p.computeSlideOffset(top); }
	public static PanelState iiiiiiIIiiI(SlidingUpPanelLayout p, PanelState state) { p.slideState = state; return state; }
	public static int iiiiiiIIiiI_2(SlidingUpPanelLayout p) { return p.slideRange; }
	public static int iiiiiiIIiiI_3(SlidingUpPanelLayout p, float offset) { return p.computePanelTopPosition(offset); }
	public static View iiiiiiIIiiI_4(SlidingUpPanelLayout p) { return p.slideableView; }
	public static ViewDragHelper iiiiiiIIiiI_5(SlidingUpPanelLayout p) { return p.dragHelper; }
	public static PanelState iiiiiiIIiiI_6(SlidingUpPanelLayout p) { return p.slideState; }
	public static void iiiiiiIIiiI_7(SlidingUpPanelLayout p, int top) { p.onPanelDragged(top); }
	public static boolean iiiiiiIIiiI_8(SlidingUpPanelLayout p) { return p.isUnableToDrag || !p.slidingEnabled; }

	public void setPanelSlideListener(PanelSlideListener listener) { panelSlideListener = listener; }
	public void setSlidingEnabled(boolean enabled) { slidingEnabled = enabled; }
	public boolean isSlidingEnabled() { return slidingEnabled; }
	public void setAnchorPoint(float anchor) { if (anchor > 0 && anchor <= 1) anchorPoint = anchor; }
	public void setPanelHeight(int height) { panelHeight = height; requestLayout(); }

	/** Whether the panel is expanded. */
	public boolean iIiiIiiiIII() { return slideState == PanelState.EXPANDED; }

	/** Whether the panel is anchored. */
	public boolean iiiiIiIiiiI_3() { return slideState == PanelState.ANCHORED; }

	/** Collapses the panel. */
	public boolean iIIIiiIiIiI() { return slideTo(0f); }

	public boolean collapsePanel() { return iIIIiiIiIiI(); }

	public boolean expandPanel() { return slideTo(1f); }

	/** Expands the panel up to the given offset. */
	public boolean iiiiiiIIiiI_12(float offset) { return slideTo(offset); }

	public void resetPanel() {
		slideOffset = 0f;
		slideState = PanelState.COLLAPSED;
		requestLayout();
	}

	/** Makes the views under the panel visible again. */
	public void iiiiIiIiiiI_2() {
		if (mainView != null) mainView.setVisibility(View.VISIBLE);
	}

	/** Makes all children visible (a drag starts). */
	public void iiiiiiIIiiI_10() {
		for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(View.VISIBLE);
	}

	public void iiiiiiIiiII(View panel) { if (panelSlideListener != null) panelSlideListener.onPanelExpanded(panel); }
	public void iiiiIiIiiiI(View panel) { if (panelSlideListener != null) panelSlideListener.onPanelCollapsed(panel); }
	public void iIiiIiiiIII(View panel) { if (panelSlideListener != null) panelSlideListener.onPanelHidden(panel); }
	public void iiiIIiIiIII(View panel) { if (panelSlideListener != null) panelSlideListener.onPanelAnchored(panel); }

	public boolean slideTo(float offset) {
		if (slideableView == null || !isEnabled()) return false;
		dragHelper.capturedView = slideableView;
		dragHelper.iIiiIiiiIII(slideableView.getLeft(), computePanelTopPosition(offset));
		slideOffset = offset;
		return true;
	}

	public int computePanelTopPosition(float offset) {
		int slidePixels = (int) (offset * slideRange);
		return isSlidingUp ? getMeasuredHeight() - getPaddingBottom() - panelHeight - slidePixels : getPaddingTop() - panelHeight + slidePixels;
	}

	public float computeSlideOffset(int top) {
		if (slideRange == 0) return 0f;
		int topBoundCollapsed = computePanelTopPosition(0);
		return isSlidingUp ? (float) (topBoundCollapsed - top) / slideRange : (float) (top - topBoundCollapsed) / slideRange;
	}

	public void onPanelDragged(int top) {
		slideOffset = computeSlideOffset(top);
		if (panelSlideListener != null && slideableView != null) panelSlideListener.onPanelSlide(slideableView, slideOffset);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() >= 2) {
			mainView = getChildAt(0);
			slideableView = getChildAt(1);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		if (getChildCount() >= 2 && slideableView == null) {
			mainView = getChildAt(0);
			slideableView = getChildAt(1);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childHeight = child == mainView ? height - panelHeight : height;
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
		}
		slideRange = Math.max(0, (int) ((height - panelHeight) * anchorPoint));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int top = child == slideableView ? computePanelTopPosition(slideOffset) : getPaddingTop();
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!slidingEnabled) return false;
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!slidingEnabled) return super.onTouchEvent(ev);
		dragHelper.processTouchEvent(ev);
		return true;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		MispSavedState state = new MispSavedState(super.onSaveInstanceState());
		state.mode = slideState;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof MispSavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		MispSavedState saved = (MispSavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		slideState = saved.mode == null ? PanelState.DEFAULT : saved.mode;
		slideOffset = slideState == PanelState.EXPANDED ? 1f : (slideState == PanelState.ANCHORED ? anchorPoint : 0f);
	}
}

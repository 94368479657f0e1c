package kvp.jjy.MispAndroid320.SlideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ObviVik.SavedStateCreator;
import app.ObviVik.SlidingMenuPageListener;

/**
 * A menu that lies behind or over the activity's content: attached to an activity it covers the content when shown
 * and hides again on showContent(). Sliding can be switched off while a screen needs all touches.
 */
public class SlidingMenu extends FrameLayout {

	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;
	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	/** Draws the menu's canvas while it opens (percentOpen from 0 to 1). */
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	public interface OnCloseListener {
		void onClose();
	}

	public interface OnOpenListener {
		void onOpen();
	}

	/** Told when its page (menu, content, second menu) comes into view. */
	public interface OnPageShownListener {
		void onPageShown();
	}

	public final CustomViewAbove viewAbove;
	public View menu;
	public View secondaryMenu;
	public boolean slidingEnabled = true;
	public boolean menuShowing;
	public boolean secondaryShowing;
	public CanvasTransformer transformer;
	public OnCloseListener closeListener;
	public OnOpenListener openListener;
	public OnPageShownListener primaryListener;
	public OnPageShownListener secondaryListener;
	public OnPageShownListener tertiaryListener;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewAbove = new CustomViewAbove(context);
		viewAbove.setOnPageChangeListener(new SlidingMenuPageListener(this));
		setVisibility(View.GONE);
	}

	public SlidingMenu(Activity activity, int slideStyle) {
		this(activity);
		attachToActivity(activity, slideStyle);
	}

	public static OnPageShownListener getPrimaryListener(SlidingMenu menu) { return menu.primaryListener; }
	public static OnPageShownListener getSecondaryListener(SlidingMenu menu) { return menu.secondaryListener; }
	public static OnPageShownListener getTertiaryListener(SlidingMenu menu) { return menu.tertiaryListener; }

	/** Puts the menu over the activity's window. */
	public void attachToActivity(Activity activity, int slideStyle) {
		if (getParent() != null) return;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		if (menu != null) removeView(menu);
		menu = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		setMenu(inflate(getContext(), layoutId, null));
	}

	public View getMenu() { return menu; }

	public void setSecondaryMenu(View view) {
		secondaryMenu = view;
		view.setVisibility(View.GONE);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSlidingEnabled(boolean enabled) { slidingEnabled = enabled; }
	public boolean isSlidingEnabled() { return slidingEnabled; }
	public void setBehindCanvasTransformer(CanvasTransformer t) { transformer = t; }
	public void setOnCloseListener(OnCloseListener listener) { closeListener = listener; }
	public void setOnOpenListener(OnOpenListener listener) { openListener = listener; }

	public boolean isMenuShowing() { return menuShowing || secondaryShowing; }
	public boolean isSecondaryMenuShowing() { return secondaryShowing; }

	public void showMenu() { showMenu(true); }

	public void showMenu(boolean animate) {
		if (menu == null) return;
		if (getParent() == null && getContext() instanceof Activity) attachToActivity((Activity) getContext(), SLIDING_CONTENT);
		menuShowing = true;
		secondaryShowing = false;
		menu.setVisibility(View.VISIBLE);
		if (secondaryMenu != null) secondaryMenu.setVisibility(View.GONE);
		setVisibility(View.VISIBLE);
		bringToFront();
		viewAbove.setCurrentItem(0);
		if (openListener != null) openListener.onOpen();
	}

	public void show() { showMenu(true); }

	public void showSecondaryMenu(boolean animate) {
		if (secondaryMenu == null) return;
		menuShowing = false;
		secondaryShowing = true;
		if (menu != null) menu.setVisibility(View.GONE);
		secondaryMenu.setVisibility(View.VISIBLE);
		setVisibility(View.VISIBLE);
		viewAbove.setCurrentItem(2);
	}

	public void showContent() { showContent(true); }

	public void showContent(boolean animate) {
		boolean wasShowing = isMenuShowing();
		menuShowing = false;
		secondaryShowing = false;
		setVisibility(View.GONE);
		viewAbove.setCurrentItem(1);
		if (wasShowing && closeListener != null) closeListener.onClose();
	}

	public void closeMenu() { showContent(true); }

	/** Hides the menu at once (no animation). */
	public void iiiiiiIIiiI_3() { showContent(false); }

	public void toggle() { toggle(true); }

	public void toggle(boolean animate) {
		if (isMenuShowing()) showContent(animate);
		else if (slidingEnabled) showMenu(animate);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (transformer != null && isMenuShowing()) {
			canvas.save();
			transformer.transformCanvas(canvas, 1f);
			super.dispatchDraw(canvas);
			canvas.restore();
		} else {
			super.dispatchDraw(canvas);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), menuShowing ? 0 : 1);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		if (saved.item == 0) showMenu(false);
		else showContent(false);
	}

	/** The shown page (0 menu, 1 content) across a restart. */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		public final int item;

		public SavedState(Parcelable superState, int item) {
			super(superState);
			this.item = item;
		}

		public SavedState(Parcel in, ClassLoader loader) {
			super(in);
			this.item = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(item);
		}
	}
}

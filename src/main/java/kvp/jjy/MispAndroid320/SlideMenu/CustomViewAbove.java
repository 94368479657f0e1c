package kvp.jjy.MispAndroid320.SlideMenu;

import android.content.Context;
import android.widget.FrameLayout;

/** The layer above the menu: it keeps the current page (0 menu, 1 content, 2 second menu) and reports changes. */
public class CustomViewAbove extends FrameLayout {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float offset, int offsetPixels);

		void onPageSelected(int position);
	}

	public int currentItem = 1;
	public OnPageChangeListener pageChangeListener;

	public CustomViewAbove(Context context) {
		super(context);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		if (item == currentItem) return;
		currentItem = item;
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(item, 0f, 0);
			pageChangeListener.onPageSelected(item);
		}
	}
}

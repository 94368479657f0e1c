/*
 * Reads a ViewState from the message object and shows or hides the fragment's indicator, or shows
 * its detail view.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class VisibilityHandler extends Handler {
	public final CardDetailFragment views;
	public VisibilityHandler(CardDetailFragment views) {
		this.views = views;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		ViewState views = (ViewState)message.obj;
		// 0 is View.VISIBLE and 8 is View.GONE; a state not listed changes nothing, and a null obj
		// throws at the switch.
		switch (views) {
			case SHOW_INDICATOR:
				CardDetailFragment.getIndicatorView(this.views).setVisibility(0);
				break;
			case HIDE_INDICATOR:
				CardDetailFragment.getIndicatorView(this.views).setVisibility(8);
				break;
			case SHOW_DETAIL:
				CardDetailFragment.getDetailView(this.views).setVisibility(0);
		}

	}
}

/*
 * Scrolls fully down the scroll view reached through the SMS registration listener's owner.
 */
package app.ObviVik;

import android.view.View;

public class ScrollToBottomRunnable2 implements Runnable {
		
		public final SmsRegistClickListener owner;
		
		public ScrollToBottomRunnable2(SmsRegistClickListener context) {
			owner = context;
		}

		@Override
		public void run() {
			
			owner.owner.scrollView.fullScroll(View.FOCUS_DOWN);
		}
	}

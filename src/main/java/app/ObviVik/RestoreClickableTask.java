package app.ObviVik;

import android.view.View;

/**
 * CommonUtil2.disableClickTemporarily 가 잠시 뒤 뷰를 다시 누를 수 있게 한다.
 */
public class RestoreClickableTask implements Runnable {

	public final View view;

	public RestoreClickableTask(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.setClickable(true);
	}
}

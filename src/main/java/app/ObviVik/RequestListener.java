package app.ObviVik;

import android.view.View;

public class RequestListener implements View.OnClickListener {

		public final ObviVik activity;

		public RequestListener(ObviVik activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			activity.sendRequest(11, false);
		}
	}

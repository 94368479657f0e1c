package app.ObviVik;

import android.view.View;

public class RequestListener implements View.OnClickListener {

		public final MispAndroid320 activity;

		public RequestListener(MispAndroid320 activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			activity.sendRequest(11, false);
		}
	}

package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class WebViewTouchListener3 implements View.OnTouchListener{

	public final certCopy activity;
	
	public WebViewTouchListener3(certCopy activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		WebView mWeb = (WebView) v;
		mWeb.requestDisallowInterceptTouchEvent(true);
		return false;
	}

}

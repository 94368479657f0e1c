package com.tms.sdk.push;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.tms.sdk.api.QueueManager;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.NotificationHelper;
import com.tms.sdk.view.NotificationImageCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 리치 푸시 "A": 포그라운드 알림(236)에 contents 의 이미지들을 차례로 바꿔 보여 준다.
 * 알림을 지우거나 누르면 (NotificationReceiver, 클릭 Activity) 서비스가 끝난다.
 */
public class NotificationAnimatedService extends FcmForwardService {

	private static final int NOTIFICATION_ID = 236;
	private static final long FRAME_INTERVAL = 1500;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Bitmap> frames = new ArrayList<>();
	private RequestQueue requestQueue;
	private Bundle pushBundle;
	private int frameIndex;
	private boolean running;

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			if (!frames.isEmpty()) {
				frameIndex = (frameIndex + 1) % frames.size();
				showNotification(frames.get(frameIndex), false);
			}
			handler.postDelayed(this, FRAME_INTERVAL);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		requestQueue = QueueManager.getInstance().getNewRequestQueue(2);
		requestQueue.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || intent.getExtras() == null || !"NotificationAnimatedService.ACTION_START".equals(intent.getAction())) {
			stopSelf();
			return START_NOT_STICKY;
		}
		if (running) {
			// 새 푸시는 receiver 로 넘기고 지금 것은 끝낸다
			stopSelf();
			forwardPushToReceiver(getApplicationContext(), intent.getExtras());
			return START_NOT_STICKY;
		}
		running = true;
		pushBundle = intent.getExtras();
		new PushReceiver().handlePushMessage(getApplicationContext(), pushBundle);
		showNotification(null, true);

		List<String> urls = parseImageUrls(pushBundle);
		ImageLoader imageLoader = new ImageLoader(requestQueue, new NotificationImageCache());
		for (String url : urls) {
			imageLoader.get(url, new ImageLoader.ImageListener() {
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					if (response.getBitmap() != null) {
						frames.add(response.getBitmap());
						if (frames.size() == 1) {
							showNotification(frames.get(0), false);
							handler.postDelayed(nextFrame, FRAME_INTERVAL);
						}
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					CLog.e("animated image load failed : " + error);
				}
			});
		}
		return START_NOT_STICKY;
	}

	private void showNotification(Bitmap bitmap, boolean foreground) {
		NotificationCompat.Builder builder = NotificationHelper.getInstance().buildDefaultStyleBuilder(getApplicationContext(), pushBundle, bitmap, true, false);
		if (bitmap != null) {
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
		}
		builder.setOnlyAlertOnce(true);
		if (foreground) {
			startForeground(NOTIFICATION_ID, builder.build());
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
	}

	private List<String> parseImageUrls(Bundle bundle) {
		List<String> urls = new ArrayList<>();
		String contents = new PushMsg(bundle).contents;
		if (TextUtils.isEmpty(contents)) {
			return urls;
		}
		try {
			JSONArray arr = new JSONObject(contents).getJSONArray("img");
			for (int i = 0; i < arr.length(); i++) {
				if (!TextUtils.isEmpty(arr.optString(i))) {
					urls.add(arr.optString(i));
				}
			}
		} catch (Exception e) {
			CLog.e("parsed error : " + e);
		}
		return urls;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(nextFrame);
		if (requestQueue != null) {
			requestQueue.cancelAll(request -> true);
			requestQueue.stop();
		}
		frames.clear();
		running = false;
		stopForeground(true);
	}
}

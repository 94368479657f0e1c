package com.tms.sdk.common.util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.tms.sdk.R;
import com.tms.sdk.bean.PushMsg;

/**
 * TMS 알림 생성.
 * ongoing 은 리치 푸시(포그라운드 서비스) 알림: 자동으로 지워지지 않고, 지우면 NotificationReceiver 가 서비스를 끝낸다.
 */
public class NotificationHelper {

	public static final String CHANNEL_ID = "tms_push";

	private static NotificationHelper instance;

	public static synchronized NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}

	public boolean isForegroundServicePermissionMissing(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
				&& context.checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED;
	}

	public boolean isDarkMode(Context context) {
		return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}

	public int getSmallIconResId(Context context) {
		return TMSUtil.getNotificationIcon(context);
	}

	/** 썸네일이 있으면 받은 이미지, 아니면 설정한 큰 아이콘 */
	public Bitmap getLargeIcon(Context context, Bitmap bitmap, boolean hasThumbnail) {
		if (hasThumbnail && bitmap != null) {
			return bitmap;
		}
		return getConfigLargeIcon(context);
	}

	/** meta-data TMS_NOTI_LARGE_ICON_RES 의 이미지 (없으면 null) */
	public Bitmap getConfigLargeIcon(Context context) {
		try {
			int res = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getInt("TMS_NOTI_LARGE_ICON_RES", 0);
			return res != 0 ? BitmapFactory.decodeResource(context.getResources(), res) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** 슬라이드 이미지가 있는 리치 푸시인지 */
	public boolean isAvailableMulti(PushMsg pushMsg) {
		return "S".equals(pushMsg.category) && !TextUtils.isEmpty(pushMsg.contents);
	}

	public int getDefaultLayoutSize(Context context, boolean isAvailableMulti) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) ((isAvailableMulti ? 256 : 64) * density);
	}

	/* Builder */

	private NotificationCompat.Builder base(Context context, Bundle bundle, Bitmap largeIcon, boolean ongoing) {
		PushMsg pushMsg = new PushMsg(bundle);
		createChannel(context);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(getSmallIconResId(context))
				.setContentTitle(pushMsg.notiTitle)
				.setContentText(pushMsg.notiMsg)
				.setWhen(DateUtil.getNotificationWhenTime())
				.setShowWhen(true)
				.setContentIntent(getClickPendingIntent(context, bundle))
				.setAutoCancel(!ongoing)
				.setOngoing(ongoing);
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}
		if (ongoing) {
			builder.setDeleteIntent(getDeletePendingIntent(context, bundle));
		} else {
			builder.setDefaults(NotificationCompat.DEFAULT_ALL);
		}
		return builder;
	}

	public NotificationCompat.Builder getDefaultNotificationBuilder(Context context, Bundle bundle, boolean ongoing, boolean hasThumbnail) {
		return base(context, bundle, getConfigLargeIcon(context), ongoing)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(new PushMsg(bundle).notiMsg));
	}

	/** 스타일 C: 큰 이미지 */
	public NotificationCompat.Builder getBigNotificationBuilder(Context context, Bundle bundle, Bitmap largeIcon, boolean hasThumbnail) {
		NotificationCompat.Builder builder = base(context, bundle, getLargeIcon(context, largeIcon, hasThumbnail), false);
		if (largeIcon == null) {
			return builder.setStyle(new NotificationCompat.BigTextStyle().bigText(new PushMsg(bundle).notiMsg));
		}
		return builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon).setSummaryText(new PushMsg(bundle).notiMsg));
	}

	/** 스타일 C (API 28 이상): 펼치면 큰 아이콘 대신 큰 이미지만 보인다 */
	public NotificationCompat.Builder getBigNotificationBuilderV28(Context context, Bundle bundle, Bitmap largeIcon, boolean hasThumbnail) {
		NotificationCompat.Builder builder = base(context, bundle, getLargeIcon(context, largeIcon, hasThumbnail), false);
		if (largeIcon == null) {
			return builder.setStyle(new NotificationCompat.BigTextStyle().bigText(new PushMsg(bundle).notiMsg));
		}
		return builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon).bigLargeIcon(null)
				.setSummaryText(new PushMsg(bundle).notiMsg));
	}

	/** 스타일 F: 이미지를 오른쪽 큰 아이콘으로, 본문은 펼침 글 */
	public NotificationCompat.Builder getFStyleNotificationBuilder(Context context, Bundle bundle, Bitmap largeIcon, boolean ongoing, boolean hasThumbnail) {
		Bitmap icon = largeIcon != null ? largeIcon : getConfigLargeIcon(context);
		return base(context, bundle, icon, ongoing)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(new PushMsg(bundle).notiMsg));
	}

	/** 스타일 Y: 이미지를 큰 아이콘과 펼친 그림 모두에 */
	public NotificationCompat.Builder getYStyleNotificationBuilder(Context context, Bundle bundle, Bitmap largeIcon, boolean ongoing, boolean hasThumbnail) {
		NotificationCompat.Builder builder = base(context, bundle, getLargeIcon(context, largeIcon, hasThumbnail), ongoing);
		if (largeIcon != null) {
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon));
		}
		return builder;
	}

	public NotificationCompat.Builder buildDefaultStyleBuilder(Context context, Bundle bundle, Bitmap bitmap, boolean ongoing, boolean hasThumbnail) {
		return base(context, bundle, getLargeIcon(context, bitmap, hasThumbnail), ongoing);
	}

	public NotificationCompat.Builder buildStyleFBuilder(Context context, Bundle bundle, Bitmap bitmap, boolean ongoing, boolean hasThumbnail) {
		return getFStyleNotificationBuilder(context, bundle, bitmap, ongoing, hasThumbnail);
	}

	public NotificationCompat.Builder buildStyleYBuilder(Context context, Bundle bundle, Bitmap bitmap, boolean ongoing, boolean hasThumbnail) {
		return getYStyleNotificationBuilder(context, bundle, bitmap, ongoing, hasThumbnail);
	}

	public NotificationCompat.Builder buildOtherStyleBuilder(Context context, Bundle bundle, Bitmap bitmap, boolean hasThumbnail) {
		return base(context, bundle, getLargeIcon(context, bitmap, hasThumbnail), true);
	}

	/** 리치 푸시 서비스가 이미지 전에 띄우는 알림 */
	public NotificationCompat.Builder buildForegroundBuilder(Context context, Bundle bundle, boolean ongoing, boolean hasThumbnail) {
		return base(context, bundle, getConfigLargeIcon(context), ongoing);
	}

	/* RemoteViews (슬라이드 레이아웃) */

	public void setupRemoteViews(Context context, RemoteViews remoteViews, PushMsg pushMsg, int iconResId, Bitmap largeIcon,
			boolean isAvailableMulti, int layoutHeight, int multiLayoutHeight, int imageHeight, int imageWidth, boolean showButtons) {
		remoteViews.setTextViewText(R.id.notification_textview_title, pushMsg.notiTitle);
		remoteViews.setTextViewText(R.id.notification_textview_message, pushMsg.notiMsg);
		remoteViews.setImageViewResource(R.id.notification_imageview_icon, iconResId);
		if (largeIcon != null) {
			remoteViews.setImageViewBitmap(R.id.notification_imageview_large_icon, largeIcon);
		}
		remoteViews.setViewVisibility(R.id.notification_imageview_large_icon, largeIcon != null ? View.VISIBLE : View.GONE);
		remoteViews.setViewVisibility(R.id.notification_imageview_image, isAvailableMulti ? View.VISIBLE : View.GONE);
		if (isAvailableMulti) {
			remoteViews.setInt(R.id.notification_imageview_image, "setMaxHeight", imageHeight);
			remoteViews.setInt(R.id.notification_imageview_image, "setMaxWidth", imageWidth);
		}
		int buttons = showButtons ? View.VISIBLE : View.GONE;
		remoteViews.setViewVisibility(R.id.notification_relativelayout_back, buttons);
		remoteViews.setViewVisibility(R.id.notification_imageview_next, buttons);
	}

	public void applyRemoteViewsStyle(Context context, RemoteViews remoteViews) {
		int color = isDarkMode(context) ? Color.WHITE : Color.BLACK;
		remoteViews.setTextColor(R.id.notification_textview_title, color);
		remoteViews.setTextColor(R.id.notification_textview_message, color);
	}

	public void setRemoteViewsImage(Context context, RemoteViews remoteViews, Bitmap bitmap) {
		if (bitmap != null) {
			remoteViews.setImageViewBitmap(R.id.notification_imageview_image, bitmap);
		}
	}

	/* Intent */

	private void createChannel(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (nm.getNotificationChannel(CHANNEL_ID) == null) {
				nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
						context.getString(R.string.tms_notification_channel_name), NotificationManager.IMPORTANCE_HIGH));
			}
		}
	}

	private int flags() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
	}

	/** 알림 클릭: 설정한 클릭 Activity (없으면 앱 실행 화면) 에 푸시 내용을 넘긴다 */
	private PendingIntent getClickPendingIntent(Context context, Bundle bundle) {
		Intent intent;
		String cls = TMSUtil.getNotificationClickActivityClassName(context);
		if (!TextUtils.isEmpty(cls)) {
			intent = new Intent(TMSUtil.getNotificationClickActivityAction(context));
			intent.setClassName(context, cls);
		} else {
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (intent == null) {
				intent = new Intent();
				intent.setPackage(context.getPackageName());
			}
		}
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return PendingIntent.getActivity(context, bundle.getInt("notificationId"), intent, flags());
	}

	/** 리치 푸시 알림을 지우면 NotificationReceiver 가 그 서비스를 끝낸다 */
	private PendingIntent getDeletePendingIntent(Context context, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClassName(context, TMSUtil.getNotificationReceiverClassName(context));
		intent.putExtras(bundle);
		intent.putExtra("com.tms.sdk.push", bundle.getString("richPushType"));
		return PendingIntent.getBroadcast(context, bundle.getInt("notificationId"), intent, flags());
	}
}

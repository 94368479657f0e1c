/*
 * Shows a push with several images as a foreground notification whose expanded view steps through
 * them. An ACTION_START intent hands the push to PushReceiver, puts the service in the foreground
 * and shows the first image, then fetches the rest into bitmapCache in the background. The
 * notification's prev, next and close buttons send ACTION_PREV, ACTION_NEXT and ACTION_STOP
 * intents back to this service with the push extras. Each command re-parses the image URL list
 * from its intent, while bitmapCache, currentIndex and the running flag persist across commands
 * until onDestroy clears them. A badge reset broadcast to PushReceiver marks creation, and a badge
 * update marks destruction.
 */
package com.tms.sdk.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.tms.sdk.R;
import com.tms.sdk.api.QueueManager;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.ImageSizeCalculator;
import com.tms.sdk.common.util.NotificationHelper;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.view.NotificationImageCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSlideService extends FcmForwardService {
    /**
     * Volley queue taken from QueueManager and started in onCreate; onDestroy cancels every
     * request still pending on it.
     */
    private RequestQueue requestQueue;
    /**
     * Read from each command's extras and passed to every notification builder call.
     */
    private boolean hasThumbnail = false;
    /**
     * Becomes true once the first ACTION_START has been handled; a later ACTION_START while it is
     * true stops the service instead of showing a new slide.
     */
    private boolean running = false;
    private ComponentCallbacks componentCallbacks;
    /**
     * URLs parsed from the current push; parseImageUrls clears and refills this same list object
     * on every command.
     */
    List<String> imageUrls;
    /**
     * Position of the shown image in imageUrls, moved with wrap-around by previousIndex and
     * nextIndex.
     */
    int currentIndex;
    /**
     * Extras of the latest command; showNotification stores its bundle here after adding
     * darkModeOn, and sendBadgeUpdate forwards it on destroy.
     */
    Bundle pushBundle;
    /**
     * Downloaded bitmaps keyed by URL. A URL whose download failed stays absent, which is how the
     * slide steps skip it and how loadImages knows to request it again.
     */
    HashMap<String, Bitmap> bitmapCache;

    public NotificationSlideService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.currentIndex = 0;
        this.imageUrls = new ArrayList<>();
        this.bitmapCache = new HashMap<>();

        // Sent before anything is shown, tagged with badge type 5.
        this.sendBadgeReset();

        this.requestQueue = QueueManager.getInstance().getNewRequestQueue(4);
        this.requestQueue.start();

        this.registerCallbacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.d("NotificationSlideService onDestroy()");

        // Sent while pushBundle is still set, because the clearing below would leave the broadcast
        // without push extras.
        this.sendBadgeUpdate();
        this.unregisterCallbacks();


        if (this.imageUrls != null) {
            this.imageUrls.clear();
            this.imageUrls = null;
        }

        if (this.bitmapCache != null) {
            this.bitmapCache.clear();
            this.bitmapCache = null;
        }

        if (this.pushBundle != null) {
            this.pushBundle.clear();
            this.pushBundle = null;
        }

        if (this.requestQueue != null) {
            // A filter that accepts every request cancels all downloads still queued or running.
            this.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });

            this.requestQueue = null;
        }

        this.running = false;

        this.stopForeground(true);

        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.hasThumbnail = intent.getBooleanExtra("EXTRA_KEY_HAS_THUMBNAIL", false);

        if (intent == null) {
            this.stopSelf();
            return START_NOT_STICKY;
        }

        final String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            this.stopSelf();
            return START_NOT_STICKY;
        }

        // Every later step reads the push from these extras, so a command without them ends the
        // service.
        if (intent.getExtras() == null) {
            this.stopSelf();
            return START_NOT_STICKY;
        }

        this.pushBundle = intent.getExtras();
        // Re-parsed on every command, prev and next included, from the extras that the button
        // PendingIntents carry.
        this.imageUrls = this.parseImageUrls(this.pushBundle);

        // A push whose contents hold no usable image URL is not shown by this service at all.
        if (this.imageUrls.size() == 0) {
            this.stopSelf();
            return START_NOT_STICKY;
        }

        if ("NotificationSlideService.ACTION_START".equals(action)) {
            // A running slide means this push arrived while another is displayed: the service
            // stops, and the new push is only forwarded to the receiver, not shown here.
            if (this.running) {
                // 이미 작동 중일 경우, 기존 처리하던 Service 는 종료
                this.stopSelf();

                // Push 메시지를 receiver 로 전달
                super.forwardPushToReceiver(this.getApplicationContext(), this.pushBundle);

                return START_NOT_STICKY;
            } else {
                // Push 메시지를 receiver 로 전달 (START CASE)
                new PushReceiver().handlePushMessage(this.getApplicationContext(), this.pushBundle);

                // Set only after the push has been handed to PushReceiver, so the next
                // ACTION_START takes the other branch.
                this.running = true;
            }

            // A new push always starts from its first image.
            this.currentIndex = 0;

            // On Android 8.0 and later the service enters the foreground with a placeholder
            // notification at once, before the first image download returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundNotification(this.pushBundle);
            }

            // 첫번째 이미지 로딩
            final String imageUrl = this.imageUrls.get(this.currentIndex);

            // A cached first image is shown immediately; otherwise it is downloaded first, and the
            // other images are requested only after its response.
            if (this.getCachedBitmap(imageUrl) == null) {
                // 로컬 scope buffer 사용하도록 함
                ImageLoader imageLoader = new ImageLoader(this.requestQueue, new NotificationImageCache());
                // Volley's ImageLoader reports through onResponse with isImmediate true and a null
                // bitmap when its cache has no entry, so this listener can run twice: first
                // showing the notification without an image, then again with the downloaded
                // bitmap.
                imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // 이미지 로드 실패시 null
                        Bitmap bitmap = response.getBitmap();

                        if (bitmap != null) {
                            bitmapCache.put(imageUrl, bitmap);
                        }

                        // Called even when the bitmap is null, so a pending or failed first image
                        // still produces a notification.
                        showNotification(bitmap, true, pushBundle);

                        // 나머지 이미지 로딩
                        loadImages(imageUrls);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed download only this log runs; this listener shows nothing
                        // further and requests no other images.
                        CLog.e("FAIL TO LOAD. SHOW NEXT IMAGE");
                    }
                });
            } else {
                this.showNotification(this.bitmapCache.get(imageUrl), true, this.pushBundle);
            }
        } else if ("NotificationSlideService.ACTION_PREV".equals(action)) {
            // Steps back one slot with wrap-around before looking up the bitmap.
            this.currentIndex = this.previousIndex();

            // 이전 이미지 로딩
            final String imageUrl = this.imageUrls.get(this.currentIndex);

            if (this.getCachedBitmap(imageUrl) == null) {
                // 만약 이미지 로딩 실패했으면, 로딩된 이미지가 나올 때까지 다시 인덱스 조절
                int tries = 0;
                // Walks further back until a cached bitmap turns up or the list has been circled.
                // With three URLs, index 0 and nothing cached, the step above gives 2. The loop
                // then visits 1, 0 and 2 and stops when tries reaches 3, so the view is redrawn at
                // index 2 with a null bitmap. tries only increments while the bitmap is missing,
                // because && stops at the first test.
                do {
                    this.currentIndex = this.previousIndex();
                } while (this.getCachedBitmap(this.imageUrls.get(this.currentIndex)) == null && ++tries < this.imageUrls.size());

                this.showNotification(this.getCachedBitmap(this.imageUrls.get(this.currentIndex)), false, this.pushBundle);

                // Requests every URL not yet cached, so later taps can find images that had failed
                // or were still loading.
                this.loadImages(this.imageUrls);
            } else {
                this.showNotification(this.bitmapCache.get(imageUrl), false, this.pushBundle);
            }
        } else if ("NotificationSlideService.ACTION_NEXT".equals(action)) {
            // Mirror of the previous branch, stepping forward: with three URLs at index 2,
            // nextIndex wraps to 0.
            this.currentIndex = this.nextIndex();

            // 다음 이미지 로딩
            final String imageUrl = this.imageUrls.get(this.currentIndex);

            if (this.getCachedBitmap(imageUrl) == null) {
                // 만약 이미지 로딩 실패했으면, 로딩된 이미지가 나올 때까지 다시 인덱스 조절
                int tries = 0;
                // Same search, moving forward; after circling the list without finding a cached
                // bitmap it lands back on the uncached index it started from and shows it with a
                // null bitmap.
                do {
                    this.currentIndex = this.nextIndex();
                } while (this.getCachedBitmap(this.imageUrls.get(this.currentIndex)) == null && ++tries < this.imageUrls.size());

                this.showNotification(this.getCachedBitmap(this.imageUrls.get(this.currentIndex)), false, this.pushBundle);

                this.loadImages(this.imageUrls);
            } else {
                this.showNotification(this.bitmapCache.get(imageUrl), false, this.pushBundle);
            }
        } else {
            // ACTION_STOP 및 그 외 action 은 서비스 종료
            this.stopSelf();
        }

        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // new start commands are pending.
        return START_NOT_STICKY;
    }

    private int previousIndex() {
        // Wraps below zero to the last slot: with three URLs, 0 becomes 2. It updates currentIndex
        // as well as returning it.
        this.currentIndex--;

        if (this.currentIndex < 0) {
            this.currentIndex = this.imageUrls.size() - 1;
        }

        return this.currentIndex;
    }

    private int nextIndex() {
        // Wraps past the end to the first slot: with three URLs, 2 becomes 0.
        this.currentIndex++;

        if (this.currentIndex >= this.imageUrls.size()) {
            this.currentIndex = 0;
        }

        return this.currentIndex;
    }

    private RemoteViews createRemoteViews() {
        // Later checks override earlier ones. The Android 9 night layout replaces the default only
        // in dark mode, and the v31 layout replaces either one when both the device and the app's
        // target SDK are 31 or higher.
        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_slide_expanded);

        // Android 9 (Pie) 다크 모드 레이아웃
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if(NotificationHelper.getInstance().isDarkMode(this.getApplicationContext())) {
                remoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_slide_expanded_night);
            }
        }

        // Android 12 (31) 이상 레이아웃
        if (Build.VERSION.SDK_INT >= 31){
            if(TMSUtil.getTargetSdkVersion(getApplicationContext()) >= 31) {
                remoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_slide_expanded_v31);
            }
        }

        return remoteViews;
    }

    private List<String> parseImageUrls(Bundle bundle) {
        String key = "img";
        // Clears the field list in place and returns that same object, so entries from an earlier
        // command never survive into a new one.
        this.imageUrls.clear();

        // Push message category
        PushMsg data = new PushMsg(bundle);

        String contents = data.contents;

        if (TextUtils.isEmpty(contents)) {
            return this.imageUrls;
        }

        try {
            // {"img":["", "", ...]}
            JSONObject obj = new JSONObject(contents);

            // getString on an array value returns the array's JSON text, which is parsed again
            // below; a missing "img" key throws and ends in an empty list.
            String imageObjString = obj.getString(key);

            if (TextUtils.isEmpty(imageObjString)) {
                return this.imageUrls;
            }

            JSONArray arr = new JSONArray(imageObjString);

            for (int i = 0; i < arr.length(); i++) {
                // Blank entries are dropped, so {"img":["a","","b"]} yields two entries, and the
                // index stepping only ever sees non-empty URLs.
                if (!TextUtils.isEmpty(arr.getString(i))) {
                    this.imageUrls.add(arr.getString(i));
                }
            }

            return this.imageUrls;
        } catch (JSONException e) {
            CLog.e("parsed error : " + e.toString());

            return this.imageUrls;
        }
    }

    /**
     * Starts a download for each URL not yet in bitmapCache. Results land in the cache
     * asynchronously, and failures are left out, so a later call requests them again.
     */
    private void loadImages(List<String> imageUrls) {
        for (int i = 0; i < imageUrls.size(); i++) {
            final int index = i;
            final String imageUrl = imageUrls.get(index);

            if (TextUtils.isEmpty(imageUrl)) {
                continue;
            }

            // The check only looks at bitmapCache, so a URL whose download is still in flight is
            // requested again.
            if (this.bitmapCache.containsKey(imageUrl)) {
                continue;
            }

            // 로컬 scope buffer 사용하도록 함
            ImageLoader imageLoader = new ImageLoader(this.requestQueue, new NotificationImageCache());
            imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    Bitmap bitmap = response.getBitmap();

                    if (bitmap != null) {
                        bitmapCache.put(imageUrl, bitmap);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    /**
     * Rebuilds the whole expanded notification for one bitmap, which may be null, and posts it
     * under the fixed id 235, so each slide step replaces the previous one. initalized is true
     * only for the first image of ACTION_START, which also calls startForeground.
     */
    final void showNotification(Bitmap bitmap, boolean initalized, Bundle bundle) {
        Context context = getApplicationContext();
        PushMsg pushMsg = new PushMsg(bundle);

        NotificationManager notificationManager;
        NotificationCompat.Builder builder;
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        // style 에 따른 NotificationCompat.Builder 생성
        if (TextUtils.isEmpty(pushMsg.getStyle())) {
            // The builder follows the push style: an empty style uses the default builder, "F" and
            // "Y" have their own builders, and any other value uses the other-style builder.
            builder = NotificationHelper.getInstance().buildDefaultStyleBuilder(context, bundle, bitmap, true, this.hasThumbnail);
        } else if ("F".equals(pushMsg.getStyle())) {
            builder = NotificationHelper.getInstance().buildStyleFBuilder(context, bundle, bitmap, true, this.hasThumbnail);
        } else if ("Y".equals(pushMsg.getStyle())) {
            builder = NotificationHelper.getInstance().buildStyleYBuilder(context, bundle, bitmap, true, this.hasThumbnail);
        } else {
            builder = NotificationHelper.getInstance().buildOtherStyleBuilder(context, bundle, bitmap, this.hasThumbnail);
        }

        // Set Various Options
        TMSUtil.getNotificationIcon(context);
        int iconResId = NotificationHelper.getInstance().getSmallIconResId(context);
        DateUtil.getNotificationWhenTime();
        Bitmap defaultLargeIcon = NotificationHelper.getInstance().getLargeIcon(context, bitmap, this.hasThumbnail);

        /*
         * optional 하게 보내진 layout 정보를 기반으로
         * 레이아웃 표시하기 (간단형/확장형)
         */

        // 1. check push category
        boolean isAvailableMulti = NotificationHelper.getInstance().isAvailableMulti(pushMsg);

        // 2. ready remoteViews sizes
        int layoutHeight;
        int multiLayoutHeight;
        int imageHeight;
        int imageWidth;

        // For multi-layout pushes, ImageSizeCalculator derives the layout and image sizes from the
        // bitmap; otherwise only a default layout height is used and the image sizes stay 0.
        if (isAvailableMulti) {
            ImageSizeCalculator sizeUtil = new ImageSizeCalculator(context, bitmap);
            layoutHeight = sizeUtil.getLayoutHeight();
            imageHeight = sizeUtil.getImageHeight();
            imageWidth = sizeUtil.getImageWidth();
            multiLayoutHeight = layoutHeight;
        } else {
            layoutHeight = NotificationHelper.getInstance().getDefaultLayoutSize(context, isAvailableMulti);
            multiLayoutHeight = 0;
            imageHeight = 0;
            imageWidth = 0;
        }

        // Customize
        RemoteViews remoteViews = this.createRemoteViews();

        // custom notification builder 사용 여부 확인
        Bitmap largeIcon;

        // When a custom notification builder is configured, the large icon comes from the bitmap
        // if large icons are enabled and from configuration if not; otherwise the default large
        // icon computed above is used.
        if (TMSUtil.isUsedNotificationBuilder(context)) {
            // Check largeIcon Image
            if(TMSUtil.isUsedLargeIcon(context)) {
                largeIcon = NotificationHelper.getInstance().getLargeIcon(context, bitmap, this.hasThumbnail);
            } else {
                largeIcon = NotificationHelper.getInstance().getConfigLargeIcon(context);
            }
        } else {
            largeIcon = defaultLargeIcon;
        }

        NotificationHelper.getInstance().setupRemoteViews(context, remoteViews, pushMsg, iconResId, largeIcon, isAvailableMulti, layoutHeight, multiLayoutHeight, imageHeight, imageWidth, true);

        NotificationHelper.getInstance().applyRemoteViewsStyle(context, remoteViews);

        // Set remoteViews image
        NotificationHelper.getInstance().setRemoteViewsImage(context, remoteViews, bitmap);

        // Intent for prev image
        Intent prevIntent = new Intent(this.getApplicationContext(), NotificationSlideService.class);
        // Each button sends the full push extras back to this service, so the next command can
        // re-parse the URLs. Distinct actions and request codes 1, 2 and 3 keep the three
        // PendingIntents apart, and FLAG_UPDATE_CURRENT refreshes their extras on each redraw.
        prevIntent.setAction("NotificationSlideService.ACTION_PREV");
        prevIntent.putExtras(bundle);

        int pendingIntentFlag = this.getPendingIntentFlags();

        PendingIntent prevPendingIntent = PendingIntent.getService(this.getApplicationContext(), 1, prevIntent, pendingIntentFlag);
        remoteViews.setOnClickPendingIntent(R.id.notification_relativelayout_back, prevPendingIntent);

        // Intent for next image
        Intent nextIntent = new Intent(this.getApplicationContext(), NotificationSlideService.class);
        nextIntent.setAction("NotificationSlideService.ACTION_NEXT");
        nextIntent.putExtras(bundle);

        PendingIntent nextPendingIntent = PendingIntent.getService(this.getApplicationContext(), 2, nextIntent, pendingIntentFlag);
        remoteViews.setOnClickPendingIntent(R.id.notification_imageview_next, nextPendingIntent);

        // Intent for stop
        Intent stopIntent = new Intent(this.getApplicationContext(), NotificationSlideService.class);
        stopIntent.setAction("NotificationSlideService.ACTION_STOP");
        stopIntent.putExtras(bundle);

        PendingIntent stopPendingIntent = PendingIntent.getService(this.getApplicationContext(), 3, stopIntent, pendingIntentFlag);
        remoteViews.setOnClickPendingIntent(R.id.notification_relativelayout_close, stopPendingIntent);

        // Set the notification layout
        builder.setCustomBigContentView(remoteViews);

        // Update Notification without Vibration
        builder.setOnlyAlertOnce(true);

        // Only the first image promotes the service with this full notification; later steps just
        // re-notify under the same id.
        if (initalized) {
            this.startForeground(235, builder.build());
        }

        // notification 배경색 확인용 다크 모드 여부
        boolean isNightMode = NotificationHelper.getInstance().isDarkMode(getApplicationContext());
        // The dark-mode flag is written into the caller's bundle, which then becomes pushBundle;
        // onStartCommand passes pushBundle itself, so that same object is updated.
        bundle.putBoolean("darkModeOn", isNightMode);
        this.pushBundle = bundle;

        notificationManager.notify(235, builder.build());
    }

    private Bitmap getCachedBitmap(String key) {
        // Returns null both for a URL that is not cached and after onDestroy has set bitmapCache
        // to null.
        if (this.bitmapCache == null) {
            return null;
        }

        if (this.bitmapCache.containsKey(key)) {
            return this.bitmapCache.get(key);
        }

        return null;
    }

    private ComponentCallbacks createComponentCallbacks() {
        ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                // Ignore
            }
        };

        return componentCallbacks;
    }

    private void registerCallbacks() {
        // The no-op callbacks are registered only on Android 9; unregisterCallbacks checks the
        // same version, so it only removes what was added here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            this.componentCallbacks = this.createComponentCallbacks();
            this.registerComponentCallbacks(this.componentCallbacks);
        }
    }

    private void unregisterCallbacks() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            try {
                // Any exception from unregistering is swallowed, and the field is cleared only
                // after a successful unregister.
                if (this.componentCallbacks != null) {
                    this.unregisterComponentCallbacks(this.componentCallbacks);
                    this.componentCallbacks = null;
                }
            } catch (Exception ignored) {}
        }
    }

    // PendingIntent flags
    private int getPendingIntentFlags() {
        // Android 11 (R) 이상이면 PendingIntent.FLAG_IMMUTABLE 추가
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 on, the PendingIntents are also marked immutable;
            // FLAG_UPDATE_CURRENT applies on every version.
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private void startForegroundNotification(Bundle bundle) {
        /*
         * Set Foreground Notification
         */

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Placeholder foreground notification under the same id 235 that showNotification later
        // posts to, so the slide view replaces it instead of adding a second entry.
        NotificationCompat.Builder builder = NotificationHelper.getInstance().buildForegroundBuilder(getApplicationContext(), bundle, true, this.hasThumbnail);
        builder.setOnlyAlertOnce(true);

        this.startForeground(235, builder.build());

        // 이후 foreground notification update 실시
        notificationManager.notify(235, builder.build());
    }

    /**
     * Send device badge increment broadcast, save message
     */
    private void sendBadgeUpdate() {
        // for badge updating & msg saving

        Intent intent = new Intent(this.getApplicationContext(), PushReceiver.class);
        // Tagged with badge type 1 and carrying the last push extras when there are any; sent from
        // onDestroy.
        intent.setAction("pushreceiver.badge.action");
        intent.putExtra("pushreceiver.badge.type", 1);
        if (this.pushBundle != null) {
            intent.putExtras(this.pushBundle);
        }

        this.sendBroadcast(intent);
    }

    /**
     * Send device badge reset broadcast
     */
    private void sendBadgeReset() {
        // for badge reset

        Intent intent = new Intent(this.getApplicationContext(), PushReceiver.class);
        intent.setAction("pushreceiver.badge.action");
        // Badge type 5 with no push extras; sent from onCreate.
        intent.putExtra("pushreceiver.badge.type", 5);
        this.sendBroadcast(intent);
    }
}

/*
 * Shows a web page in mainWebView, registers the user with a backend call, and can move the page
 * into a floating bounded window or a picture-in-picture window. onCreate builds the query URL
 * with buildTrendUrl and then calls requestUserInit. showStartDialog and requestFirstInit drive a
 * consent dialog and the first registration. Three request codes label the settings screens for
 * overlay and PIP permission, and onActivityResult sends each return on to enterPip,
 * startPopupWithBounds or the consent button state. The fields pageType, popupShown and
 * exitPending are shared state read by the back key and the buttons, and activity must be set in
 * onCreate before the other methods run.
 */
package com.quataza.paybooctrendv.utils;

import core.PrefsStore;
import core.DeviceIdHelper;
import core.FinishReceiver;
import core.InitCallback;
import core.FirstInitCallback;
import core.DialogOkListener;
import core.BackPressResetTask;
import core.ExitPressResetTask;
import core.PipActionReceiver;
import core.WebAppBridge;
import core.WebChromeHandler;
import core.WebNavigationClient;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Rational;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quataza.paybooctrendv.R;
import com.quataza.paybooctrendv.rest.APIClient;
import com.quataza.paybooctrendv.rest.APIInterface;

import java.util.ArrayList;

public class PbTvContViewer extends AppCompatActivity implements View.OnClickListener {
    // 키 상수
    public final String mediaControlKey = "ACTION_MEDIA_CONTROL";
    /**
     * pipControlAction is both the action of the intents inside the PIP RemoteActions and the
     * filter pipReceiver is registered with, so the two stay matched; mediaControlKey is the extra
     * that carries "play" or "pause".
     */
    public final String pipControlAction = "ACTION_PIP_CONTROL";
    /**
     * Names the intent extra in which startPopupWithBounds stores the saved WebView state and from
     * which onCreate restores it in the relaunched window.
     */
    public final String stateKey = "ACTION_STATE";

    /**
     * Request codes let onActivityResult tell which settings screen returned: pipRequestCode comes
     * from the PIP button or PIP settings, overlayRequestCode from the popup button, and
     * checkRequestCode from the consent checkbox.
     */
    public final int pipRequestCode = 10001;
    public final int overlayRequestCode = 10002;
    public final int checkRequestCode = 10003;

    /**
     * buildTrendUrl overwrites each of these "name=value" pieces on every call before joining them
     * into the query string.
     */
    public String tvParam;
    public String mediaParam;
    public String authParam;
    public String osParam;
    public String adParam;
    public String userParam;
    public String mediaUserParam;
    public String pkParam;
    public String ikParam;
    public String versionParam;
    public String keywordParam;

    // 현재 페이지 종류
    public String pageType = "";
    public String mediaId;
    /**
     * Passed unchanged to PbTvContact by the contact button; like every object field here they
     * start null until other code assigns them.
     */
    public String contentsUrl, contentsUrlId;
    /**
     * pipBaseUrl and pipPageUrl, together with htmlData, are loaded into mainWebView when PIP mode
     * starts; htmlData starts as an empty string.
     */
    public String pipBaseUrl, pipPageUrl;
    public String pendingUrl, pendingUrlId;
    public String extraData = "";
    public String htmlData = "";
    /**
     * One Bundle reused for every PIP entry: the main page state is written into it on entry and
     * restored from it on exit, so each entry replaces the previous state.
     */
    public final Bundle savedWebState = new Bundle();

    // 버튼
    public ImageView pipButton;
    public ImageView popupButton;
    public TextView mainButton;
    public LinearLayout homeButton;
    public LinearLayout backButton;
    public LinearLayout contactLayout;
    public LinearLayout bottomBar;

    public WebView mainWebView;

    // 팝업 WebView
    public WebView popupWebView;
    /**
     * Parent of popupWebView; showPopup switches visibility between this container and mainWebView
     * so only one of them shows.
     */
    public FrameLayout webContainer;

    // 팝업 상태
    public boolean popupShown;

    // 브로드캐스트 리시버
    public FinishReceiver finishReceiver;
    public PipActionReceiver pipReceiver;

    /**
     * Set to this in onCreate; buildTrendUrl, requestUserInit, requestFirstInit and showPopup pass
     * it on, so none of them may run before onCreate.
     */
    public PbTvContViewer activity;

    // 종료 연계 변수
    public int clickCount = 0;
    public int retryCount = 0;
    /**
     * Armed by the first back or home press that would exit; a second press finishes the activity
     * only while this is still true.
     */
    public boolean exitPending = false;

    // 약관 동의
    public CheckBox termAgreeBox;
    public CheckBox priAgreeBox;
    public CheckBox winAgreeBox;
    /**
     * The three boxes and sendButton are bound only in showStartDialog, so requestFirstInit and
     * the checkRequestCode branches of onActivityResult need that dialog to have been shown first.
     */
    public TextView sendButton;

    // Handler
    public final Handler uiHandler = new Handler();

    /******************************************************************************/

    public static void showAlert(PbTvContViewer view, String msg) {
        // The dialog cannot be cancelled, so it closes only through its single button, whose
        // DialogOkListener receives the given activity.
        AlertDialog.Builder popup = new AlertDialog.Builder(view, android.R.style.Theme_DeviceDefault_Light_Dialog);
        popup.setMessage(msg).setCancelable(false).setPositiveButton("확인", new DialogOkListener(view));
        Dialog alert = popup.create();
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Returns the base from the system property "quataza.media.url", or its default, followed by
     * "?" and the joined parameters; it also stores each piece in its field.
     */
    public final String  buildTrendUrl() {
        PrefsStore.init(activity);
        String prefId;
        synchronized (PrefsStore.class) {
            prefId = PrefsStore.prefs.getString("aid", "N");
        }
        // The default "N" marks that no "aid" is stored, and then the id from DeviceIdHelper is
        // used instead.
        String advId = prefId.equals("N") ? DeviceIdHelper.getDeviceId(activity) : prefId;

        // --- 파라미터 값 정의 ---
        tvParam        = "TV=partner";
        mediaParam     = "mediaId=" + "7";
        authParam      = "autorization=" + "YOUR_AUTHORIZATION_KEY";
        osParam        = "osVersion=" + Build.VERSION.RELEASE;
        PrefsStore.init(activity);
        adParam        = "advertisingId=" + PrefsStore.getString("adid", "");
        userParam      = "userId=" + advId;
        PrefsStore.init(activity);
        mediaUserParam = "mediaUserId=" + PrefsStore.getString("media_user", "");
        pkParam        = "pk=" + "21";
        ikParam        = "ik=" + "36";
        versionParam   = "v=9.4.9";
        keywordParam   = "keyword=";  // 현재 빈 값

        // --- 파라미터 결합하여 최종 URL 생성 ---
        String paramString = tvParam           + "&"
                + mediaParam        + "&"
                + authParam         + "&"
                + osParam           + "&"
                + adParam           + "&"
                + userParam         + "&"
                + mediaUserParam    + "&"
                + pkParam           + "&"
                + ikParam           + "&"
                + versionParam      + "&"
                + "p=" + "android"  + "&"
                + "at" + "=" + "banner"  + "&"
                + keywordParam;

        // For example, with Android 13 the result begins with the base, then
        // "?TV=partner&mediaId=7&autorization=YOUR_AUTHORIZATION_KEY&osVersion=13&", and ends with
        // "&pk=21&ik=36&v=9.4.9&p=android&at=banner&keyword=", because keywordParam carries no
        // value.
        return System.getProperty("quataza.media.url", "http://127.0.0.1:18981/") + "?" + paramString;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DeviceIdHelper is initialised here, before buildTrendUrl can ask it for a device id.
        DeviceIdHelper.initialize(getApplicationContext());

        setContentView(R.layout.view_trend);
        activity = PbTvContViewer.this;

        // intent 로 전달된 media_user 저장
        final String mediaUser = getIntent().getStringExtra("media_user");
        // A non-empty media_user from the launching intent is stored in preferences, so the check
        // below and the API calls read this value; apply writes to disk later but updates the
        // in-memory preferences at once.
        if (!TextUtils.isEmpty(mediaUser)) {
            PrefsStore.init(activity);
            synchronized (PrefsStore.class) {
                PrefsStore.editor.putString("media_user", mediaUser);
                PrefsStore.editor.apply();
            }
        }

        // 버튼
        mainButton = (TextView) findViewById(R.id.ic_trend_m);
        homeButton = (LinearLayout) findViewById(R.id.ic_trend_h);
        backButton = (LinearLayout) findViewById(R.id.ic_trend_b);
        contactLayout = (LinearLayout) findViewById(R.id.ic_trend_q);
        bottomBar = (LinearLayout) findViewById(R.id.ic_trend_lin);

        // One onClick handles every button and switches on the view id.
        mainButton.setOnClickListener(this);
        homeButton.setOnClickListener(PbTvContViewer.this);
        backButton.setOnClickListener(PbTvContViewer.this);
        contactLayout.setOnClickListener(this);
        bottomBar.setOnClickListener(this);

        popupButton = (ImageView) findViewById(R.id.popupBtn);
        popupButton.setOnClickListener(this);

        pipButton = (ImageView) findViewById(R.id.pipBtn);
        pipButton.setOnClickListener(this);

        // 메인 WebView
        mainWebView = (WebView) findViewById(R.id.webView);
        mainWebView.setBackgroundColor(0);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mainWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mainWebView.getSettings().setDomStorageEnabled(true);
        mainWebView.addJavascriptInterface(new WebAppBridge(PbTvContViewer.this), "webToApp");
        mainWebView.setWebChromeClient(new WebChromeHandler(PbTvContViewer.this));

        // 팝업 컨테이너
        webContainer = (FrameLayout) findViewById(R.id.webView_cont);

        // Created here and registered for the "TrendView_Finish" action at the end of onCreate;
        // onDestroy unregisters it.
        finishReceiver = new FinishReceiver(PbTvContViewer.this);

        // Loading and the user check run only on API 24 and above and outside multi-window mode; a
        // multi-window launch that carries the stateKey extra is the relaunch made by
        // startPopupWithBounds and restores that page instead of loading a new one.
        if(Build.VERSION.SDK_INT >= 24) {
            if (isInMultiWindowMode()) {
                final Bundle extras = getIntent().getBundleExtra(stateKey);
                if (extras != null) {
                    // In the floating window the back button is shown, the contact entry is hidden
                    // and the main label is cleared.
                    backButton.setVisibility(View.VISIBLE);
                    mainButton.setText("");
                    contactLayout.setVisibility(View.GONE);
                    mainWebView.restoreState(extras);
                }
            } else {
                // url 호출 라인
                buildTrendUrl();
                final String requestUrl = buildTrendUrl();
                mainWebView.loadUrl(requestUrl);

                // 미디어 유저 정보
                PrefsStore.init(activity);
                String storedMediaUser = PrefsStore.getString("media_user", "");
                // With no media_user stored, a toast is shown and the activity finishes.
                if (storedMediaUser.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "유저 인증에 실패했어요. 나중에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    finish();
                }

                requestUserInit();

            } // end else.
        } // end if.

        // 브로드캐스트 리시버 등록
        registerReceiver(finishReceiver, new IntentFilter("TrendView_Finish"));

    }

    // 유저 초기화 요청
    public final void requestUserInit() {

        // 유저 정보 조회
        PrefsStore.init(activity);
        synchronized (PrefsStore.class) {
            PrefsStore.prefs.getString("media_user", "");
        }

        // The API base comes from the system property "quataza.api.url", or its default; uInit is
        // sent with media id "7" and the stored media_user, and InitCallback handles the reply.
        APIInterface apiInterface = APIClient.getInstance().getApi(System.getProperty("quataza.api.url", "http://127.0.0.1:18981"));
        PrefsStore.init(activity);
        apiInterface.uInit("7", PrefsStore.getString("media_user", "")).enqueue(new InitCallback(PbTvContViewer.this));

    }

    // 최초 유저 등록
    public final void requestFirstInit(AlertDialog dialog, View view) {

        // All three boxes must be checked. showStartDialog ticks and hides the first two, so in
        // this dialog the visible winAgreeBox decides.
        if (termAgreeBox.isChecked() && priAgreeBox.isChecked() && winAgreeBox.isChecked()){

            // Made unclickable before the request is sent so further taps cannot send a second
            // registration; FirstInitCallback receives this button and the dialog.
            sendButton.setClickable(false);

            // 유저 정보 조회
            PrefsStore.init(activity);
            synchronized (PrefsStore.class) {
                PrefsStore.prefs.getString("media_user", "");
            }

            // API 호출 라인
            APIInterface apiInterface2 = APIClient.getInstance().getApi(System.getProperty("quataza.api.url", "http://127.0.0.1:18981"));
            PrefsStore.init(activity);
            apiInterface2.uFirstInit("7", PrefsStore.getString("media_user", "")).enqueue(new FirstInitCallback(PbTvContViewer.this, dialog, sendButton));

        }else {
            Toast.makeText(getApplicationContext(), "모두 동의 해야 트렌드 적립을 이용할 수 있어요.", Toast.LENGTH_SHORT).show();
        }
    }

    /******************************************************************************/
    // 팝업 WebView 생성 및 표시 전환
    public final void showPopup(boolean isVisible) {

        // Each call replaces the previous popup WebView in webContainer with a new one.
        // popupWebView always refers to the latest one.
        if (popupWebView != null) {
            // The old view is removed from the container before it is destroyed, so the container
            // holds only the new one.
            webContainer.removeView(popupWebView);
            popupWebView.destroy();
        }
        // Created from activity, so this needs onCreate to have run; WebNavigationClient handles
        // its page loads.
        popupWebView = new WebView(activity);
        popupWebView.setBackgroundColor(0);
        popupWebView.getSettings().setJavaScriptEnabled(true);
        popupWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        popupWebView.getSettings().setDomStorageEnabled(true);
        popupWebView.addJavascriptInterface(new WebAppBridge(PbTvContViewer.this), "webToApp");
        popupWebView.setWebViewClient(new WebNavigationClient(PbTvContViewer.this));
        webContainer.addView(popupWebView);

        // popupShown follows the visible view, and onBackPressed and the back button use it to
        // pick which WebView to navigate.
        if(isVisible){
            webContainer.setVisibility(View.VISIBLE);
            mainWebView.setVisibility(View.GONE);
            popupShown = true;
        }else {
            webContainer.setVisibility(View.GONE);
            mainWebView.setVisibility(View.VISIBLE);
            popupShown = false;
        }
    }

    // 안드로이드 7 이상 팝업.
    public final void startPopupWithBounds() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int screenW = size.x;
        int screenH = size.y;

        // Example: a 1080x2340 screen at density 2.75 gives offsets 192, 192 and 55 px, so
        // left=348, bottom=1170, right=1025, top=2148.
        float dp = getResources().getDisplayMetrics().density;
        int offsetLeft  = (int) (70 * dp);
        int offsetBtm   = (int) (70 * dp);
        int offsetRight = (int) (20 * dp);

        int left   = screenW / 2 - offsetLeft;
        int bottom = screenH / 2;
        int right  = screenW - offsetRight;
        int top    = screenH - offsetBtm;

        // Rect takes left, top, right, bottom, so the value named bottom is the top edge and top
        // is the bottom edge; in the example the window spans x 348 to 1025 and y 1170 to 2148,
        // the lower right of the screen.
        Rect bounds = new Rect(left, bottom, right, top);

        Intent intent = new Intent(PbTvContViewer.this, PbTvContViewer.class);
        ActivityOptions options = ActivityOptions.makeBasic();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            options = options.setLaunchBounds(bounds);
        }

        // The current page state travels in the stateKey extra so the new instance can restore it
        // in onCreate rather than reload.
        Bundle saved = new Bundle();
        mainWebView.saveState(saved);
        intent.putExtra(stateKey, saved);
        // NEW_TASK with MULTIPLE_TASK starts the copy in its own task, kept out of recents and
        // shown without animation.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK              |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK         |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS  |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
        );
        // This instance finishes and the copy starts with the launch bounds given in options.
        finish();
        startActivity(intent, options.toBundle());
    }

    // PIP 모드 진입
    public final void enterPip() {

        if (Build.VERSION.SDK_INT >= 29) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (isPipAllowed()) {

                    PictureInPictureParams.Builder pipBuilder = new PictureInPictureParams.Builder();
                    // The PIP window uses a 4:3 aspect ratio.
                    pipBuilder.setAspectRatio(new Rational(4, 3));

                    ArrayList<RemoteAction> actions = new ArrayList<>();
                    Icon playIcon = Icon.createWithResource(PbTvContViewer.this, R.drawable.baseline_play_circle_outline_24);
                    Icon pauseIcon = Icon.createWithResource(PbTvContViewer.this, R.drawable.baseline_pause_circle_outline_24);
                    // Broadcast request codes 1 and 2 keep the two PendingIntents apart; intents
                    // that differ only in extras would otherwise match, and FLAG_UPDATE_CURRENT
                    // would overwrite the first one's "play" extra. FLAG_IMMUTABLE gives each one
                    // a fixed mutability, which newer Android versions require.
                    RemoteAction actionPlay = new RemoteAction(playIcon, "player", "dec", PendingIntent.getBroadcast(getApplicationContext(), 1, new Intent(pipControlAction).putExtra(mediaControlKey, "play"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                    RemoteAction actionPause = new RemoteAction(pauseIcon, "", "", PendingIntent.getBroadcast(getApplicationContext(), 2, new Intent(pipControlAction).putExtra(mediaControlKey, "pause"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                    actions.add(actionPlay);
                    actions.add(actionPause);
                    pipBuilder.setActions(actions);
                    enterPictureInPictureMode(pipBuilder.build());

                } else {
                    final Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                    // When the picture-in-picture op is not allowed, PIP settings open with
                    // pipRequestCode. onActivityResult retries enterPip only if the overlay
                    // permission is granted and the picture-in-picture op is allowed.
                    startActivityForResult(new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", packageUri), pipRequestCode);
                }
            }

        }
    }

    private boolean isPipAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        AppOpsManager appOpsManager = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
        // unsafeCheckOpNoThrow exists only from API 29, hence the guard above; only MODE_ALLOWED
        // counts, so a default or ignored mode returns false.
        return appOpsManager.unsafeCheckOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), getApplicationContext().getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /******************************************************************************/
    // 유저 약관동의
    public final void showStartDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View cDialogView = inflater.inflate(R.layout.dialog_start, null);
        // The view is inflated without a parent because the dialog created below becomes its
        // container.
        cDialogView.setBackground(getDrawable(R.drawable.rounded_dialog));

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomBottomDialog);
        builder.setView(cDialogView);

        builder.setCancelable(false); // 외부 터치시 닫히지 않음

        final AlertDialog dialog = builder.create();

        LinearLayout closeButtonOne = (LinearLayout) cDialogView.findViewById(R.id.btn_close);
        // Closing without consent shows a toast, dismisses the dialog and finishes the activity.
        closeButtonOne.setOnClickListener(given0 -> {
            Toast.makeText(getApplicationContext(), "동의를 하지 않아 트렌드 적립이 종료돼요.", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            finish();
        });

        LinearLayout termAgreeText = (LinearLayout) cDialogView.findViewById(R.id.term_agree_text);
        termAgreeText.setOnClickListener(given0 -> {
            // Opens the terms page, under the same media base URL as buildTrendUrl, in PbPriView
            // with the given title; the privacy row below works the same way.
            Intent intent = new Intent(getApplicationContext(), PbPriView.class);
            intent.putExtra("view_url", System.getProperty("quataza.media.url", "http://127.0.0.1:18981/") + "media/trendview_terms.html");
            intent.putExtra("view_url_text", "서비스 이용 약관");
            startActivity(intent);
        });

        LinearLayout priAgreeText = (LinearLayout) cDialogView.findViewById(R.id.pri_agree_text);
        priAgreeText.setOnClickListener(given0 -> {
            Intent intent = new Intent(getApplicationContext(), PbPriView.class);
            intent.putExtra("view_url", System.getProperty("quataza.media.url", "http://127.0.0.1:18981/") + "media/trendview_privacy.html");
            intent.putExtra("view_url_text", "개인정보 수집 이용");
            startActivity(intent);
        });

        sendButton = (TextView) cDialogView.findViewById(R.id.btn_send);
        termAgreeBox = (CheckBox) cDialogView.findViewById(R.id.term_agree);
        priAgreeBox = (CheckBox) cDialogView.findViewById(R.id.pri_agree);
        winAgreeBox = (CheckBox) cDialogView.findViewById(R.id.win_agree);

        LinearLayout winAgreeText = (LinearLayout) cDialogView.findViewById(R.id.win_agree_lin);
        winAgreeText.setOnClickListener(given0 -> {
            // The row toggles the box itself; setChecked does not fire the box's OnClickListener
            // and the box has no change listener, so only this handler runs for a tap on the row.
            if (!winAgreeBox.isChecked()) {
                winAgreeBox.setChecked(true);
                if (Settings.canDrawOverlays(getApplicationContext())) {
                    if (termAgreeBox.isChecked() && priAgreeBox.isChecked()) {
                        sendButton.setBackgroundResource(R.drawable.textview_muni_click_box);
                        sendButton.setTextColor(Color.parseColor("#f5f7f9"));
                    }
                } else {
                    final Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                    // The box stays ticked while the overlay settings open; the checkRequestCode
                    // branch of onActivityResult then either activates the send button or unticks
                    // the box again.
                    startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri), checkRequestCode);
                }
            } else {
                winAgreeBox.setChecked(false);
                sendButton.setBackgroundResource(R.drawable.textview_munibox);
                sendButton.setTextColor(Color.parseColor("#b5c0dd"));
            }
        });

        winAgreeBox.setOnClickListener(given0 -> {

            // A CompoundButton toggles before its click listener runs, so isChecked here is
            // already the new state.
            if (winAgreeBox.isChecked()) {
                if (Settings.canDrawOverlays(getApplicationContext())) {
                    if (termAgreeBox.isChecked() && priAgreeBox.isChecked()) {
                        sendButton.setBackgroundResource(R.drawable.textview_muni_click_box);
                        sendButton.setTextColor(Color.parseColor("#f5f7f9"));
                    }
                } else {
                    final Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                    startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri), checkRequestCode);
                }
            } else {
                sendButton.setBackgroundResource(R.drawable.textview_munibox);
                sendButton.setTextColor(Color.parseColor("#b5c0dd"));
            }
            
        });


        sendButton.setOnClickListener(given0 -> {
            requestFirstInit(dialog, given0);
        });

        // A tick activates the send button only when the other two boxes are ticked; any untick
        // greys it, whatever the others show.
        termAgreeBox.setOnCheckedChangeListener((c, b) -> {
            if (b) {
                if (priAgreeBox.isChecked() && winAgreeBox.isChecked()) {
                    sendButton.setBackgroundResource(R.drawable.textview_muni_click_box);
                    sendButton.setTextColor(Color.parseColor("#f5f7f9"));
                }
            } else {
                sendButton.setBackgroundResource(R.drawable.textview_munibox);
                sendButton.setTextColor(Color.parseColor("#b5c0dd"));
            }
        });
        priAgreeBox.setOnCheckedChangeListener((c, b) -> {
            if (b) {
                if (termAgreeBox.isChecked() && winAgreeBox.isChecked()) {
                    sendButton.setBackgroundResource(R.drawable.textview_muni_click_box);
                    sendButton.setTextColor(Color.parseColor("#f5f7f9"));
                }
            } else {
                sendButton.setBackgroundResource(R.drawable.textview_munibox);
                sendButton.setTextColor(Color.parseColor("#b5c0dd"));
            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // The change listeners also fire for these calls; at that point winAgreeBox is checked
        // only if it was set earlier, so the send button turns active here only then. Hiding the
        // boxes keeps the user from unticking them.
        priAgreeBox.setChecked(true);
        priAgreeBox.setVisibility(View.GONE);
        termAgreeBox.setChecked(true);
        termAgreeBox.setVisibility(View.GONE);
    }

    // 윈도우 모드로 변경
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        // Leaving multi-window mode while a "blog" page has history brings back the popup, back
        // and contact controls.
        if (!isInMultiWindowMode && mainWebView.canGoBack() && pageType.equals("blog")) {
            popupButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.VISIBLE);
            mainButton.setText("");
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @TargetApi(Build.VERSION_CODES.Q)
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
                                                    Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (isInPictureInPictureMode) {
                // Inside PIP, media may play without a tap, and the PIP button and bottom bar are
                // hidden because the small window has no room for them.
                mainWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                pipButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                // The main page state is saved before the PIP content replaces it, and the exit
                // branch restores it.
                mainWebView.saveState(savedWebState);
                mainWebView.loadUrl(pipBaseUrl);
                mainWebView.loadUrl(pipPageUrl);
                mainWebView.loadData(htmlData, "text/html", "UTF-8");
                pipReceiver = new PipActionReceiver(PbTvContViewer.this);
                // The receiver is registered for the play and pause broadcasts only while in PIP.
                registerReceiver(pipReceiver, new IntentFilter(pipControlAction));
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                // After PIP, playback once again needs a user gesture, and the saved page comes
                // back.
                mainWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
                mainWebView.restoreState(savedWebState);
                try {
                    // Unregistering a receiver that was never registered throws, so the exception
                    // is ignored.
                    unregisterReceiver(pipReceiver);
                } catch (Exception ignored) {
                }
            }
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    /******************************************************************************/
    // 권한 설정 화면에서 돌아왔을 때 호출됩니다.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PIP resumes only when both the overlay permission and the PIP op are granted; a return
        // from the popup request goes on only when the overlay permission is granted.
        if (requestCode == pipRequestCode && Settings.canDrawOverlays(getApplicationContext()) && isPipAllowed()) {
            enterPip();
        } else if (requestCode == overlayRequestCode && Settings.canDrawOverlays(getApplicationContext())) {
            startPopupWithBounds();

        } else if ((requestCode == checkRequestCode) && Settings.canDrawOverlays(getApplicationContext())) {

            // Returning with overlay permission restores the send button to match the two other
            // boxes.
            if (termAgreeBox.isChecked() && priAgreeBox.isChecked()) {
                sendButton.setBackgroundResource(R.drawable.textview_muni_click_box);
                sendButton.setTextColor(Color.parseColor("#f5f7f9"));
            } else {
                sendButton.setBackgroundResource(R.drawable.textview_munibox);
                sendButton.setTextColor(Color.parseColor("#b5c0dd"));
            }

        } else if (requestCode != checkRequestCode || Settings.canDrawOverlays(getApplicationContext())){
            // Reached for any code other than checkRequestCode that the branches above did not
            // handle, such as a PIP return with overlay permission but no PIP op, which does
            // nothing; without overlay permission a toast is shown and the activity finishes.
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "권한을 허용하지 않아 트렌드 적립을 이용할 수 없어요.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {

            // Reached only for checkRequestCode without overlay permission: consent is withdrawn
            // by unticking the box and greying the button.
            if (winAgreeBox != null) {
                winAgreeBox.setChecked(false);
            }
            sendButton.setBackgroundResource(R.drawable.textview_munibox);
            sendButton.setTextColor(Color.parseColor("#b5c0dd"));
        }
    }

  // 시스템 뒤로가기 키를 눌렀을 때 할 일이다.
    @Override
    public final void onBackPressed() {
        // With no popup shown, the main page goes back through its history; at the first page a
        // double press is needed to exit.
        if (!popupShown) {
            if (mainWebView.canGoBack()) {
                mainWebView.goBack();
            } else {
                if (exitPending) {
                    finish();
                } else {
                    exitPending = true;
                    Toast.makeText(PbTvContViewer.this, "한번 더 누르면 트렌드 적립이 종료돼요.", Toast.LENGTH_SHORT).show();
                    // The task posted for 3000 ms later receives this activity; a second press
                    // before exitPending is cleared finishes.
                    uiHandler.postDelayed(new BackPressResetTask(PbTvContViewer.this), 3000);
                }
            }
        } else if (popupWebView.canGoBack()) {
            popupWebView.goBack();
        } else {
            // With a popup at its first page, the popup is blanked and hidden, and the button
            // matching pageType appears again.
            popupWebView.loadUrl("about:blank");
            showPopup(false);
            if (pageType.equals("youtube")) {
                pipButton.setVisibility(View.VISIBLE);
            } else if (pageType.equals("blog")) {
                popupButton.setVisibility(View.VISIBLE);
            }
        }
    }

  // 화면 내 각 아이템을 클릭했을 때 호출됩니다.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.popupBtn) {
            // The floating window needs overlay permission; without it the settings open with
            // overlayRequestCode, and onActivityResult then starts the window.
            if (Settings.canDrawOverlays(getApplicationContext())) {
                startPopupWithBounds();
            } else {
                final Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri), overlayRequestCode);
            }
        } else if (id == R.id.pipBtn) {
            // PIP also asks for overlay permission first, using pipRequestCode, so
            // onActivityResult checks both the overlay permission and the PIP op before it
            // retries.
            if (Settings.canDrawOverlays(getApplicationContext())) {
                enterPip();
            } else {
                final Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri), pipRequestCode);
            }
        } else if (id == R.id.ic_trend_h) {
            // The home button uses the same double-press exit as the back key, with its own
            // ExitPressResetTask.
            if (exitPending) {
                finish();
            } else {
                exitPending = true;
                Toast.makeText(PbTvContViewer.this, "한번 더 누르면 트렌드 적립이 종료돼요.", Toast.LENGTH_SHORT).show();
                uiHandler.postDelayed(new ExitPressResetTask(PbTvContViewer.this), 3000);
            }
        } else if (id == R.id.ic_trend_b) {
            // Unlike the back key, this button never exits: at the first main page it does
            // nothing.
            if (!popupShown) {
                if (mainWebView.canGoBack()) {
                    mainWebView.goBack();
                }
            } else if (popupWebView.canGoBack()) {
                popupWebView.goBack();
            } else {
                popupWebView.loadUrl("about:blank");
                showPopup(false);
                if (pageType.equals("youtube")) {
                    pipButton.setVisibility(View.VISIBLE);
                } else if (pageType.equals("blog")) {
                    popupButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.ic_trend_q) {
            // Opens PbTvContact with the current contents URL and id, which may still be null.
            Intent intent = new Intent(getApplicationContext(), PbTvContact.class);
            intent.putExtra("contents_url", contentsUrl);
            intent.putExtra("contents_url_id", contentsUrlId);
            startActivity(intent);
        }
    }

    // 안드로이드내 Activity 가 종료될 때 호출되는 함수입니다.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering is wrapped because it throws if the receiver is not registered.
            unregisterReceiver(finishReceiver);
        } catch (Exception ignored) {
        }
    }

}

/*
 * Shows web content through a RenvaViaWebView and falls back to an error page when the network
 * check fails, so setup can be retried from that page's refresh button. Setup runs once the
 * network is reachable: init creates the presenter, the web view, a JavaScript bridge named
 * Android and a local receiver for the FinishActivity action, and setRxEventBind subscribes to
 * card-registration events. The back key and the toolbar buttons share backKeyProcess, which
 * closes a popup web view or steps back through page history before the activity itself closes.
 * onCreate registers four activity-result launchers, which are later started through view
 * callbacks or the gallery picker. Each result is fed back into the current page by a reload, a
 * file callback or a script.
 */
package kr.co.renvavia.sdk.ui.activity.webview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.android.schedulers.AndroidSchedulers

import kr.co.renvavia.sdk.R
import kr.co.renvavia.sdk.RenvaViaPlatform
import kr.co.renvavia.sdk.common.IntentData
import kr.co.renvavia.sdk.common.PermissionHelper
import kr.co.renvavia.sdk.common.activity.BaseActivity
import kr.co.renvavia.sdk.common.preference.BasePreference
import kr.co.renvavia.sdk.common.utils.AndroidBridge
import kr.co.renvavia.sdk.common.utils.Logger
import kr.co.renvavia.sdk.common.utils.NetworkManager
import kr.co.renvavia.sdk.common.utils.SoftKeyboardDetectorView
import kr.co.renvavia.sdk.common.utils.Utility
import kr.co.renvavia.sdk.databinding.ActivityWebviewBinding
import kr.co.renvavia.sdk.eventbus.EventCardRegisterComplete
import kr.co.renvavia.sdk.eventbus.RxEventBus
import kr.co.renvavia.sdk.ui.activity.advertise.AdvertiseContract
import kr.co.renvavia.sdk.ui.activity.advertise.AdvertisePresenter
import kr.co.renvavia.sdk.ui.customviews.RenvaViaWebView

/**
 * Hosts a RenvaViaWebView and drives it from the toolbar buttons, the back key, soft-keyboard
 * events, a local "FinishActivity" broadcast and activity results launched through the view
 * callbacks.
 */
class WebViewActivity : BaseActivity<AdvertiseContract.View, AdvertiseContract.Presenter>() {
    // region ### 변수 선언
    private lateinit var binding: ActivityWebviewBinding

    /**
     * Replaced on each checkRequiredPermission call and given the forwarded permission results;
     * while it is still null, those results are ignored.
     */
    private var permissionHelper: PermissionHelper? = null

    /**
     * One click listener shared by all four toolbar buttons; it dispatches on the clicked view's
     * id.
     */
    private val listener = Listener()

    /**
     * Reloads the current page when the launched screen returns, whatever the result code.
     */
    private lateinit var resultReload : ActivityResultLauncher<Intent>

    /**
     * Takes the gallery picker's result and hands it to the web view's pending file callback.
     */
    private lateinit var resultFileChooser : ActivityResultLauncher<Intent>

    /**
     * Started by startRegisterChargingList; on return it only logs and stores a platform id.
     */
    private lateinit var resultChargingList : ActivityResultLauncher<Intent>

    /**
     * On return, fetches the advertising id on a worker thread and rewrites the current page URL
     * with it.
     */
    private lateinit var resultAdIdSetting : ActivityResultLauncher<Intent>

    /**
     * Stays null until init runs, and most handlers below do nothing while it is absent.
     */
    var renvaViaWebView: RenvaViaWebView? = null
    // endregion

    // region ### onCreate & onDestroy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the network check, because networkErrorView switches views
        // that live inside binding.
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no network, only the error page is shown, and init and the event subscription wait
        // for the refresh button.
        if(NetworkManager(this).checkNetworkState()) {
            init()
            setRxEventBind()
            Logger.log(Logger.LogState.E, "WebViewActivity : ok")
        } else {
            networkErrorView(true)
        }

        // The detector is laid over the whole content area in every case, so keyboard callbacks
        // can fire before init; that is why both listeners check for null.
        val softKeyboardDetectorView = SoftKeyboardDetectorView(context)
        addContentView(softKeyboardDetectorView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        softKeyboardDetectorView.setOnShownKeyboard(object : SoftKeyboardDetectorView.OnShownKeyboardListener {
            override fun onShowSoftKeyboard() {
                // Keyboard shown
                if(renvaViaWebView == null) {
                    // renvaViaWebView stays null until init has run, which never happens while the
                    // network is down.
                    return
                }
                // Only a page whose URL contains the inquiry insert path is told about the
                // keyboard, through its shownKeyboard script function.
                if (renvaViaWebView?.webView?.url?.contains("/srv/inquiry/mobile/insert/bc") == true) {
                    renvaViaWebView?.webView?.loadUrl("javascript:shownKeyboard();")
                }
            }
        })
        softKeyboardDetectorView.setOnHiddenKeyboard(object : SoftKeyboardDetectorView.OnHiddenKeyboardListener {
            override fun onHiddenSoftKeyboard() {
                // Keyboard hidden
                if(renvaViaWebView == null) {
                    return
                }
                // Same path check as the shown case, calling hiddenKeyboard instead.
                if (renvaViaWebView?.webView?.url?.contains("/srv/inquiry/mobile/insert/bc") == true) {
                    renvaViaWebView?.webView?.loadUrl("javascript:hiddenKeyboard();")
                }
            }
        })

        // All launchers are registered here in onCreate, because the Activity Result API requires
        // registration before the activity reaches STARTED.
        resultReload = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(renvaViaWebView?.webView != null) {
                renvaViaWebView?.webView?.reload()
            }
        }

        resultFileChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // parseResult turns the returned intent into the Uri array the page expects; the
                // callback is then cleared so no later result can deliver to it again.
                renvaViaWebView?.mFilePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(it.resultCode, it.data))
                renvaViaWebView?.mFilePathCallback = null
            } else {
                if (renvaViaWebView?.mFilePathCallback != null) {
                    // On cancel the page still receives null, which ends its pending file request.
                    renvaViaWebView?.mFilePathCallback?.onReceiveValue(null)
                    renvaViaWebView?.mFilePathCallback = null
                }
            }
        }

        resultChargingList = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Logger.log(Logger.LogState.E, "webView url : " + renvaViaWebView?.webView?.url)
            // Writes the fixed value BCW and then reads the same key back, so the log shows what
            // was stored.
            BasePreference.put(context,"PLATFORM_ID", "BCW")
            val platformID = BasePreference.getValue(context, "PLATFORM_ID", "")
            Logger.log(Logger.LogState.E, "platform id : " + platformID)
        }

        resultAdIdSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main
            // thread, so it runs on its own thread.
            val thread : Thread = object : Thread() {
                override fun run() {
                    try {
                        val adsInfo: AdvertisingIdClient.Info? = AdvertisingIdClient.getAdvertisingIdInfo(context)

                        if (adsInfo != null) {
                            Logger.log(Logger.LogState.D, "adsIdTest run : " + adsInfo.id)
                            BasePreference.put(context, "ADS_ID", adsInfo.id)
                            // The URL rewrite is posted to the main looper because WebView methods
                            // must be called on the UI thread.
                            Handler(Looper.getMainLooper()).postDelayed({
                                val domain = renvaViaWebView?.webView?.url
                                val uri : Uri = Uri.parse(domain)
                                // location.replace swaps in the URL carrying the adsId parameter
                                // without adding a history entry, so back does not return to the
                                // old URL.
                                val script = "javascript:location.replace('" + Utility.updateUriParameter(uri, "adsId", adsInfo.id).toString() + "');"
                                renvaViaWebView?.webView?.loadUrl(script)
                            }, 0)
                        }
                    } catch (e: Exception) {
                        // Any failure here is only logged, and the page URL is left unchanged.
                        Logger.log(Logger.LogState.D, "adsIdTest threadException : " + e.message)
                    }
                }
            }
            thread.start()

            try {
                // The main thread waits at most 200 ms; if the lookup takes longer, the thread
                // keeps running and its posted rewrite still arrives later.
                thread.join(200)
            } catch (e: Exception) {
                Logger.log(Logger.LogState.D, "adsIdTest joinException : " + e.message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // If init never ran, there is no registered receiver and no web view to release.
        if(renvaViaWebView == null) {
            return
        }
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("intentObject")) {
                // The !! throws if the intentObject key is present but holds null.
                val extraData = intent.getParcelableExtra<IntentData>("intentObject")!!
                inData = extraData
            }
        }

        // Matches the registration made in init.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(activityReceiver)
        renvaViaWebView!!.destroy()
    }
    // endregion

    private fun networkErrorView(isOnCreate: Boolean) {
        // isOnCreate is true when called from onCreate and false when called from onResume; it
        // decides what refresh does.
        binding.defaultPageLayout.visibility = View.GONE
        binding.errorPageLayout.visibility = View.VISIBLE

        val refreshBtn: LinearLayout = findViewById(R.id.refreshLayout)
        val backPageBtn: LinearLayout = findViewById(R.id.backPageButtonLayout)
        // The listeners are replaced on every call, so the most recent isOnCreate value decides
        // the refresh action.
        refreshBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // While the network is still down, refresh does nothing and the error page stays.
                if (NetworkManager(context).checkNetworkState()) {
                    changeDefaultPage()
                    if (isOnCreate) {
                        init()
                        setRxEventBind()
                    } else {
                        if (renvaViaWebView != null) {
                            renvaViaWebView?.webView?.reload()
                        }
                    }
                }
            }
        })

        backPageBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back-page button closes the activity directly, without going through
                // backKeyProcess.
                finish()
            }
        })

    }

    /**
     * Switches back to the content layout and, if no web view exists yet, runs the same setup as a
     * successful onCreate.
     */
    private fun changeDefaultPage() {
        binding.defaultPageLayout.visibility = View.VISIBLE
        binding.errorPageLayout.visibility = View.GONE
        if (renvaViaWebView == null) {
            init()
            setRxEventBind()
        }
    }

    /**
     * The subscription is collected in baseDisposable and observed on the main thread, because the
     * handler touches the WebView.
     */
    private fun setRxEventBind() {
        // 카드등록 완료
        baseDisposable.add(
            RxEventBus.listen(EventCardRegisterComplete::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        if (event.type == "modify") {
                            val script = "javascript:location.replace('touchadjs://set_user_info');"
                            Logger.log(Logger.LogState.E, "WebViewActivity script: $script")
                            renvaViaWebView?.webView?.loadUrl(script)
                        }
                    },
                    { obj -> obj.printStackTrace() }
                )
        )
    }

    override fun startRegisterReload(intent : Intent) {
        // These three view callbacks each launch their matching launcher and rely on onCreate
        // having registered it first.
        resultReload.launch(intent)
    }

    override fun startRegisterChargingList(intent : Intent) {
        resultChargingList.launch(intent)
    }

    override fun startAdIdSetting(intent : Intent) {
        resultAdIdSetting.launch(intent)
    }

    override fun onResume() {
        super.onResume()
        Logger.log(Logger.LogState.E, "RenvaViaWebView onResume: Resume 진입" )
        // onResume goes on only when no RenvaViaWebView exists yet, or its WebView already has a
        // non-empty URL. A WebView that is missing or has nothing loaded returns early and skips
        // the network check.
        if(renvaViaWebView != null) {
            if(renvaViaWebView!!.webView == null) {
                return
            }

            if(TextUtils.isEmpty(renvaViaWebView!!.webView!!.url)) {
                return
            }
        }

        // When onCreate has already shown the error page, this call replaces its listeners with
        // isOnCreate false; refresh then goes through changeDefaultPage, which still runs setup
        // because the web view is null.
        if(NetworkManager(this).checkNetworkState()) {
            // RenvaViaPlatform.referenceActivity receives this activity on every resume that
            // passes the network check.
            RenvaViaPlatform.referenceActivity(this)
            Logger.log(Logger.LogState.E, "WebViewActivity : ok")
        } else {
            networkErrorView(false)
        }
    }

    // region ### 초기화
    private fun init() {
        // Each call creates a new presenter, a new web view and a new receiver registration.
        createPresenter(AdvertisePresenter())

        // WebView 생성
        renvaViaWebView = RenvaViaWebView(this, findViewById<View>(android.R.id.content).rootView)
        // The page to load is taken from inData.link, so inData must be set before init runs.
        renvaViaWebView?.initContentView(inData.link, inData)

        // Registered together with the web view, which matches onDestroy unregistering only when
        // renvaViaWebView exists.
        LocalBroadcastManager.getInstance(context).registerReceiver(activityReceiver, IntentFilter("FinishActivity"))

        // 액션바 이벤트 바인드
        val backButtonLayout : RelativeLayout = findViewById(R.id.back_button_layout)
        val closeButtonLayout : RelativeLayout = findViewById(R.id.close_btn_layout)
        val earnButtonLayout : RelativeLayout = findViewById(R.id.earned_question_btn_layout)
        val settingButtonLayout : RelativeLayout = findViewById(R.id.setting_btn_layout)
        backButtonLayout.setOnClickListener(listener)
        closeButtonLayout.setOnClickListener(listener)
        earnButtonLayout.setOnClickListener(listener)
        settingButtonLayout.setOnClickListener(listener)

        // Page scripts reach the bridge as window.Android; the !! throws if the RenvaViaWebView
        // has no webView.
        val androidBridge = AndroidBridge(renvaViaWebView!!.webView, this)
        renvaViaWebView!!.webView!!.addJavascriptInterface(androidBridge, "Android")
    }

    // 액티비티 종료 브로드캐스트 수신 (광고 리스트 페이지에서는 무시)
    private val activityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action must match FinishActivity exactly; a null action compares as false and is
            // ignored.
            if (intent?.action.equals("FinishActivity", ignoreCase = false)) {
                // On any of the three advertise list pages the broadcast is ignored; on every
                // other page the activity finishes.
                if (renvaViaWebView?.webView?.url?.contains("/srv/advertise/mobile/list/banner/bc") == true ||
                    renvaViaWebView?.webView?.url?.contains("/srv/advertise/mobile/list/money/bc") == true ||
                    renvaViaWebView?.webView?.url?.contains("/srv/advertise/mobile/list/main/bc") == true) {
                    return
                }

                finish()
            }
        }
    }
    // endregion

    // region ### Back Key 처리
    private fun backKeyProcess(): Boolean {
        // Handles back in order: popup web view first, then page history, then the advertise page.
        // It returns true when it used the press, so callers do not close the activity.
        renvaViaWebView?.apply {
            // 오픈된 mWebViewPop 있으면 사라지게함
            if (mWebViewPop != null) {
                if (mWebViewPop?.canGoBack() == true) {
                    mWebViewPop?.goBack()
                } else {
                    // A popup with no history of its own is closed by running its window.close
                    // script.
                    mWebViewPop?.loadUrl("javascript:window.close()")
                }
                return true
            }
            // 게시판 상세 페이지에서 이전버튼 동작시 게시판 리스트로 가는 경우 처리
            else if (webView?.canGoBack() == true) {
                if (webView?.url?.contains("/srv/board/mobile/select/bc") == true) {
                    // The board list URL is rebuilt from RenvaViaPlatform.domain and its protocol
                    // and passed through getSdkTargetUrl, rather than taken from history.
                    var boardListUrl = Utility.getSdkTargetUrl(
                        this@WebViewActivity.context,
                        "${Utility.getInternetProtocol(RenvaViaPlatform.domain)}${RenvaViaPlatform.domain}/srv/board/mobile/list/n/bc"
                    )
                    webView?.loadUrl(boardListUrl)
                    return true
                }
                webView?.goBack()
                return true
            }
            // 광고보기 페이지에서 뒤로가기 시 closeAdvertise 호출
            else if (webView?.url?.contains("/srv/advertise/mobile/select/bc") == true) {
                // Reached only when the page has no history; the page's closeAdvertise script then
                // handles leaving.
                webView!!.loadUrl("javascript:closeAdvertise();")
                return true
            }
        }

        // Reached when there is no web view or no case matched, so the caller uses its default
        // behaviour.
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val isBackProcessed = backKeyProcess()
            // An unhandled back press goes to super, which by default finishes the activity.
            if (!isBackProcessed) super.onKeyDown(keyCode, event) else isBackProcessed
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
    // endregion

    // region ### 퍼미션 처리
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the helper can call the callback that was passed to requestPermission.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only the two image-read permissions lead to an action: when granted, the gallery opens. Any
     * other permission is only checked or requested.
     */
    fun checkRequiredPermission(permission: String) {
        this.permissionHelper = PermissionHelper(arrayOf(permission), context)

        if (permissionHelper!!.checkPermissionInApp()) {
            if (permission == "android.permission.READ_EXTERNAL_STORAGE" || permission == "android.permission.READ_MEDIA_IMAGES") {
                startGalleryPage()
            }
        } else {
            this.permissionHelper!!.requestPermission(0, object : PermissionHelper.PermissionCallback {
                override fun onPermissionResult(
                    permissions: Array<String>,
                    grantResults: IntArray?,
                ) {
                    // An empty result array, as with an interrupted request, does nothing; the !!
                    // throws if the helper passes null.
                    if (grantResults!!.isNotEmpty()) {
                        val requiredPermissionGrant = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                        if (requiredPermissionGrant) {
                            if (permission == "android.permission.READ_EXTERNAL_STORAGE" || permission == "android.permission.READ_MEDIA_IMAGES") {
                                startGalleryPage()
                            }
                        } else {
                            if (permission == "android.permission.READ_EXTERNAL_STORAGE" || permission == "android.permission.READ_MEDIA_IMAGES") {
                                // On denial the pending file callback receives null, which
                                // releases the page's file input.
                                if (renvaViaWebView!!.mFilePathCallback != null) {
                                    renvaViaWebView?.mFilePathCallback?.onReceiveValue(null)
                                    renvaViaWebView?.mFilePathCallback = null
                                }

                            }

                            Toast.makeText(
                                context,
                                getString(R.string.common_permission_deny),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
        }
    }

    private fun startGalleryPage() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE offers only image content that can be opened
        // as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"

        resultFileChooser.launch(intent)
    }
    // endregion

    private inner class Listener : View.OnClickListener {
        override fun onClick(clickView: View) {
            when (clickView.id) {
                R.id.close_btn_layout, R.id.back_button_layout -> {
                    // Close and back share one path: backKeyProcess runs first, and the activity
                    // closes only if that did not use the press.
                    if (!backKeyProcess()) {
                        if (Utility.isUpLollipop()) {
                            // finishAfterTransition is used when Utility.isUpLollipop is true, and
                            // plain finish otherwise.
                            finishAfterTransition()
                        } else {
                            finish()
                        }
                    }
                }
                R.id.earned_question_btn_layout -> {
                    // The !! throws if there is no RenvaViaWebView or no webView inside it.
                    renvaViaWebView?.webView!!.loadUrl("javascript:checkUserAgree();")
                }
                R.id.setting_btn_layout -> {
                    // 설정 페이지 이동
                    var targetUrl = Utility.getSdkTargetUrl(
                        context,
                        "${Utility.getInternetProtocol(RenvaViaPlatform.domain)}${RenvaViaPlatform.domain}/srv/user/mobile/update/bc"
                    )
                    // Loads the settings page URL, built the same way as the board list URL in
                    // backKeyProcess.
                    renvaViaWebView?.webView!!.loadUrl(targetUrl)
                }
                else -> {}
            }
        }
    }
}

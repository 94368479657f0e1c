package kvp.jjy.MispAndroid320.poc.main

import android.content.Intent
import android.os.Bundle

import kvp.jjy.MispAndroid320.GCM.HumusonNotification
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.callback.UICallback
import kvp.jjy.MispAndroid320.poc.intro.IntroProc
import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

import mvvm.poc.alerts.AlertsActivity

import unnamed.AppLogger

/**
 * 앱의 시작 화면이자 메인(홈) 화면. 처음 실행이면 약관 화면부터, 아니면 홈을 보여 준다.
 * 다른 화면은 CLEAR_TOP 으로 이 화면에 돌아온다(INTENT_EXTRA_MOVEMAIN=Y 이면 홈으로).
 */
class PocMainActivity : PocActivity() {

    /** 홈 탭 위치 */
    private var position = 0

    /** true 면 뒤로가기로 앱을 닫지 않고 홈으로 간다. */
    private var mainFlag = false

    private var mainShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poc_activity_main)

        IntroProc.setActivity(this)
        IntroProc.setLaunchIntent(intent)
        if (savedInstanceState == null) {
            IntroProc.startProcess(UICallback { success, message ->
                AppLogger.d(TAG, "startProcess result: $success $message")
                if (success) IntroProc.reloadIspCerts(UICallback { _, _ -> showMainScreen() })
            })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if ("Y" == intent.getStringExtra(EXTRA_MOVE_MAIN)) goHome()
    }

    override fun onDestroy() {
        IntroProc.setActivity(null)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 카드 등록에서 돌아오면 카드 목록을 다시 받아 홈을 보여 준다.
        if (requestCode == IntroProc.REQUEST_ISSUE) {
            IntroProc.reloadIspCerts(UICallback { _, _ -> showMainScreen() })
        }
    }

    fun setMainFlag(flag: Boolean) {
        mainFlag = flag
    }

    /** 홈 화면을 보여 준다. */
    fun showMainScreen() {
        IntroProc.onMainShown()
        mainShown = true
        val args = Bundle()
        args.putInt(EXTRA_POSITION, position)
        Utilities.replaceFragment(this, PocMainFragment(), args, false, false, true, "PocMainFragment")
        openPushLanding()
    }

    /** 알림을 눌러 왔으면(HumusonNotification) 그 페이지를, 페이지가 없으면 알림함에 그 메시지를 띄운다. */
    private fun openPushLanding() {
        val push = intent ?: return
        if (HumusonNotification.TAG != push.action) return
        push.action = null
        val url = push.getStringExtra(HumusonNotification.URL_KEY)
        if (!url.isNullOrEmpty()) {
            MoveUrlUtilities.move(this, url, "sub")
            return
        }
        startActivity(Intent(this, AlertsActivity::class.java)
            .putExtra("INTENT_EXTRA_START_ALERTSBENEFIT_POPUP", true)
            .putExtra("INTENT_EXTRA_START_PUSH_NOTI_TITLE", push.getStringExtra(HumusonNotification.NOTI_TITLE))
            .putExtra("INTENT_EXTRA_START_PUSH_NOTI_MSG", push.getStringExtra(HumusonNotification.NOTI_MSG))
            .putExtra("INTENT_EXTRA_START_PUSH_MSG_RECEIVE_TIME", push.getStringExtra(HumusonNotification.RECEIVE_TIME)))
    }

    /** 홈의 position 번째 탭으로 간다. */
    fun navigateTo(position: Int) {
        this.position = position
        showMainScreen()
    }

    /** 쌓인 화면을 비우고 첫 탭 홈으로 간다. */
    fun goHome() {
        position = 0
        showMainScreen()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mainFlag && !mainShown) {
            mainFlag = false
            goHome()
            return
        }
        super.onBackPressed()
    }

    companion object {
        private const val TAG = "PocMainActivity"
        const val EXTRA_MOVE_MAIN = "INTENT_EXTRA_MOVEMAIN"
        const val EXTRA_POSITION = "INTENT_EXTRA_MAIN_POSITION"
    }
}

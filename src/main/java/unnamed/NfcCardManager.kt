package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import com.ixdedor.mobilecard.hce.applet.HceApplet
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData

/**
 * 해외 NFC 결제: 사용 설정, 결제할 카드, 태깅 대기 중 여부를 들고, 대기 중에 들어온 단말 명령을 HCE 애플릿에 넘긴다.
 */
object NfcCardManager {
    @JvmField
    val instance: NfcCardManager = this

    private const val PREF_NAME = "oversea_nfc"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_GUIDE_SHOWN = "guide_shown"

    private var context: Context? = null
    private var certData: IspCertData? = null
    private var running = false

    /** 앱 시작 때 설정 저장소를 정한다 */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getCertData(): IspCertData? = certData

    @JvmStatic
    fun isEnabled(): Boolean = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.getBoolean(KEY_ENABLED, false) ?: false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()?.putBoolean(KEY_ENABLED, enabled)?.apply()
    }

    @JvmStatic
    fun isRunning(): Boolean = running

    /** 이 카드로 태깅을 기다린다 */
    @JvmStatic
    fun start(card: IspCertData) {
        certData = card
        running = true
    }

    @JvmStatic
    fun stop() {
        running = false
    }

    /** 대기 중 단말 명령: HCE 애플릿이 응답한다 */
    @JvmStatic
    fun processCommandApdu(context: Context, apdu: ByteArray?, bundle: Bundle?): ByteArray? {
        this.context = context.applicationContext
        return HceApplet.getInstance().processCommandApdu(apdu, bundle)
    }

    /** 단말과의 연결이 끊김: 애플릿을 정리하고 대기를 끝낸다 */
    @JvmStatic
    fun onDeactivated(reason: Int) {
        HceApplet.getInstance().onDeactivated(reason)
        running = false
    }

    @JvmStatic
    fun shouldShowGuide(): Boolean =
        !(context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.getBoolean(KEY_GUIDE_SHOWN, false) ?: false)

    /** 해외 NFC 결제 안내를 한 번 보여 준다 */
    @JvmStatic
    fun showGuide(activity: Activity) {
        context = activity.applicationContext
        activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDE_SHOWN, true).apply()
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.oversea_nfc_guide))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** 위젯의 결제 카드가 바뀌었음을 알린다 */
    fun notifyWidgetCardChanged() {
        EventBus.post(WidgetCardChangedEvent())
    }
}

/** 위젯 결제 카드 변경 */
class WidgetCardChangedEvent

package kvp.jjy.MispAndroid320.poc.utilities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URISyntaxException
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity
import kvp.jjy.MispAndroid320.newui.login.LoginActivity
import kvp.jjy.MispAndroid320.poc.main.PocMainFragment.Companion.DeviceLockBtnType
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo

import app.ObviVik.CommonUtil2
import app.ObviVik.MispAppInfo

import unnamed.AppLogger
import unnamed.DeviceLockState

/**
 * poc 화면 공통 도우미: 빈 값 검사, 숫자/금액 형식, 프래그먼트 전환, 연속 클릭 방지, 문자열 파싱, 단말 정보.
 */
object Utilities {

    private const val TAG = "Utilities"

    /** 연속 클릭을 막는 기본 시간(ms) */
    const val CLICK_GUARD_MILLIS = 1000L

    @JvmField val instance = this
    @JvmField val Companion = this
    @JvmField val helper = this
    @JvmField val formatter = this
    @JvmField val Common = this
    @JvmField val utilities = this
    @JvmField val messageParser = this

    private var deviceInfo = ""
    private var extraDeviceInfo = ""

    // ── 빈 값 ──

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty() || "null" == value.toString()

    @JvmStatic
    fun isEmptyText(value: CharSequence?): Boolean = isEmpty(value)

    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value == null || value.isBlank()

    @JvmStatic
    fun makeEmptyString(value: String?): String = value ?: ""

    // ── 숫자/금액 ──

    /** pattern(예: "#,###")으로 숫자나 숫자 문자열을 쓴다. 숫자가 아니면 그대로 돌려준다. */
    @JvmStatic
    fun formatNumber(pattern: String, value: Any?): String {
        val number: Number = when (value) {
            null -> return ""
            is Number -> value
            else -> value.toString().replace(",", "").trim().toBigDecimalOrNull() ?: return value.toString()
        }
        return DecimalFormat(pattern).format(number)
    }

    @JvmStatic
    fun format(pattern: String, value: Any?): String = formatNumber(pattern, value)

    @JvmStatic
    fun formatDecimal(pattern: String, value: Any?): String = formatNumber(pattern, value)

    /** 천 단위 쉼표 */
    @JvmStatic
    fun addComma(value: String?): String = formatNumber("#,###", value)

    @JvmStatic
    fun formatAmount(value: String?): String = formatNumber("#,###", value)

    /** 소수 fractionDigits 자리까지 천 단위 쉼표로 쓴다. */
    @JvmStatic
    fun formatAmount(value: Any?, fractionDigits: Int): String {
        val pattern = if (fractionDigits > 0) "#,##0." + "0".repeat(fractionDigits) else "#,###"
        return formatNumber(pattern, value)
    }

    /** 금액 문자열(쉼표 허용)을 정수로. 숫자가 아니면 0. */
    @JvmStatic
    fun parseAmount(value: String?): Int {
        val text = value?.replace(",", "")?.trim() ?: return 0
        return text.toBigDecimalOrNull()?.toInt() ?: 0
    }

    /** 금액을 통화의 소수 자릿수로 맞춘다(예: 소수 2자리 "12.5" → "12.50", 0자리 "10000.0" → "10000"). */
    @JvmStatic
    fun scaleAmount(fractionDigits: Int, amount: String?): String {
        val value = amount?.replace(",", "")?.trim()?.toBigDecimalOrNull() ?: return "0"
        return value.setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString()
    }

    /** 통화 기호. ISO 통화 코드(문자열 또는 코드 객체의 toString)로 찾는다. */
    @JvmStatic
    fun currencySymbol(currency: Any?): String {
        val code = currency?.toString() ?: return ""
        return try {
            Currency.getInstance(code).getSymbol(Locale.KOREA)
        } catch (e: IllegalArgumentException) {
            code
        }
    }

    /** str 을 len 자로 채운다. direction 1 은 뒤에, 그 외는 앞에 ch 를 붙인다. 길면 자른다. */
    @JvmStatic
    fun padString(str: String?, len: Int, ch: Char, direction: Int): String {
        val text = str ?: ""
        if (text.length >= len) return text.substring(0, len)
        val pad = ch.toString().repeat(len - text.length)
        return if (direction == 1) text + pad else pad + text
    }

    /** 이름 가운데를 가린다. 앞 keep 자와 마지막 글자만 남긴다(두 글자 이름은 앞 keep 자만). */
    @JvmStatic
    fun maskName(name: String?, keep: Int, mask: Char): String {
        val text = name ?: return ""
        if (text.length <= keep) return text
        val sb = StringBuilder(text.substring(0, keep))
        if (text.length <= 2) {
            sb.append(mask.toString().repeat(text.length - keep))
        } else {
            sb.append(mask.toString().repeat(text.length - keep - 1)).append(text.last())
        }
        return sb.toString()
    }

    // ── 날짜 ──

    @JvmStatic
    fun getTimestamp(): String = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.KOREA).format(Date())

    @JvmStatic
    fun currentDateTime(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Date())

    /**
     * 만료일(yyyyMMdd 또는 yyyyMMddHHmmss)이 지났으면 1, 아니면 0, 날짜가 없거나 형식이 틀리면 -1.
     */
    @JvmStatic
    fun checkExpiry(date: String?): Int {
        val text = date?.trim() ?: return -1
        val pattern = when (text.length) {
            8 -> "yyyyMMdd"
            14 -> "yyyyMMddHHmmss"
            else -> return -1
        }
        val format = SimpleDateFormat(pattern, Locale.KOREA)
        format.isLenient = false
        val expiry = try {
            format.parse(text)
        } catch (e: java.text.ParseException) {
            null
        } ?: return -1
        val end = if (text.length == 8) expiry.time + 24L * 60 * 60 * 1000 else expiry.time
        return if (System.currentTimeMillis() >= end) 1 else 0
    }

    // ── 문자열 파싱 ──

    /** "k1=v1&k2=v2" 꼴을 나눈다. */
    @JvmStatic
    fun splitToMap(text: String?, delimiter: String, separator: String): HashMap<String, String> =
        CommonUtil2.splitToMap(text, delimiter, separator)

    @JvmStatic
    fun parseToMap(text: String?, delimiter: String, separator: String) = splitToMap(text, delimiter, separator)

    @JvmStatic
    fun parseQuery(text: String?, delimiter: String, separator: String) = splitToMap(text, delimiter, separator)

    @JvmStatic
    fun parseParams(text: String?, delimiter: String, separator: String) = splitToMap(text, delimiter, separator)

    /** 푸시 메시지(PushReceiver 가 읽는 것과 같은 JSON 객체 문자열)를 키-값 맵으로. 읽을 수 없으면 빈 맵. */
    @JvmStatic
    fun parseMessage(message: String?): Map<String, String> {
        val map = HashMap<String, String>()
        try {
            val json = org.json.JSONObject(message ?: return map)
            for (key in json.keys()) map[key] = json.optString(key)
        } catch (e: org.json.JSONException) {
        }
        return map
    }

    /** 결과 Intent 의 extras 를 문자열 맵으로 */
    @JvmStatic
    fun parseResultIntent(data: Intent?): HashMap<String, String> {
        val map = HashMap<String, String>()
        val extras = data?.extras ?: return map
        for (key in extras.keySet()) {
            map[key] = extras.get(key)?.toString() ?: ""
        }
        return map
    }

    /** url 에 파라미터를 붙인다. */
    @JvmStatic
    fun appendParam(url: String?, param: String): String {
        val base = url ?: ""
        if (param.isEmpty()) return base
        return when {
            base.contains("?") -> if (base.endsWith("?") || base.endsWith("&")) base + param else "$base&$param"
            else -> "$base?$param"
        }
    }

    /** http(s) 주소이고 호스트가 있으면 true */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url.trim())
        val scheme = uri.scheme ?: return false
        return (scheme.equals("http", true) || scheme.equals("https", true)) && !uri.host.isNullOrEmpty()
    }

    /** 웹뷰가 그대로 열어도 되는 주소(http/https) */
    @JvmStatic
    fun isPassThroughUrl(url: String?): Boolean {
        if (url == null) return false
        return url.startsWith("http://") || url.startsWith("https://")
    }

    /**
     * intent: 주소를 연다. 앱이 없으면 fallbackUrl, 그것도 없으면 intent 의 browser_fallback_url 이나 마켓으로 간다.
     */
    @JvmStatic
    fun handleIntentUrl(context: Context?, url: String?, fallbackUrl: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            AppLogger.e(TAG, "handleIntentUrl", e)
            return
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val fallback = when {
                !fallbackUrl.isNullOrEmpty() -> fallbackUrl
                intent.getStringExtra("browser_fallback_url") != null -> intent.getStringExtra("browser_fallback_url")
                intent.`package` != null -> "market://details?id=" + intent.`package`
                else -> null
            } ?: return
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(fallback))
            if (context !is Activity) view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(view)
            } catch (e2: ActivityNotFoundException) {
                AppLogger.e(TAG, "handleIntentUrl fallback", e2)
            }
        }
    }

    // ── 이미지 ──

    @JvmStatic
    fun bitmapToString(bitmap: Bitmap?): String {
        bitmap ?: return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    @JvmStatic
    fun stringToBitmap(text: String?): Bitmap? {
        if (text.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(text, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    // ── 화면 크기 ──

    @JvmStatic
    fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), MispAppInfo.getContext().resources.displayMetrics
    ).toInt()

    @JvmStatic
    fun convertDpToPixel(dp: Int): Int = dpToPx(dp)

    // ── 프래그먼트 ──

    /**
     * R.id.container 의 프래그먼트를 바꾼다. addToBackStack 이면 뒤로가기로 돌아올 수 있고,
     * clearBackStack 이면 쌓인 화면을 먼저 비운다. 화면이 없거나 종료 중이면 아무것도 하지 않는다.
     */
    @JvmStatic
    @JvmOverloads
    fun replaceFragment(
        activity: Activity?,
        fragment: Fragment,
        args: Bundle?,
        addToBackStack: Boolean = true,
        animate: Boolean = false,
        clearBackStack: Boolean = false,
        tag: String? = null
    ) {
        val host = activity as? FragmentActivity ?: return
        if (isActivityFinishing(host)) return
        if (args != null) fragment.arguments = args
        val fm = host.supportFragmentManager
        if (clearBackStack) {
            for (i in 0 until fm.backStackEntryCount) fm.popBackStack()
        }
        val transaction = fm.beginTransaction()
        if (animate) transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.container, fragment, tag ?: fragment.javaClass.simpleName)
        if (addToBackStack && fm.findFragmentById(R.id.container) != null) transaction.addToBackStack(tag)
        if (fm.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    @JvmStatic
    fun replaceFragment(activity: Activity?, fragment: Fragment, args: Bundle?, tag: String?) =
        replaceFragment(activity, fragment, args, true, false, false, tag)

    /** 앱 로그인으로 잠금을 확인한다: 확인 뒤 열 메뉴(type)를 남기고 로그인 화면을 연다(결과 8002). */
    @JvmStatic
    fun replaceFragment(activity: Activity?, type: DeviceLockBtnType) {
        activity ?: return
        DeviceLockState.set(type)
        LoginActivity.start(activity)
    }

    @JvmStatic
    @JvmOverloads
    fun showFragment(
        activity: Activity?, fragment: Fragment, args: Bundle?, addToBackStack: Boolean = true,
        animate: Boolean = false, clearBackStack: Boolean = false, tag: String? = null
    ) = replaceFragment(activity, fragment, args, addToBackStack, animate, clearBackStack, tag)

    @JvmStatic
    fun showFragment(activity: Activity?, fragment: Fragment, args: Bundle?, tag: String?) =
        replaceFragment(activity, fragment, args, tag)

    @JvmStatic
    @JvmOverloads
    fun changeFragment(activity: Activity?, fragment: Fragment, args: Bundle?, tag: String? = null) =
        replaceFragment(activity, fragment, args, tag)

    @JvmStatic
    fun moveFragment(activity: Activity?, fragment: Fragment, args: Bundle?, tag: String?) =
        replaceFragment(activity, fragment, args, tag)

    @JvmStatic
    fun replaceFragmentWithTag(activity: Activity?, fragment: Fragment, args: Bundle?, tag: String?) =
        replaceFragment(activity, fragment, args, tag)

    /** 뒤로가기 기록 없이 바꾸고(withTitle 이면 화면 제목을 태그로) 보여준다. */
    @JvmStatic
    fun showFragmentWithTitle(activity: Activity?, fragment: Fragment, withTitle: Boolean, tag: String?) {
        replaceFragment(activity, fragment, fragment.arguments, false, false, false, tag)
        if (withTitle && tag != null) activity?.title = tag
    }

    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isActivityFinished(activity: Activity?): Boolean = isActivityFinishing(activity)

    // ── 클릭 ──

    /** view 를 millis 동안 누를 수 없게 한다. */
    @JvmStatic
    @JvmOverloads
    fun preventDoubleClick(view: View?, millis: Long = CLICK_GUARD_MILLIS) {
        view ?: return
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, millis)
    }

    @JvmStatic
    fun disableTemporarily(view: View?, millis: Int) = preventDoubleClick(view, millis.toLong())

    @JvmStatic
    fun handleClick(view: View?) = preventDoubleClick(view)

    @JvmStatic
    fun onViewClicked(view: View?) = preventDoubleClick(view)

    @JvmStatic
    fun onClickView(view: View?) = preventDoubleClick(view)

    @JvmStatic
    fun debounceClick(view: View?) = preventDoubleClick(view)

    @JvmStatic
    fun throttleClick(view: View?) = preventDoubleClick(view)

    /** root 아래 누를 수 있는 뷰(자신 포함) 모두에 listener 를 단다. */
    @JvmStatic
    fun applyClickListener(root: View?, listener: View.OnClickListener?) {
        root ?: return
        if (root.isClickable) root.setOnClickListener(listener)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) applyClickListener(root.getChildAt(i), listener)
        }
    }

    @JvmStatic
    fun setClickListeners(root: View?, listener: View.OnClickListener?) = applyClickListener(root, listener)

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun debugLog(name: String, value: Any?) = AppLogger.d(TAG, "$name : $value")

    // ── 카드/인증서 ──

    @JvmStatic
    fun isIxdeDorIssuer(issuerCode: String?): Boolean = CardCoInfo.isPartnerIssuer(issuerCode)

    @JvmStatic
    fun isIssuerSupported(issuerCode: String?): Boolean = CardCoInfo.isAffiliateIssuer(issuerCode)

    /**
     * 페이북 카드 목록과 ISP 인증서 목록을 합친다. 같은 카드(ID 또는 VC 시리얼)는 인증서 쪽을 남기고,
     * 페이북 카드 순서를 먼저 따른다.
     */
    @JvmStatic
    fun mergeCertList(cards: List<IspCertData>?, certs: List<IspCertData>?): List<IspCertData> {
        val result = ArrayList<IspCertData>()
        val byId = HashMap<String, IspCertData>()
        certs?.forEach { byId[it.vcSerial.ifEmpty { it.cardId }] = it }
        cards?.forEach { card ->
            result.add(byId.remove(card.vcSerial.ifEmpty { card.cardId }) ?: card)
        }
        certs?.forEach { if (byId.containsValue(it)) result.add(it) }
        return result
    }

    /** 카드 등록 화면을 연다. */
    @JvmStatic
    fun showCardIssue(activity: Activity?, type: Int, vcSerial: String?, cardCode: String?, issuerCode: String?) {
        activity ?: return
        val intent = Intent(activity, IssueActivity::class.java)
        intent.putExtra("INTENT_EXTRA_ISSUE_TYPE", type)
        intent.putExtra("INTENT_EXTRA_VCSERIAL", vcSerial)
        intent.putExtra("CARDCODE", cardCode)
        intent.putExtra("ISSUERCODE", issuerCode)
        activity.startActivityForResult(intent, 7777)
    }

    /** 카드 본인 확인(등록 화면의 확인 단계)을 연다. */
    @JvmStatic
    fun startVerification(activity: Activity?, type: Int, vcSerial: String?, cardCode: String?, issuerCode: String?) {
        activity ?: return
        val intent = Intent(activity, IssueActivity::class.java)
        intent.putExtra("INTENT_EXTRA_ISSUE_TYPE", type)
        intent.putExtra("INTENT_EXTRA_VERIFY", true)
        intent.putExtra("INTENT_EXTRA_VCSERIAL", vcSerial)
        intent.putExtra("CARDCODE", cardCode)
        intent.putExtra("ISSUERCODE", issuerCode)
        activity.startActivityForResult(intent, 7777)
    }

    // ── 단말 ──

    /** 단말에 화면 잠금(PIN/패턴/생체)이 설정되어 있으면 true */
    @JvmStatic
    fun isDeviceLocked(): Boolean {
        val km = MispAppInfo.getContext().getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return false
        return km.isDeviceSecure
    }

    /** 화면 잠금 확인을 건너뛰어도 되는지: 앱 잠금 확인을 이미 마쳤으면 true */
    @JvmStatic
    fun isDeviceLockSkipped(): Boolean =
        MispPreference().getBoolean("PREF_KEY_DEVICE_LOCK_CONFIRMED", false)

    /**
     * 잠금 확인 화면을 launcher 로 연다. 단말 잠금이 있으면 단말 인증을, 없으면 앱 비밀번호 화면을 띄운다.
     * type 은 확인 뒤 열 메뉴로 결과 Intent 에 담긴다.
     */
    @JvmStatic
    fun checkDeviceLock(activity: Activity?, type: Any?, launcher: ActivityResultLauncher<Intent>?) {
        activity ?: return
        val km = activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        val intent = if (km != null && km.isDeviceSecure) {
            @Suppress("DEPRECATION")
            km.createConfirmDeviceCredentialIntent(null, null)
        } else null
        val target = intent ?: Intent(activity, PocPasswordActivity::class.java)
        target.putExtra("DEVICE_LOCK_BTN_TYPE", type?.toString())
        if (type is DeviceLockBtnType) DeviceLockState.set(type)
        launcher?.launch(target)
    }

    @JvmStatic
    fun openNotificationSettings(activity: Activity?) {
        activity ?: return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            activity.startActivity(details)
        }
    }

    /** 전화 상태 권한이 있는지 확인하고, 없으면 SecurityException */
    @JvmStatic
    fun checkPermissions() {
        val granted = ContextCompat.checkSelfPermission(MispAppInfo.getContext(), Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) throw SecurityException("READ_PHONE_STATE not granted")
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getPhoneNumber(): String? {
        val tm = MispAppInfo.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return try {
            tm.line1Number
        } catch (e: SecurityException) {
            null
        }
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getImsi(): String? {
        val tm = MispAppInfo.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return try {
            tm.subscriberId
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * API 29 부터 단말 식별값(IMEI, IMSI 등)을 읽을 수 없는 단말. 전화 상태 권한이 있어도 IMSI 를 못 읽으면 true.
     */
    @JvmStatic
    fun isRestrictedDevice(): Boolean {
        if (Build.VERSION.SDK_INT < 29) return false
        return try {
            getImsi().isNullOrEmpty()
        } catch (e: SecurityException) {
            true
        }
    }

    /** 단말 정보(모델, OS, 제조사)를 모은다. */
    @JvmStatic
    fun initDeviceInfo() {
        deviceInfo = listOf(Build.MODEL, Build.VERSION.RELEASE, Build.MANUFACTURER).joinToString("|")
        extraDeviceInfo = listOf(Build.BRAND, Build.DEVICE, Build.VERSION.SDK_INT.toString()).joinToString("|")
    }

    @JvmStatic
    fun getDeviceInfo(): String = deviceInfo

    @JvmStatic
    fun getExtraDeviceInfo(): String = extraDeviceInfo

    /** 전송용 인코딩(Base64, URL 안전, 줄바꿈 없음) */
    @JvmStatic
    fun encodeText(text: String?): String =
        Base64.encodeToString((text ?: "").toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.URL_SAFE)

    /**
     * MAC 주소를 앱 단위 값으로 바꾼다: 앱 ID 와 섞은 SHA-256 의 앞 12자리를 MAC 꼴로.
     * 단말이 주소를 주지 않으면(02:00:00:00:00:00) ANDROID_ID 를 쓴다.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun convertMacAddress(context: Context, mac: String?): String {
        val source = if (mac.isNullOrEmpty() || mac == "02:00:00:00:00:00") {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } else mac
        val digest = MessageDigest.getInstance("SHA-256").digest((context.packageName + source).toByteArray())
        return digest.take(6).joinToString(":") { String.format("%02X", it) }
    }

    /** 예전 형식: 단말이 준 MAC 주소를 대문자로, 없으면 "" */
    @JvmStatic
    fun convertLegacyMacAddress(context: Context, mac: String?): String {
        if (mac.isNullOrEmpty() || mac == "02:00:00:00:00:00") return ""
        return mac.uppercase(Locale.ROOT)
    }
}

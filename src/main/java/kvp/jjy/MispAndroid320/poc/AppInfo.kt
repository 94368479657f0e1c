/*
 * Keeps one process-wide register of open activities and answers device and session questions for
 * the rest of the app. Activities join and leave activityStack through addActivity and
 * removeActivity, and the order in which they were added drives the first, top and finish helpers,
 * which close every screen except one kind. Device facts come from platform services reached
 * through MispAppInfo.context(): SIM operator, IP and MAC addresses, the phone number, and two
 * generated ids (uuid and appId) that are created once in the files directory and then cached in
 * memory. The phone number feeds hasNoPhoneNumber, which gates checkServiceAvailable and
 * isNfcAvailable, and uuid also serves as the Seed key for device info. Small session fields are
 * plain mutable state, cleared by restartSession and resetState.
 */
package kvp.jjy.MispAndroid320.poc

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.view.accessibility.AccessibilityManager

import androidx.core.app.ActivityCompat

import com.orhanobut.hawk.Hawk

import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

import kvp.jjy.ObviVik.GCM.PushListActivity as KBPushListActivity
import app.ObviVik.MispAppInfo
import app.ObviVik.encrypt.Seed
import kvp.jjy.MispAndroid320.poc.hce.HceProc
import kvp.jjy.MispAndroid320.poc.info.CardListInfo
import kvp.jjy.MispAndroid320.poc.intro.IntroProc
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.main.setting.password.PocPasswordActivity
import kvp.jjy.MispAndroid320.poc.overseasQR.OverseasQR
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.payment.PaymentActivity
import kvp.jjy.MispAndroid320.poc.qrcode.PocQRActivity
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.QrCpmPaymentFragment
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference
import kvp.jjy.MispAndroid320.poc.utilities.Utilities

import mvvm.common.MvvmActivity
import mvvm.poc.payment.PaymentOnlineActivity
import mvvm.poc.payment.offline.inapp.PbInAppActivity

import org.apache.http.conn.util.InetAddressUtils

import unnamed.LogUtils2

object AppInfo {
    @JvmField
    val instance = this

    const val versionCode = 1

    @JvmField
    val demoFlag = false
    @JvmField
    val testFlag = false
    const val betaFlag = false
    const val vpMispTag = "VP_MISP"

    const val enabledFlag = true
    const val disabledFlag = false

    const val offlineFlag = false

    private const val osName = "ANDROID"
    const val releaseFlag = false

    private const val defaultCode = "1000"
    private const val fallbackCode = "1000"
    const val ktfCode = "45008"
    const val sktCode = "45005"
    const val lgtCode = "45006"
    const val rangeCode = "6800"

    /**
     * Read once, when the object is first initialised, and kept as a decimal string such as "33".
     */
    val sdkVersion = Build.VERSION.SDK_INT.toString()

    const val unknownType = 0
    private const val uuidFileName = "UUID"
    private const val appIdFileName = "AppID"
    @JvmField
    val initialized = true

    /**
     * An empty value means not loaded yet; the uuid getter fills it and keeps trying on later
     * reads while it stays empty.
     */
    private var cachedUuid = ""

    /**
     * Empty until the appId getter loads it; clearCachedAppId empties it again so the next read
     * goes back to storage.
     */
    private var cachedAppId = ""

    var loggedIn = false

    var isNetworkReady = false

    const val signatureHash = "cf2d6d2f20617c472dc204c78e837259da2524e7"
    const val sandboxFlag = false

    val deviceModel: String = Build.MODEL

    /**
     * Cleared by restartSession together with loggedIn.
     */
    var sessionValue: String = ""

    /**
     * Recomputed on every read as epoch milliseconds in decimal.
     */
    val currentTimeString: String
        get() = System.currentTimeMillis().toString()

    /**
     * Holds activities in the order they were added, so the last element is the newest and the
     * first is the oldest.
     */
    private val activityStack = mutableListOf<Activity>()

    /**
     * Flattens the addresses of every network interface, drops loopback ones, and returns the
     * first IPv4 host address. Returns "" when none is found or when enumeration throws.
     */
    private fun getLocalIpAddress(): String {
        var ip = ""
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            val interfaces = Collections.list(networkInterfaces)
            val addrList = interfaces
                    .flatMap { Collections.list(it.inetAddresses) }
            val addrs = mutableListOf<InetAddress>()
            addrList.filterTo(addrs) { !it.isLoopbackAddress }
            for (addr in addrs) {
                if (!addr.hostAddress.contains(":") && addr is Inet4Address) {
                    ip = addr.hostAddress
                    break
                } else if (InetAddressUtils
                                .isIPv4Address(addr.hostAddress)) {
                    ip = addr.hostAddress
                    break
                }
            }
        } catch (e: Exception) {
            LogUtils2.logException(e)
        }
        return ip
    }

    /**
     * Unlike the other lookups this throws IndexOutOfBoundsException on an empty stack instead of
     * returning null.
     */
    val firstActivity: Activity
        get() = activityStack.firstOrNull() ?: throw IndexOutOfBoundsException()

    val lastActivity: Activity?
        get() = activityStack.lastOrNull()

    /**
     * Scans from the newest entry and skips activities that are not MvvmActivity.
     */
    val topMvvmActivity: MvvmActivity<*>?
        get() = activityStack.lastOrNull { it is MvvmActivity<*> } as MvvmActivity<*>?

    /**
     * getTopActivity
     * @return Activity
     */
    val topActivity: Activity?
        get() = activityStack.lastOrNull() ?: MispAppInfo.instance().activityList.lastOrNull()

    /**
     * Appends, so the added activity becomes lastActivity.
     */
    fun addActivity(activity: Activity) {
        LogUtils2.logValue(activity.javaClass.simpleName, "AppInfo addActivity : ")
        activityStack.add(activity)
    }

    /**
     * Removes the first matching entry; does nothing if the activity was never added.
     */
    fun removeActivity(activity: Activity) {
        LogUtils2.logValue(activity.javaClass.simpleName, "AppInfo removeActivity : ")
        activityStack.remove(activity)
    }

    /**
     * finish() only asks each activity to close; entries leave activityStack only when
     * removeActivity is called for them.
     */
    fun finishAllActivities() {
        val allActivities = activityStack

        LogUtils2.logValue(allActivities.size, "AppInfo finishAllActivity : ")
        allActivities.forEach {
            it.finish()
        }
    }

    fun finishAllActivityExceptMain() {
        val allActivities = activityStack
        LogUtils2.logValue(allActivities.size, "AppInfo finishAllActivityExceptStartActivity : ")
        // filterNot builds a separate list, so the finish calls run over a fixed selection.
        allActivities.filterNot { it is PocMainActivity }.
                forEach {
            it.finish()
        }
    }

    /**
     * Closes every non-main activity, then returns the first PocMainActivity still registered, or
     * null if none is.
     */
    fun finishOthersAndGetMainActivity(): PocMainActivity? {
        val allActivities = activityStack
        LogUtils2.logValue(allActivities.size, "AppInfo finishAllActivity : ")
        allActivities.filterNot { it is PocMainActivity }.forEach {
            it.finish()
        }
        return activityStack.filterIsInstance<PocMainActivity>().firstOrNull()
    }

    fun exitIfNotPaymentActivity() {
        val allActivities = activityStack
        LogUtils2.logValue(allActivities.size, "AppInfo exitIfNotPaymentActivity : ")
        allActivities.filterNot { it is PaymentActivity }.forEach {
            it.finish()
        }
    }

    fun exitIfNotPaymentOnlineActivity() {
        val allActivities = activityStack
        LogUtils2.logValue(allActivities.size, "AppInfo exitIfNotPaymentOnlineActivity : ")
        allActivities.filterNot { it is PaymentOnlineActivity }.forEach {
            it.finish()
        }
        // After the non-online-payment screens are closed, the app's first task is removed if its
        // top activity's class name contains "co.adison.offerwall". Returns early when no
        // ActivityManager is available.
        val castActivityManager = MispAppInfo.context().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        // appTasks[0] throws IndexOutOfBoundsException (a RuntimeException) when the app has no
        // task, and the catch below handles it.
        try {
            val isAdPopUp = castActivityManager.appTasks[0].taskInfo?.topActivity?.className?.contains("co.adison.offerwall")
            if (isAdPopUp == true) {
                castActivityManager.appTasks[0].finishAndRemoveTask()
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only PbInAppActivity instances open.
     */
    fun exitIfNotPbInAppActivity() {
        val allActivities = activityStack
        LogUtils2.logValue(allActivities.size, "AppInfo exitIfNotPaymentActivity : ")
        allActivities.filterNot { it is PbInAppActivity }.forEach {
            it.finish()
        }
    }

    /**
     * True if any registered activity is a PocQRActivity; nothing is finished.
     */
    fun hasPocQrActivity(): Boolean {
        val allActivities = activityStack
        LogUtils2.logValue(allActivities.size, "AppInfo checkPocQrActivity : ")
        return allActivities.any { it is PocQRActivity }
    }

    fun hasPocPasswordActivity(): Boolean {
        val allActivities = activityStack
        LogUtils2.logValue(allActivities.size, "AppInfo PocPasswordActivity : ")
        return allActivities.any { it is PocPasswordActivity }
    }

    /**
     * Sets QrCpmPaymentFragment.isForceFinished before calling finish, so the flag is already set
     * when closing starts. Only the oldest PocQRActivity is finished.
     */
    fun finishPocQrActivity() {
        val qrActivity = activityStack.filterIsInstance<PocQRActivity>().firstOrNull()
        qrActivity ?: return

        QrCpmPaymentFragment.isForceFinished = true
        qrActivity.finish()
    }

    /**
     * Only the oldest registered PocSubActivity is finished; none registered means no action.
     */
    fun finishPocSubActivity() {
        val subActivity = activityStack.filterIsInstance<PocSubActivity>().firstOrNull()
        subActivity ?: return

        subActivity.finish()
    }

    fun finishKBPushListActivity() {
        val subActivity = activityStack.filterIsInstance<KBPushListActivity>().firstOrNull()
        subActivity ?: return

        subActivity.finish()
    }

    /**
     * Returns the TelephonyManager SIM operator string, or "" if the service lookup or the read
     * throws.
     */
    fun getSimOperatorCode(): String {
        // whitelisted devices always report the KTF operator code
        if (MispPreference().getPreference("QUATAZA_WHITE_LIST", false)) {
            return "45008"
        }
        return try {
            val telephonyManager = MispAppInfo.context().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.simOperator
        } catch (e: Exception) {
            LogUtils2.logException(e)
            ""
        }
    }

    /**
     * Example: "45005" maps to "SKT"; "" or any unlisted code maps to "ETC". Whitelisted devices
     * get "45008", so they map to "KTF".
     */
    fun getCarrierName(): String {
        val code = getSimOperatorCode()
        return when (code) {
            sktCode -> "SKT"
            ktfCode -> "KTF"
            lgtCode -> "LGT"
            else -> "ETC"
        }
    }

    /**
     * Returns "" instead of throwing when the context is not available.
     */
    fun getPackageName2(): String {

        return try {
            MispAppInfo.context().packageName
        } catch (e: Exception) {
            LogUtils2.logException(e)
            ""
        }
    }

    /**
     * Wi-Fi is checked first, so a network that has both Wi-Fi and cellular transports uses the
     * WifiInfo address. Cellular falls back to the interface scan, and no capabilities or any
     * other transport yields "".
     */
    fun getNetworkIpAddress(): String {
        return try {
            var result = ""
            val connectivityManager = MispAppInfo.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nw = connectivityManager.activeNetwork
            val actNw = connectivityManager.getNetworkCapabilities(nw)
            val transportType = when {
                actNw == null -> -1
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkCapabilities.TRANSPORT_WIFI
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCapabilities.TRANSPORT_CELLULAR
                else -> -1
            }

            when (transportType) {
                NetworkCapabilities.TRANSPORT_WIFI -> {
                    val wifiManager = MispAppInfo.context().applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo
                    // WifiInfo.ipAddress is an int; Formatter turns it into dotted text.
                    result = Formatter.formatIpAddress(wifiInfo.ipAddress)
                }
                NetworkCapabilities.TRANSPORT_CELLULAR -> {
                    result = getLocalIpAddress()
                }
            }
            result
        } catch (e: Exception) {
            LogUtils2.logException(e)
            ""
        }
    }

    /**
     * recent picks Utilities.convertMacAddress, otherwise convertLegacyMacAddress, both applied to
     * WifiInfo.macAddress. Any exception yields "".
     */
    fun getMacAddress(recent: Boolean): String {
        return try {
            val wifiManager = MispAppInfo.context().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            if (recent) {
                Utilities.convertMacAddress(MispAppInfo.context(), wifiInfo.macAddress)
            } else {
                Utilities.convertLegacyMacAddress(MispAppInfo.context(), wifiInfo.macAddress)
            }
        } catch (e: Exception) {
            LogUtils2.logException(e)
            ""
        }
    }

    /**
     * Uses the legacy conversion, while getMacAddr uses the recent one.
     */
    val defaultMacAddress: String
        get() = getMacAddress(false)

    /**
     * Checks run in order: phone number lookup, then the restricted-device check on API 29 and
     * above, then the optional API status. With checkApi true and proc null, the status comparison
     * is false, so the result depends only on the phone number.
     */
    fun checkServiceAvailable(checkApi: Boolean = false, proc: HceProc? = null): Boolean {
        // This is evaluated before any early return, so the full phone lookup, including its
        // OverseasQR save, runs on every call.
        val hasPhoneNumber = !hasNoPhoneNumber

        if (Build.VERSION.SDK_INT >= 29 && Utilities.isRestrictedDevice()) {
            return false
        }

        if (!checkApi) {
            return hasPhoneNumber
        }

        return try {
            // The result is false only when the status equals "serviceNotAvailable" exactly; any
            // other status, including null, passes.
            !(proc?.getServiceStatus() == "serviceNotAvailable") && hasPhoneNumber

        } catch (e: Exception) {
            LogUtils2.logException(e)
            false
        }
    }

    /**
     * Both a phone number and a default NFC adapter are required.
     */
    fun isNfcAvailable(): Boolean {
        return !hasNoPhoneNumber && hasNfcAdapter()
    }

    /**
     * NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to also yield
     * false.
     */
    private fun hasNfcAdapter() = try {
        NfcAdapter.getDefaultAdapter(MispAppInfo.context()) !== null
    } catch (e: Exception) {
        LogUtils2.logException(e)
        false
    } catch (e: NoClassDefFoundError) {
        LogUtils2.logException(e)
        false
    }

    /**
     * On first access, a missing file is created with a new id before it is read. If anything
     * fails, the cache stays "" and the next read tries again.
     */
    val uuid: String
        get() {
            if (cachedUuid.isEmpty()) {
                try {
                    val idFile = File(MispAppInfo.context().filesDir, uuidFileName)
                    if (!idFile.exists()) {
                        writeIdFile(idFile, true)
                    }
                    cachedUuid = readFileText(idFile)
                } catch (e: Exception) {
                    LogUtils2.logException(e)
                }
            }
            return cachedUuid
        }


    fun clearCachedAppId() {
        cachedAppId = ""
    }

    /**
     * Generates a file only when neither a Hawk entry keyed by the file path nor the file exists.
     * The result is cut to 40 characters: a generated id is 36 UUID characters plus 1 to 4 random
     * digits, so 40 at most, and it stays whole.
     */
    val appId: String
        get() {
            if (cachedAppId.isEmpty()) {
                try {
                    val idFile = File(MispAppInfo.context().filesDir, appIdFileName)
                    if (!Hawk.contains(idFile.path) && !idFile.exists()) {
                        writeIdFile(idFile, false)
                    }
                    cachedAppId = readFileText(idFile)
                } catch (e: Exception) {
                    LogUtils2.logException(e)
                }
                cachedAppId = cachedAppId.take(40)
            }
            return cachedAppId
        }

    /**
     * Reads the whole file into a buffer sized by its length and decodes it with the default
     * charset. On any failure it returns the bytes LogUtils2.loadBytes gives for the same path,
     * the key writeIdFile passes to saveBytes.
     */
    private fun readFileText(file: File) = try {
        RandomAccessFile(file, "r").use { input ->
            val buffer = ByteArray(input.length().toInt())
            input.readFully(buffer)
            String(buffer)
        }
    } catch (e: Exception) {
        val path = file.path
        val buffer: ByteArray = LogUtils2.loadBytes(path)
        String(buffer)
    }

    /**
     * For uuid, the 32 hex digits of a random UUID without dashes are cut to 20. For appId, the
     * dashed 36-character UUID gets a random number from 0 to 9999 appended.
     */
    private fun writeIdFile(file: File, isUuid: Boolean) {
        var fileContent = UUID.randomUUID().toString()
        fileContent = if (isUuid) {
            fileContent.replace("-".toRegex(), "").take(20)
        } else {
            fileContent + (0..9999).random()
        }

        val contents = fileContent.toByteArray()
        // The same bytes go to LogUtils2 under the path and to the file itself, so readFileText's
        // fallback can find them.
        LogUtils2.saveBytes(contents, file.path)
        FileOutputStream(file).use { it.write(contents) }
    }


    /**
     * READ_PHONE_NUMBERS is enough; otherwise the result of READ_PHONE_STATE decides, and a denial
     * returns "" before any telephony call.
     */
    @SuppressLint("HardwareIds")
    fun getPhoneNumber(): String {
        var result = ""
        val checkResult: Int

        if (ActivityCompat.checkSelfPermission(MispAppInfo.context(), Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED) {
            checkResult = PackageManager.PERMISSION_GRANTED
        } else {
            checkResult = ActivityCompat.checkSelfPermission(MispAppInfo.context(), Manifest.permission.READ_PHONE_STATE)
        }

        if (checkResult == PackageManager.PERMISSION_DENIED) return ""

        val mispPref = MispPreference()

        try {
            val telephonyManager = MispAppInfo.context().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Samsung-signed builds and whitelisted devices get the fixed number. An empty
            // line1Number falls back to the SIM slots, and a "+82" prefix becomes "0", so
            // "+821012345678" becomes "01012345678".
            val get1stNumber: String = telephonyManager.line1Number.apply { LogUtils2.logValue(this, "test getPNum : ") }.let { _it ->

                val isSignedBySamsung = PayBoocInfo.isSamsungSignature()
                if (isSignedBySamsung || mispPref.getPreference("QUATAZA_WHITE_LIST", false)) {
                    return@let "0101234567"
                }

                if (_it.isNullOrEmpty()) {
                    get1SimNumberOnMultiSim()
                } else {
                    if (_it.startsWith("+82")) {
                        _it.replace("+82", "0")
                    } else _it
                }
            }

            // only numbers with a domestic mobile prefix are stored
            val checkNumber = listOf("010", "011", "016", "017", "018", "019")
            // A number is saved only if its first three digits match the list; otherwise
            // OverseasQR keeps whatever it held before.
            if (get1stNumber.take(3) in checkNumber) {
                OverseasQR.savePhoneNumber(get1stNumber)
            }
            // The value returned is what OverseasQR holds, so a number saved on an earlier call is
            // returned even when this lookup found none; null gives "".
            val resultNumber = OverseasQR.loadPhoneNumber().apply { LogUtils2.logValue(this, "test resultNumber : ") }
            result = resultNumber ?: return result
        } catch (e: SecurityException) {
            return result
        }
        return result
    }

    @SuppressLint("HardwareIds")
    private fun get1SimNumberOnMultiSim(): String {
        var result = ""
        try {
            val subscriptionManager = MispAppInfo.context().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val sim1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            val sim2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
            result = sim1?.number ?: sim2?.number ?: ""

            result = if (result.startsWith("+82")) {
                result.replace("+82", "0")
            } else result

            LogUtils2.logValue(result, "test resultNumber : ")

        } catch (e: Exception) {
            LogUtils2.logException(e)
        }
        return result
    }

    /**
     * Every read repeats the full getPhoneNumber lookup; JvmName makes Java see
     * hasNoPhoneNumber().
     */
    @get:JvmName("hasNoPhoneNumber")
    val hasNoPhoneNumber: Boolean
        get() = getPhoneNumber().isEmpty()

    /**
     * Pads to 20 characters with spaces; with no phone number, uuid, normally already 20
     * characters, is padded instead.
     */
    val phoneNumberPadded: String
        get() {
            val result = getPhoneNumber()
            if (result.isEmpty()) {
                return Utilities.padString(uuid, 20, ' ', 1)
            }
            return Utilities.padString(result, 20, ' ', 1)
        }

    /**
     * initDeviceInfo runs before the Utilities getters in the next line. The joined text is
     * Seed-encrypted with uuid as the key, so changing the uuid file changes the key.
     */
    fun getEncryptedDeviceInfo(): String {
        Utilities.initDeviceInfo()
        val deviceInfo = androidId + Utilities.getDeviceInfo() + Utilities.getExtraDeviceInfo()
        return Seed.Encrypt(deviceInfo, uuid)
    }

    /**
     * Same ciphertext, passed through Utilities.encodeText.
     */
    val deviceInfoText: String
        get() = Utilities.encodeText(getEncryptedDeviceInfo())

    private val androidId: String
        get() {
            val androidId = Settings.Secure.getString(MispAppInfo.context().contentResolver, Settings.Secure.ANDROID_ID)
            // When the platform returns this one fixed value, the app's uuid is used in its place.
            return if (androidId == "9774d56d682e549c") uuid else androidId
        }

    val androidIdOrEmpty: String
        get() {
            // Null and the same fixed value both become "".
            val androidId = Settings.Secure.getString(MispAppInfo.context().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            return if (androidId == "9774d56d682e549c") "" else androidId
        }

    fun isAccessibilityTouchEnabled(): Boolean {
        val accessibilityManager = MispAppInfo.context().
                getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        LogUtils2.logValue(accessibilityManager.isEnabled, "isAccessibilityEnabled : ")
        LogUtils2.logValue(accessibilityManager.isTouchExplorationEnabled, "isExploreByTouchEnabled : ")

        // True only when accessibility is on and touch exploration is active as well.
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }

    /**
     * Adds FLAG_IMMUTABLE on API 31 (S) and above, otherwise 0; the three sets below pair it with
     * ONE_SHOT, UPDATE_CURRENT and NO_CREATE in the same way.
     */
    val immutableFlag: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0

    val pendingIntentFlagsSet1: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else PendingIntent.FLAG_ONE_SHOT

    val pendingIntentFlagsSet2: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else PendingIntent.FLAG_UPDATE_CURRENT


    val pendingIntentFlagsSet3: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        } else PendingIntent.FLAG_NO_CREATE

    /**
     * Same as checkServiceAvailable with no API check, so only the restricted-device check and the
     * phone number count.
     */
    fun isServiceAvailable(): Boolean {
        return checkServiceAvailable()
    }

    fun isServiceAvailableFlag(checkApi: Boolean): Boolean {
        return checkServiceAvailable(checkApi)
    }


    /** 앱이 화면에 보이는 중이면 true */
    private var foreground = false

    /**
     * Reflects the last setForeground call; false until one is made.
     */
    fun isForeground(): Boolean = foreground

    private var unifyId = ""

    private var payReqTno = ""

    private var addButtonEnabled = false

    /** AES 암호 키 앞부분: 인증 시각과 이어 붙여 키로 쓴다. */
    private val cipherPrefix: String
        /**
         * The first 18 characters of signatureHash; JvmName gives the getter its own JVM name.
         */
        @JvmName("cipherPrefixValue") get() = signatureHash.substring(0, 18)

    /**
     * Returns the object itself, for callers that expect an instance method.
     */
    fun instance(): AppInfo = this

    /**
     * Same as topActivity, falling back to MispAppInfo's list when activityStack is empty.
     */
    fun getCurrentActivity(): Activity? = topActivity

    fun getActivity(): Activity? = topActivity

    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }

    fun getNetworkOperator(): String = getSimOperatorCode()

    fun getOperatorCode(): String = getSimOperatorCode()

    fun getIpAddr(): String = getNetworkIpAddress()

    /**
     * Uses the recent MAC conversion, unlike defaultMacAddress.
     */
    fun getMacAddr(): String = getMacAddress(true)

    fun getAppID(): String = appId

    fun getDeviceInfo(): String = deviceInfoText

    /** Seed 암호 키: 단말에 저장된 uuid */
    fun getSeedKey(): String = uuid

    /**
     * getCipherKey, getCipherPrefix and aesSeed all return the same cipherPrefix.
     */
    fun getCipherKey(): String = cipherPrefix

    fun getCipherPrefix(): String = cipherPrefix

    fun aesSeed(): String = cipherPrefix

    /** 휴대폰 번호를 앱 기본 키로 Seed 암호화한 값. 번호가 없으면 "". */
    fun getEncryptedPhoneNumber(): String {
        // Skips encryption and returns "" when no number is found.
        val number = getPhoneNumber()
        return if (number.isEmpty()) "" else Seed.encrypt(number)
    }

    /** ISP 카드를 등록한 회원이면 true */
    fun isRegistered(): Boolean =
        "Y" == CardListInfo.getInstance().getMember() || IspCertManager.getCertList().isNotEmpty()

    /** 등록하지 않은 앱에서는 페이북 호출을 막는다. */
    fun isQuataZaCallBlocked(): Boolean = !isRegistered()

    /**
     * null is stored as "", so getUnifyId never returns null.
     */
    fun setUnifyId(id: String?) {
        unifyId = id ?: ""
    }

    fun getUnifyId(): String = unifyId

    fun getPayReqTno(): String = payReqTno

    /**
     * null is stored as "", as in setUnifyId.
     */
    fun setPayReqTno(tno: String?) {
        payReqTno = tno ?: ""
    }

    fun isAddButtonEnabled(): Boolean = addButtonEnabled

    fun setAddButtonEnabled(enabled: Boolean) {
        addButtonEnabled = enabled
    }

    /** 세션을 끝내고 다시 시작한다: 로그인과 페이북 세션을 지운다. */
    fun restartSession() {
        // Clears the local login flag and session value first, then the PayBooc login and
        // MispAppInfo's session. The last step is skipped if MispAppInfo.instance() is null.
        loggedIn = false
        sessionValue = ""
        PayBoocInfo.setLogin(null, "", "")
        MispAppInfo.instance()?.resetSession()
    }

    /** 다른 앱에서 띄운 실행 정보(돌아갈 주소 등)를 지운다. */
    fun clearLaunchState() {
        // Clears the launch intent held by IntroProc.
        IntroProc.setLaunchIntent(null)
    }

    /**
     * Clears the launch state and the payment transaction number; unifyId and login state are
     * kept.
     */
    fun resetState() {
        clearLaunchState()
        payReqTno = ""
    }

    fun clearActivityStack() {
        finishAllActivities()
    }

    /**
     * Closes this register's activities, then those in MispAppInfo's list, iterating over a copy
     * made by toList.
     */
    fun finishApp() {
        finishAllActivities()
        MispAppInfo.instance()?.activityList?.toList()?.forEach { it.finish() }
    }

    /**
     * Same as finishApp.
     */
    fun exitApp() {
        finishApp()
    }

}

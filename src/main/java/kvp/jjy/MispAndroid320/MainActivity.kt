/*
 * Runs a Wear OS screen that shows a QR code and card information sent from the paired phone over
 * the Wearable data layer. Each time the activity resumes, it subscribes to data changes, saves
 * the window brightness and asks whether any connected node offers the phone-app capability. That
 * answer drives init(), which either shows an install prompt or sends a "/change" item to the
 * phone. Incoming "/image" items then replace the waiting message with the QR bitmap at full
 * brightness, or show a status text. onPause undoes the listener and brightness changes.
 */
package kvp.jjy.MispAndroid320

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.wear.phone.interactions.PhoneTypeHelper
import androidx.wear.remote.interactions.RemoteActivityHelper
import androidx.wear.widget.ConfirmationOverlay

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.guava.await

import kvp.jjy.MispAndroid320.tools.toast

class MainActivity : AppCompatActivity() {
    /**
     * Holds the window attributes captured by getScreenBrightness(); it must be set before
     * setScreenBrightness() or resetScreenBrightness() touches it, which onResume guarantees by
     * capturing first.
     */
    lateinit var params: WindowManager.LayoutParams
    private var requireApp = false // true : 앱필요
    /**
     * The brightness found on resume, restored on pause; a negative value such as the platform's
     * -1 override-none value returns control to the system setting.
     */
    private var screenBrightness = 0f

    private val remoteHelper by lazy { RemoteActivityHelper(this) }
    private val dataClient by lazy { Wearable.getDataClient(this) }
    private val capabilityClient by lazy { Wearable.getCapabilityClient(this) }

    private val contentView by lazy { findViewById<TextView>(R.id.tv_message) }
    private val qrImageView by lazy { findViewById<ImageView>(R.id.iv_resQr) }
    private val tvCardInfo by lazy { findViewById<TextView>(R.id.tv_card_info) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.pbAnim) }

    // 등록과 해제에 같은 인스턴스를 사용해야 함
    private val dataChangedListener = DataClient.OnDataChangedListener { onDataChanged(it) }



    companion object {
        const val IPHONE_MARKET_URL = "https://itunes.apple.com/app/id369125087"
        const val ANDROID_MARKET_URL = "https://play.google.com/store/apps/details?id=kvp.jjy.MispAndroid320"

        /**
         * Name of the capability queried on the data layer; only nodes that advertise exactly this
         * string count as having the phone app.
         */
        const val CAPABILITY_PHONE_APP = "verify_remote_obvivik"
    }



    /*
    모바일기기에 앱이 설치되어 있는지 확인함. (엡이 설치되지 않으면 노드가 없음)
    */
    private fun appCapabilityCheck() {
        capabilityClient
            .getCapability(
                CAPABILITY_PHONE_APP,
                CapabilityClient.FILTER_ALL
            )
            .addOnCompleteListener {
                // A failed task also reaches the failure listener, which calls init() with
                // whatever requireApp already holds, so the early return avoids calling init()
                // twice.
                if (!it.isSuccessful) return@addOnCompleteListener
                // Example: a phone without the app reports no nodes, so firstOrNull() is null,
                // requireApp becomes true and the message turns into a clickable install prompt.
                requireApp = it.result.nodes.firstOrNull() == null
                contentView.isClickable = requireApp
                init()
            }.addOnFailureListener {
                init()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 켜진상태 유지

        Log.d("WEARABLE", "onCreate")

        contentView.setOnClickListener {
            // Runs in lifecycleScope so the remote request is cancelled with the activity; the
            // click only does anything while requireApp made the view clickable.
            lifecycleScope.launch {
                try {
                    val intent = getMarketIntent()
                    // getMarketIntent() returns null when the phone type is neither Android nor
                    // iOS, e.g. when no phone is paired.
                    if (intent == null) {
                        toast(this@MainActivity, "지원하지 않는 기기입니다.")
                    } else {
                        remoteHelper.startRemoteActivity(intent).await()
                        ConfirmationOverlay().showOn(this@MainActivity)
                    }
                } catch (cancellationException: CancellationException) {
                    // 이 예외는 다시 throw되어야 합니다.
                    throw cancellationException
                } catch (throwable: Throwable) {
                    // Any other failure of the remote launch, including an IOException from
                    // getMarketIntent(), shows the failure animation instead of crashing.
                    ConfirmationOverlay().setType(ConfirmationOverlay.FAILURE_ANIMATION).showOn(this@MainActivity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same listener instance is added here and removed in onPause, so events only arrive
        // while the activity is in the foreground.
        dataClient.addListener(dataChangedListener)
        // Must come before appCapabilityCheck(), since a QR arriving later raises brightness
        // through params.
        getScreenBrightness()
        appCapabilityCheck()
        Log.d("WEARABLE", "onResume")
    }

    override fun onPause() {
        super.onPause()
        dataClient.removeListener(dataChangedListener)
        resetScreenBrightness()
        Log.d("WEARABLE", "onPause")
    }

    private fun init(){
        Log.d("WEARABLE_MainActivity", "init")
        qrImageView.visibility = View.GONE
        // The spinner only shows while waiting for the phone; with the app missing there is
        // nothing to wait for.
        progressBar.visibility = if(!requireApp) View.VISIBLE else View.GONE
        contentView.visibility = View.VISIBLE
        contentView.isClickable = requireApp
        val msg = if (requireApp) {
            contentView.context.getString(R.string.wearable_app_require_install).format()
        }else {
            contentView.context.getString(R.string.wearable_connecting).format()
        }
        contentView.text = msg
        // Sends "/change" even when requireApp is true; without a phone app nothing answers it.
        dateChange()
    }


    /**
     *  현재 화면의 휘도를 확인한다.
     * */
    private fun getScreenBrightness() {
        params = window.attributes
        screenBrightness = params.screenBrightness
    }

    /**
     * 휘도를 최대로 바꿔준다.
     * */
    private fun setScreenBrightness() {
        // set to max brightness
        params.screenBrightness = 1f
        // Reassigning window.attributes is what applies the changed brightness; editing params
        // alone has no effect.
        window.attributes = params
    }

    private fun resetScreenBrightness() {
        params.screenBrightness = screenBrightness
        window.attributes = params
    }

    /**
     * "/change" 데이터 아이템을 보내 변경을 알린다.
     * */
    private fun dateChange() {
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e("WEARABLE", "Task failed: $exception")
        }
        // A fresh scope on the IO dispatcher, not tied to the lifecycle, so the blocking
        // Tasks.await below never runs on the main thread; failures only reach the log.
        CoroutineScope(Dispatchers.IO + handler).launch {
            val request = PutDataMapRequest.create("/change").run {
                // The current time, cut to an Int, makes each item's content differ from the last,
                // so the data layer treats every send as a change rather than dropping an
                // identical item.
                dataMap.putInt("count", System.currentTimeMillis().toInt())
                asPutDataRequest()
            }.setUrgent()
            Log.d("WEARABLE", "DataChange_request : $request")
            Log.d("WEARABLE", "DataItem : ${Tasks.await(dataClient.putDataItem(request))}")
        }
    }
    /**
     * Only changed items on the "/image" path are handled; an item carrying a "qr" asset shows the
     * image, and any other item is read as a status message.
     */
    fun onDataChanged(dataEvents: DataEventBuffer) {
        Log.d("WEARABLE", "Activity onDataChanged : $dataEvents")
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e("TEST", "Task failed: $exception")
        }
        dataEvents
            .filter { it.type == DataEvent.TYPE_CHANGED && it.dataItem.uri.path == "/image" }
            .forEach { event ->
                if(DataMapItem.fromDataItem(event.dataItem).dataMap.getAsset("qr") != null){
                val asset = DataMapItem.fromDataItem(event.dataItem).dataMap.getAsset("qr")
                    CoroutineScope(Dispatchers.IO + handler).launch {
                        // Convert the asset into a file descriptor and block until it's ready
                        val assetFd = Tasks.await(dataClient.getFdForAsset(asset))
                        val bitmap = BitmapFactory.decodeStream(assetFd.inputStream)
                        // async coroutine 으로 main_thread 접속
                        withContext(Dispatchers.Main) {
                            // The screen goes to full brightness only once a QR bitmap is ready to
                            // show, which helps a scanner read it.
                            setScreenBrightness()
                            qrImageView.setImageBitmap(bitmap)
                            qrImageView.visibility = View.VISIBLE
                            contentView.visibility = View.GONE
                            progressBar.visibility = View.GONE
                        }
                    }
                    // cardInfo
                    val cardInfo = DataMapItem.fromDataItem(event.dataItem).dataMap.getString("cardInfo")
                    // Card info is applied right away, without waiting for the bitmap, and is
                    // hidden when the item has no "cardInfo" string.
                    if (cardInfo != null) {
                        tvCardInfo.text = cardInfo
                        tvCardInfo.visibility = View.VISIBLE
                    } else {
                        tvCardInfo.visibility = View.GONE
                    }
            } else {
                    val message = DataMapItem.fromDataItem(event.dataItem).dataMap.getString("message")
                    CoroutineScope(Dispatchers.IO + handler).launch {
                        // async coroutine 으로 main_thread 접속
                        withContext(Dispatchers.Main) {
                            contentView.visibility = View.VISIBLE
                            // A "connect" message means the phone is ready, so the watch shows a
                            // loading text and sends another "/change" to request the QR; any
                            // other text is shown as-is and ends the spinner.
                            if (message == "connect") {
                                contentView.text =
                                    getString(R.string.wearable_getting_qrcode).format()
                                dateChange()
                            } else {
                                contentView.text = message
                                progressBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
    }

    /**
     * 각 플랫폼 별 Remote Activity를 위한 Intent
     * */
    @Throws(IOException::class)
    fun getMarketIntent(): Intent? = when (PhoneTypeHelper.getPhoneDeviceType(applicationContext)) {
        // Both branches build a browsable VIEW intent that opens a store page on the phone; they
        // differ only in the store URL.
        PhoneTypeHelper.DEVICE_TYPE_ANDROID -> {
            Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(ANDROID_MARKET_URL))
        }

        PhoneTypeHelper.DEVICE_TYPE_IOS -> {
            Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(IPHONE_MARKET_URL))
        }

        else -> null
    }




}

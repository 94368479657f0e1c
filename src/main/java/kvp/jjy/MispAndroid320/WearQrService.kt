package kvp.jjy.MispAndroid320

import android.content.Context
import android.graphics.Bitmap

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService

import java.io.ByteArrayOutputStream

/**
 * 휴대폰 쪽: 워치(MainActivity)의 "/change" 요청에 "/image" 데이터 아이템으로 답한다.
 * 결제 QR 이 있으면 "qr" 에셋과 "cardInfo" 를, 없으면 안내 문구를 "message" 로 보낸다.
 */
class WearQrService : WearableListenerService() {

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        if (dataEvents.any { it.type == DataEvent.TYPE_CHANGED && it.dataItem.uri.path == "/change" }) {
            answer(this)
        }
    }

    companion object {
        private var qr: ByteArray? = null
        private var cardInfo: String? = null

        /**
         * 결제 QR 이 화면에 나오면 보관하고, 기다리는 워치에 "connect" 를 보내 QR 을 다시 요청하게 한다.
         * bitmap 이 null 이면(결제 종료) 보관한 QR 을 지운다.
         */
        @JvmStatic
        fun publish(context: Context, bitmap: Bitmap?, cardInfo: String?) {
            if (bitmap == null) {
                qr = null
                this.cardInfo = null
                return
            }
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            qr = out.toByteArray()
            this.cardInfo = cardInfo
            send(context) { putString("message", "connect") }
        }

        private fun answer(context: Context) {
            val image = qr
            val info = cardInfo
            send(context) {
                if (image != null) {
                    putAsset("qr", Asset.createFromBytes(image))
                    if (info != null) putString("cardInfo", info)
                } else {
                    putString("message", context.getString(R.string.wearable_open_payment))
                }
            }
        }

        private fun send(context: Context, fill: DataMap.() -> Unit) {
            val request = PutDataMapRequest.create("/image").run {
                dataMap.fill()
                // 같은 내용이어도 매번 변경으로 전달되도록
                dataMap.putLong("time", System.currentTimeMillis())
                asPutDataRequest()
            }.setUrgent()
            Wearable.getDataClient(context).putDataItem(request)
        }
    }
}

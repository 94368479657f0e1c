package kvp.jjy.MispAndroid320.poc.main.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import unnamed.ApiClient
import unnamed.CardListResponse
import unnamed.LogUtils2

/**
 * 빠른 QR 결제: 회원의 QR 결제 카드 목록(sel-card-list)과 빠른 결제에 쓰는 선택 카드(selectedYn "Y")를 보여 준다.
 */
class PocQuicklyQrPayActivity : PocActivity() {

    private lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView = ListView(this)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        setContentView(listView)
        lifecycleScope.launch { showCards() }
    }

    private suspend fun showCards() {
        val res = try {
            ApiClient.get {
                path("pb-api/mobile/payment/qr/sel-card-list")
                body(mapOf("svcMemNo" to PayBoocInfo.svcMemNo))
            }
        } catch (e: Exception) {
            LogUtils2.logException(e)
            null
        }
        val parsed: ResponseVO<CardListResponse>? = res?.let {
            Gson().fromJson(it, object : TypeToken<ResponseVO<CardListResponse>>() {}.type)
        }
        val cards = parsed?.data?.cardList?.filterNotNull().orEmpty()
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, cards.map { it.ispRprsCardNm ?: "" })
        val selected = cards.indexOfFirst { it.selectedYn == "Y" }
        if (selected >= 0) listView.setItemChecked(selected, true)
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PocQuicklyQrPayActivity::class.java))
        }
    }
}

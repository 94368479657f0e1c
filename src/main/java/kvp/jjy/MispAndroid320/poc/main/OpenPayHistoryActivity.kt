package kvp.jjy.MispAndroid320.poc.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import mvvm.poc.main.home.ActivityOpenPayHistory
import mvvm.poc.main.home.OpenPayHistoryItemBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AlertDialogBuilder
import unnamed.OpenPayData2
import unnamed.ResponseEnvelope
import unnamed.hide
import unnamed.show

/**
 * The open-pay use history: one row per use (store, date, time, amount); a tap shows its detail.
 */
class OpenPayHistoryActivity : AppCompatActivity(), OpenPayData2 {

    private lateinit var binding: ActivityOpenPayHistory
    private val items = mutableListOf<JsonObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenPayHistory.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleText(getString(R.string.open_pay_history_title))
        binding.titleView.setLeftButtonClickListener { finish() }
        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.adapter = Adapter()
        load()
    }

    private fun load() {
        val body = JsonObject().apply { addProperty("svcMemNo", PayBoocInfo.memberKey) }
        RfClient.createService(RfConstants.getApiBaseUrl())
            .requestResponseEnvelope(getString(R.string.url_open_pay_history), PayBoocInfo.sessionToken() ?: "", body)
            .enqueue(object : Callback<ResponseEnvelope<JsonObject>> {
                override fun onResponse(call: Call<ResponseEnvelope<JsonObject>>, response: Response<ResponseEnvelope<JsonObject>>) {
                    val list = response.body()?.data?.getAsJsonArray("list")
                    items.clear()
                    list?.forEach { if (it.isJsonObject) items.add(it.asJsonObject) }
                    showItems()
                }

                override fun onFailure(call: Call<ResponseEnvelope<JsonObject>>, t: Throwable) {
                    items.clear()
                    showItems()
                }
            })
    }

    private fun showItems() {
        binding.historyList.adapter?.notifyDataSetChanged()
        if (items.isEmpty()) binding.emptyText.show() else binding.emptyText.hide()
    }

    override fun onItemClick(item: JsonObject) {
        AlertDialogBuilder()
            .setTitle(text(item, "storeName"))
            .setMessage(text(item, "date") + " " + text(item, "time") + "\n" + text(item, "price") + getString(R.string.won))
            .show(this)
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val binding: OpenPayHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(OpenPayHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.setItem(item)
            holder.binding.setView(this@OpenPayHistoryActivity)
            holder.binding.tvStore.text = text(item, "storeName")
            holder.binding.tvDate.text = text(item, "date")
            holder.binding.tvTime.text = text(item, "time")
            holder.binding.tvPrice.text = text(item, "price")
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private fun text(item: JsonObject, key: String): String =
            item.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, OpenPayHistoryActivity::class.java))
        }
    }
}

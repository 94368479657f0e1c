package mvvm.poc.setting.myinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import mvvm.data.MyInfoPageDataVO
import mvvm.main.setting.MemberNameChangeDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ResponseEnvelope

/**
 * The member's information (name, phone ...) and the menus of the member information page, as
 * the server sends them. Tapping the name line explains how to change it.
 */
class SettingMyInfoActivity : AppCompatActivity() {

    private lateinit var binding: SettingMyInfoActivityBinding
    private val userInfo = mutableListOf<String>()
    private val menus = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingMyInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleText(getString(R.string.setting_my_info_title))
        binding.titleView.setLeftButtonClickListener { finish() }
        binding.userInfoList.layoutManager = LinearLayoutManager(this)
        binding.userInfoList.adapter = TextAdapter(userInfo, true)
        binding.menuList.layoutManager = LinearLayoutManager(this)
        binding.menuList.adapter = TextAdapter(menus, false)
        load()
    }

    private fun load() {
        val body = JsonObject().apply { addProperty("svcMemNo", PayBoocInfo.svcMemNo) }
        RfClient.createService(RfConstants.getApiBaseUrl())
            .requestResponseEnvelope(getString(R.string.url_my_info_page), PayBoocInfo.sessionToken() ?: "", body)
            .enqueue(object : Callback<ResponseEnvelope<JsonObject>> {
                override fun onResponse(call: Call<ResponseEnvelope<JsonObject>>, response: Response<ResponseEnvelope<JsonObject>>) {
                    val page = response.body()?.data?.let { Gson().fromJson(it, MyInfoPageDataVO::class.java) }
                    show(page?.response)
                }

                override fun onFailure(call: Call<ResponseEnvelope<JsonObject>>, t: Throwable) {
                    show(null)
                }
            })
    }

    private fun show(page: MyInfoPageDataVO.Response?) {
        userInfo.clear()
        userInfo.addAll(page?.userInfoData.orEmpty())
        menus.clear()
        menus.addAll(page?.menuData.orEmpty())
        binding.userInfoList.adapter?.notifyDataSetChanged()
        binding.menuList.adapter?.notifyDataSetChanged()
    }

    private inner class TextAdapter(private val items: List<String>, private val userItems: Boolean) :
        RecyclerView.Adapter<TextAdapter.Holder>() {
        inner class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                if (userItems) SettingMyInfoUserItemBinding.inflate(inflater, parent, false)
                else SettingMyInfoMenuItemLayoutBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val binding = holder.binding
            if (binding is SettingMyInfoUserItemBinding) binding.setText(items[position])
            if (binding is SettingMyInfoMenuItemLayoutBinding) binding.setText(items[position])
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                if (userItems && position == 0) {
                    MemberNameChangeDialog.newInstance(items[position])
                        .show(supportFragmentManager, MemberNameChangeDialog.TAG)
                }
            }
        }

        override fun getItemCount() = items.size
    }
}

package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOInfo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.main.setting.PocISPPasswordAuthActivity
import kvp.jjy.MispAndroid320.poc.main.setting.PocIspPayAuthActivity

/** ISP 결제 생체인증 화면의 페이지 이름 */
object AnalyticsPageHandler {
    override fun toString() = "PocIspPayAuth"
}

/**
 * ISP 인증서 목록: 카드마다 지문 등록 여부와 해지/등록 버튼, 끝에 인증서 발급 줄을 둔다.
 */
class IspCardAdapter : RecyclerView.Adapter<IspCardAdapter.Holder>() {
    private val items = ArrayList<IspCertData>()
    private var onRemove: ((IspCertData) -> Unit)? = null
    private var onAdd: (() -> Unit)? = null
    private var onChange: ((IspCertData) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_card_name)
        val state: TextView = view.findViewById(R.id.tv_card_state)
        val button: Button = view.findViewById(R.id.btn_card_action)
    }

    fun setItems(list: List<IspCertData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** 인증장치(type) 해지로 줄을 뺀다 */
    fun removeItem(type: String, vcSerial: String) {
        val index = items.indexOfFirst { it.vcSerial == vcSerial }
        if (index >= 0 && type == FIDOInfo.AAID_FINGER) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setOnRemoveListener(listener: (IspCertData) -> Unit) {
        onRemove = listener
    }

    fun setOnAddListener(listener: () -> Unit) {
        onAdd = listener
    }

    fun setOnChangeListener(listener: (IspCertData) -> Unit) {
        onChange = listener
    }

    override fun getItemCount() = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.poc_item_isp_card, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        if (position == items.size) {
            holder.name.text = context.getString(R.string.poc_bio_isp_add_card)
            holder.state.text = ""
            holder.button.text = context.getString(R.string.poc_bio_isp_issue)
            holder.button.setOnClickListener { onAdd?.invoke() }
            return
        }
        val item = items[position]
        val registered = FIDOCertManager.getInstance(context).isRegistered(item.vcSerial, FIDOInfo.AAID_FINGER)
        holder.name.text = item.cardName
        holder.state.text = context.getString(if (registered) R.string.poc_bio_state_registered else R.string.poc_bio_state_unregistered)
        holder.button.text = context.getString(if (registered) R.string.poc_btn_dereg else R.string.poc_bio_isp_register)
        holder.button.setOnClickListener { if (registered) onRemove?.invoke(item) else onChange?.invoke(item) }
    }
}

/** 카드의 지문 등록 해지를 묻는다 */
class OnCardRemovedListener(private val activity: PocIspPayAuthActivity) : (IspCertData) -> Unit {
    override fun invoke(card: IspCertData) {
        PocIspPayAuthActivity.showDeregister(activity, FIDOInfo.AAID_FINGER,
            activity.getString(R.string.poc_bio_popup_msg_dereg_finger), card.vcSerial)
    }
}

/** 새 ISP 인증서 발급 화면으로 */
class OnCardAddedListener(private val activity: PocIspPayAuthActivity) : () -> Unit {
    override fun invoke() = PocIspPayAuthActivity.issue(activity)
}

/** 이 카드에 지문을 등록한다: ISP 비밀번호를 먼저 확인한다 */
class OnCardChangedListener(private val activity: PocIspPayAuthActivity) : (IspCertData) -> Unit {
    override fun invoke(card: IspCertData) = PocISPPasswordAuthActivity.start(activity, card.vcSerial)
}

/** 지문 등록을 마친 카드가 있으면 목록을 다시 그린다 */
class IspCardEventHandler(private val activity: PocIspPayAuthActivity) : (VcSerialEvent) -> Unit {
    override fun invoke(event: VcSerialEvent) = activity.recreate()
}

package kvp.jjy.MispAndroid320.poc.scraping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.addcert.PubCertItem

/**
 * 저장된 공동인증서 목록. 줄을 누르거나 삭제 단추를 누르면 OnItemClickListener 로 알린다.
 */
class CardIssueCertAdapter(private val items: List<PubCertItem?>) : RecyclerView.Adapter<CardIssueCertAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_cert_name)
        val issuer: TextView = view.findViewById(R.id.tv_cert_issuer)
        val expired: TextView = view.findViewById(R.id.tv_cert_expired)
        val delete: View = view.findViewById(R.id.btn_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.card_issue_cert_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] ?: return
        holder.name.text = item["subjectName"]?.toString() ?: ""
        holder.issuer.text = item["issuerName"]?.toString() ?: ""
        holder.expired.text = item["expiredTime"]?.toString() ?: ""
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
        holder.delete.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

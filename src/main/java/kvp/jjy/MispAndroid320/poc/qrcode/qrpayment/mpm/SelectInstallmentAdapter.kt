package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import kvp.jjy.MispAndroid320.R

/**
 * 할부 개월 목록(2 ~ 12개월). 항목 값은 개월 수 문자열이고, 고른 값을 들고 있다(없으면 "").
 */
class SelectInstallmentAdapter(private val context: Context) : BaseAdapter() {

    private val months = (2..12).map { it.toString() }
    private var selected = ""

    fun selectedInstallment(): String = selected

    fun setSelectedInstallment(value: String) {
        selected = value
        notifyDataSetChanged()
    }

    override fun getCount(): Int = months.size

    override fun getItem(position: Int): String = months[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_select_installment, parent, false)
        val text = view.findViewById<TextView>(R.id.tv_installment_item)
        text.text = context.getString(R.string.qr_pay_mpm_price_installment_format, months[position])
        text.isSelected = months[position] == selected
        return view
    }
}

package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.callback.UICallback
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData

/**
 * 카드 고르기 목록(ListView). 줄을 누르면 그 줄이 선택되고 callback.onResult(true, "위치") 가 불린다.
 * selectable 이 false 이면 선택 표시 없이 이름만 보인다.
 */
class CardListAdapter(
    private val activity: Activity,
    private val items: List<IspCertData>,
    private val selectable: Boolean,
    private val callback: UICallback?
) : BaseAdapter() {

    var selectedIndex = if (selectable && items.isNotEmpty()) 0 else -1
        private set

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): IspCertData = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.poc_item_card_select, parent, false)
        val item = items[position]
        view.findViewById<TextView>(R.id.tv_card_name).text = item.cardName
        val radio = view.findViewById<RadioButton>(R.id.rb_card_select)
        radio.visibility = if (selectable) View.VISIBLE else View.GONE
        radio.isChecked = position == selectedIndex
        view.setOnClickListener { select(position) }
        radio.setOnClickListener { select(position) }
        return view
    }

    fun select(position: Int) {
        if (position < 0 || position >= items.size) return
        if (selectable) {
            selectedIndex = position
            notifyDataSetChanged()
        }
        callback?.onResult(true, position.toString())
    }
}

package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import kvp.jjy.MispAndroid320.R

/**
 * 할부 개월 선택: layoutRes 의 lv_installment 에 adapter 의 항목을 보이고, 누른 항목의 값을
 * InstallmentSelectListener 로 넘긴 뒤 닫는다.
 */
class InstallmentDialog(
    context: Context,
    private val layoutRes: Int,
    private val adapter: ListAdapter,
    private val title: String?
) : Dialog(context) {

    private var listener: InstallmentSelectListener? = null

    fun setOnSelectListener(listener: InstallmentSelectListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        title?.let { findViewById<TextView>(R.id.tv_title)?.text = it }
        val list = findViewById<ListView>(R.id.lv_installment)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onSelected(adapter.getItem(position)?.toString())
            dismiss()
        }
    }
}

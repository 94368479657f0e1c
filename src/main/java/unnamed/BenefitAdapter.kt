package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mvvm.data.PushMsgData
import mvvm.main.ItemNoticeBenefit

/**
 * Rows of the alerts inbox. In delete mode each row shows a check box; guide rows
 * ([PushMsgData.pushAppUse]) have none.
 */
class BenefitAdapter(
    private val items: List<PushMsgData>,
    private val isDeleteMode: () -> Boolean
) : RecyclerView.Adapter<BenefitAdapter.Holder>() {

    class Holder(val binding: ItemNoticeBenefit) : RecyclerView.ViewHolder(binding.root)

    private var onItemClick: ((PushMsgData) -> Unit)? = null
    private var onCheckedChange: ((PushMsgData, Boolean) -> Unit)? = null

    fun setOnItemClick(listener: (PushMsgData) -> Unit) {
        onItemClick = listener
    }

    fun setOnCheckedChange(listener: (PushMsgData, Boolean) -> Unit) {
        onCheckedChange = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemNoticeBenefit.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val deleteMode = isDeleteMode() && !item.pushAppUse
        holder.binding.setItem(item)
        holder.binding.setIsStateDelete(deleteMode)
        holder.binding.executePendingBindings()
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = false
        holder.binding.checkBox.setOnCheckedChangeListener { _, checked -> onCheckedChange?.invoke(item, checked) }
        holder.binding.root.setOnClickListener {
            if (deleteMode) holder.binding.checkBox.toggle() else if (!item.pushAppUse) onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size
}

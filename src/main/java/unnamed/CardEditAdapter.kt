package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mvvm.poc.main.cardedit.CardEditActivity
import mvvm.poc.main.cardedit.CardEditAdapterBinding

/**
 * One card edit list (main or open-pay): rows with a delete button and a drag handle. Any move or
 * deletion puts the list in editing state.
 */
class CardEditAdapter @JvmOverloads constructor(
    private val activity: CardEditActivity,
    cards: List<CardItem>,
    private val isOpenPay: Boolean,
    private val listener: CardEditListener,
    private val actionHandler: ((CardItem) -> Unit)? = null
) : RecyclerView.Adapter<CardEditAdapter.Holder>() {

    class Holder(val binding: CardEditAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    val items: MutableList<CardItem> = cards.toMutableList()
    private var editing = false

    fun isEditing(): Boolean = editing

    fun setIsEditing(editing: Boolean) {
        this.editing = editing
    }

    /** The cards kept, in their current order. */
    fun getSelectedItems(): List<CardItem> = items.filterNot { it.isDeleted }

    /** Drops the deleted cards. */
    fun syncItems() {
        items.removeAll { it.isDeleted }
    }

    /** Drops the deleted cards and leaves editing state. */
    fun clearEditState() {
        syncItems()
        editing = false
    }

    fun moveItem(from: Int, to: Int) {
        if (from == to || from !in items.indices || to !in items.indices) return
        items.add(to, items.removeAt(from))
        editing = true
        notifyItemMoved(from, to)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CardEditAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.setItem(item)
        holder.binding.executePendingBindings()
        holder.binding.deleteButton.setOnClickListener {
            if (!item.isProcessing) activity.onDeleteClicked(holder.binding.deleteButton, item, isOpenPay, isOpenPay && item.isServerCard)
        }
        holder.binding.dragHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) listener.startDrag(holder, isOpenPay)
            false
        }
        holder.binding.root.setOnClickListener { actionHandler?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}

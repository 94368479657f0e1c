package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The card edit screen, as its lists' adapters and drag callback reach it. */
interface CardEditListener {
    fun startDrag(viewHolder: RecyclerView.ViewHolder, isOpenPay: Boolean)

    fun scrollToTop()
}

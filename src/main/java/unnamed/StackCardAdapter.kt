package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kvp.jjy.MispAndroid320.R
import mvvm.poc.payment.stackcardlauout.StackCardLayoutBinding

/**
 * 겹쳐 쌓은 카드 목록: 카드 이미지와 머니 잔액. 누르면 OnCardClickListener 로 그 카드를 알린다.
 */
class StackCardAdapter : ListAdapter<StackCardItem, StackCardAdapter.Holder>(DIFF) {

    fun interface OnCardClickListener {
        fun onCardClick(item: StackCardItem)
    }

    private var listener: OnCardClickListener? = null

    fun setOnCardClickListener(listener: OnCardClickListener?) {
        this.listener = listener
    }

    class Holder(binding: StackCardLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: ImageView = binding.root.findViewById(R.id.iv_cardimg)
        val money: TextView = binding.root.findViewById(R.id.tv_money)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(StackCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val url = item.imageUrl.value
        if (url.isNullOrEmpty()) holder.image.setImageResource(R.drawable.poc_card_sm)
        else Glide.with(holder.image).load(url).error(R.drawable.poc_card_sm).into(holder.image)
        holder.money.text = item.moneyText
        holder.money.visibility = if (item.moneyText.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { listener?.onCardClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<StackCardItem>() {
            override fun areItemsTheSame(oldItem: StackCardItem, newItem: StackCardItem) = oldItem.index == newItem.index
            override fun areContentsTheSame(oldItem: StackCardItem, newItem: StackCardItem) =
                oldItem.imageUrl.value == newItem.imageUrl.value && oldItem.moneyText == newItem.moneyText
        }
    }
}

package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.mobeta.android.dslv.DragSortListView
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.main.menu.cardlist.ListViewActivity

/**
 * The member's cards in a drag-sort list: dragging reorders, removing drops a card; any change
 * enables the activity's OK button.
 */
class CardListFragment : DragListFragment() {

    private lateinit var adapter: ArrayAdapter<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val names = IspCertManager.getCertList().map { it.cardName }.toMutableList()
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        listAdapter = adapter
        val listView = listView as DragSortListView
        listView.setDropListener { from, to ->
            if (from != to) {
                val item = adapter.getItem(from)
                adapter.remove(item)
                adapter.insert(item, to)
                changed()
            }
        }
        listView.setRemoveListener { which ->
            adapter.remove(adapter.getItem(which))
            changed()
        }
        (activity as? ListViewActivity)?.setNoCardVisible(if (names.isEmpty()) View.VISIBLE else View.GONE)
    }

    /** The card names in their current order. */
    fun cardNames(): List<String> = (0 until adapter.count).map { adapter.getItem(it) ?: "" }

    private fun changed() {
        (activity as? ListViewActivity)?.okButton?.isEnabled = true
    }

    companion object {
        private const val ARG_CARD_TYPE = "cardType"
        private const val ARG_CARD_COUNT = "cardCount"

        @JvmStatic
        fun newInstance(cardType: Int, cardCount: Int) = CardListFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_CARD_TYPE, cardType)
                putInt(ARG_CARD_COUNT, cardCount)
            }
        }
    }
}

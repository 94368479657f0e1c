package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.ObviVik.StringDecoder
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.newly.timelock.TimeLockActivity
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager

/**
 * 시간 잠금: 등록한 ISP 카드 목록. 카드를 고르면 그 카드의 시간 잠금 설정(TimeLockActivity)을 연다.
 */
class TimeLockListFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_card_list, container, false)
        rootView = view
        title = getString(R.string.time_lock_title)
        setTitle(view, title, clickMarker, hideMarker) { activity?.finish() }
        val cards = IspCertManager.getCertList()
        val list = view.findViewById<ListView>(R.id.lv_cards)
        list.emptyView = view.findViewById(R.id.tv_empty)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, cards.map { "${it.cardName} ${it.cardNo4}" })
        list.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(requireActivity(), TimeLockActivity::class.java)
            intent.putExtra("CARDCODE", cards[position].cardCode)
            intent.putExtra("VCSERIAL", cards[position].vcSerial)
            // TimeLockActivity 는 화면 종류를 가려진 이름의 extra 로 읽는다.
            intent.putExtra(StringDecoder.decode(""), TimeLockActivity.TYPE_FIRST)
            startActivity(intent)
        }
        return view
    }
}

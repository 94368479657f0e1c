package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager

/**
 * 카드 고르기(세로 목록): arguments 의 CARDCODE/ISSUERCODE 가 있으면 그 카드사 카드만 보인다. 고른 카드를
 * CARDCODE, ISSUERCODE, VCSERIAL 과 CALL_PROCESS 로 결과 OK 에 담아 화면을 닫는다.
 */
class VerticalCardListFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_card_list, container, false)
        rootView = view
        title = getString(R.string.card_select_title)
        setTitle(view, title, clickMarker, hideMarker) { activity?.finish() }
        val args = arguments ?: Bundle()
        val cardCode = args.getString("CARDCODE")
        val cards = if (cardCode.isNullOrEmpty()) IspCertManager.getCertList()
        else IspCertManager.getCertList(args.getString("ISSUERCODE"), cardCode)
        val list = view.findViewById<ListView>(R.id.lv_cards)
        list.emptyView = view.findViewById(R.id.tv_empty)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, cards.map { "${it.cardName} ${it.cardNo4}" })
        list.setOnItemClickListener { _, _, position, _ ->
            val card = cards[position]
            val data = Intent()
                .putExtra("CARDCODE", card.cardCode)
                .putExtra("ISSUERCODE", card.issuerCode)
                .putExtra("VCSERIAL", card.vcSerial)
                .putExtra("CALL_PROCESS", args.getInt("CALL_PROCESS"))
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
        return view
    }
}

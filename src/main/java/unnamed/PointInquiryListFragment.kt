package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfCallback
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import retrofit2.Response

/**
 * 포인트 조회: 등록한 ISP 카드 목록. 카드를 고르면 서버에서 그 카드의 포인트를 받아 보여 준다.
 */
class PointInquiryListFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_card_list, container, false)
        rootView = view
        title = getString(R.string.point_inquiry_title)
        setTitle(view, title, clickMarker, hideMarker) { activity?.finish() }
        val cards = IspCertManager.getCertList()
        val list = view.findViewById<ListView>(R.id.lv_cards)
        list.emptyView = view.findViewById(R.id.tv_empty)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, cards.map { "${it.cardName} ${it.cardNo4}" })
        list.setOnItemClickListener { _, _, position, _ -> inquire(cards[position]) }
        return view
    }

    private fun inquire(card: IspCertData) {
        val body = JsonObject()
        body.addProperty("svcMemNo", PayBoocInfo.svcMemNo)
        body.addProperty("loginToken", PayBoocInfo.getLoginToken())
        body.addProperty("vcSerial", card.vcSerial)
        PocProgressDialog.showProgress(activity)
        RfClient.createService(RfConstants.getServerUrl())
            .requestPointBcResult(getString(R.string.url_pay_point_bc), body)
            .enqueue(RfCallback(0, object : ResponseCallback<ResponseVO<PointBcResult>> {
                override fun onResponse(response: Response<ResponseVO<PointBcResult>>, code: Int) {
                    PocProgressDialog.hideProgress()
                    val activity = activity ?: return
                    val vo = response.body()!!
                    val message = if (vo.resultCode == "0000") {
                        getString(R.string.point_inquiry_result, card.cardName, Utilities.addComma(vo.data?.pointValue ?: "0"))
                    } else vo.resultMsg
                    AlertDialogBuilder().setMessage(message).show(activity)
                }

                override fun onFailure(response: Response<ResponseVO<PointBcResult>>?, message: String, code: Int) {
                    PocProgressDialog.hideProgress()
                    activity?.let { AlertDialogBuilder().setMessage(message).show(it) }
                }
            }))
    }
}

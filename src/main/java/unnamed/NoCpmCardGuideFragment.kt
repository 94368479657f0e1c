package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment

/**
 * 보여 주는 결제(CPM)에 쓸 카드가 없을 때의 안내. 버튼은 결제 수단 설정(하위 메뉴)을 연다.
 */
class NoCpmCardGuideFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_no_cpm_card_guide, container, false)
        rootView = view
        view.findViewById<View>(R.id.btn_setting).setOnClickListener {
            ViewModelProvider(requireActivity())[BundleViewModel::class.java].subMenuBundle.value =
                Bundle(requireActivity().intent.extras ?: Bundle())
        }
        return view
    }
}

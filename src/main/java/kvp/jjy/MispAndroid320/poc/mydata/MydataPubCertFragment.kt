package kvp.jjy.MispAndroid320.poc.mydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment

/**
 * 마이데이터 인증서 가져오기 완료: 확인하면 가져오기 화면을 닫는다.
 */
class MydataPubCertFragment : PocFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.poc_fragment_issue_info, container, false)
        rootView = v
        title = getString(R.string.my_data_pubcert_title)
        setTitle(v, title, hideMarker, clickMarker, this)
        v.findViewById<View>(R.id.btn_ok).setOnClickListener(this)
        return v
    }

    override fun onClick(v: View?) {
        (activity as? MydataPubCertActivity)?.navigateNext() ?: activity?.finish()
    }

    companion object {
        fun newInstance(): MydataPubCertFragment = MydataPubCertFragment()
    }
}

package kvp.jjy.MispAndroid320.poc.bio.fragments.auth

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.bio.fragments.BioBaseFragment

/** 제목과 오른쪽(또는 지정한 id 의) 아이콘 버튼을 채운다 */
fun BioBaseFragment.setupHeader(
    rootView: View,
    headerTitle: String,
    headerIcon: Int,
    headerIconId: Int,
    onClickListener: View.OnClickListener
) {
    rootView.findViewById<TextView>(R.id.tv_title)?.text = headerTitle
    rootView.findViewById<ImageView>(headerIconId)?.apply {
        setImageResource(headerIcon)
        visibility = View.VISIBLE
        setOnClickListener(onClickListener)
    }
}

/** 카드사에 맞는 글꼴과 버튼 색을 입힌다 */
fun BioBaseFragment.setupRootView(rootView: View) {
    applyTextStyle(rootView)
    setButtonBackground(rootView.findViewById(R.id.btn_ok), issuerCode, cardCode)
}

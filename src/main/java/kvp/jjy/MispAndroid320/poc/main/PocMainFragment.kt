package kvp.jjy.MispAndroid320.poc.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import mvvm.poc.main.home.MainHomeFragment

/**
 * PocMainActivity 의 홈: 홈 내용(MainHomeFragment)을 담는다.
 */
class PocMainFragment : PocFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_main, container, false)
        rootView = view
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.main_content, MainHomeFragment()).commit()
        }
        return view
    }

    companion object {
        /** 잠금 확인 뒤에 열 메뉴 */
        enum class DeviceLockBtnType {
            NOTHING, MEMBER_SHIP, MEMBER_SHIP_REG, HISTORY, CARD_RECEIPT
        }
    }
}

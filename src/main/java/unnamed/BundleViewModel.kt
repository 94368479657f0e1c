package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 결제 화면과 그 안의 프래그먼트가 나누는 값: 하위 메뉴(PocSubActivity 29, 결제 수단 설정)로 넘길
 * 번들과, 인증 정보를 확인했는지.
 */
class BundleViewModel : ViewModel() {
    val subMenuBundle = MutableLiveData<Bundle>()
    val checkAuthInfo = MutableLiveData<Boolean>()

    /** subMenuBundle 의 다른 이름 */
    val resultLiveData: MutableLiveData<Bundle>
        get() = subMenuBundle
}

package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 결제 비밀번호 확인의 주고받기: 화면이 showPasswordBundle 에 카드 정보를 올리면 결제 화면이
 * PasswordDialogFragment 를 띄우고, 다이얼로그가 결과(isSuccess, qrData, bcData,
 * authenticationTypeCode)를 checkPasswordBundle 에 올린다.
 */
class PasswordCheckViewModel : ViewModel() {
    val showPasswordBundle = MutableLiveData<Bundle>()
    val checkPasswordBundle = MutableLiveData<Bundle>()

    /** showPasswordBundle 의 다른 이름 */
    val isShowPasswordBundle: MutableLiveData<Bundle>
        get() = showPasswordBundle
}

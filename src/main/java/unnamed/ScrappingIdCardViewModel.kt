package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** 신분증 스캔 화면과 스캔 조각이 나누는 판독 결과: 엔진이 읽은 숫자, 읽지 못했으면 null. */
class ScrappingIdCardViewModel : ViewModel() {
    val scanned = MutableLiveData<String?>()
}

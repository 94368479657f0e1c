package unnamed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * QR 결제 화면의 카드 시트(BottomSheet) 제어: 상태, 펼치기, 숨기기, 다른 카드로 바꾸기, CPM 카드
 * 없음 안내.
 */
class SlideViewModel : ViewModel() {
    val slideState = MutableLiveData<Int>()
    val expandEvent = MutableLiveData<Int>()
    val hideEvent = MutableLiveData<Boolean>()
    val cardIntent = MutableLiveData<Intent>()
    val noCpmCardEvent = MutableLiveData<Boolean>()
}

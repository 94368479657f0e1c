package unnamed

import android.view.View
import android.widget.CompoundButton

/**
 * QR 결제 정보 화면(제목, 카드 영역, 비밀번호/지문 영역)의 클릭을 받는 쪽.
 */
interface PaymentEventHandler {
    fun onConfirmClick()
    fun onImageClick()
    fun onViewClick(view: View)
    fun onButtonClick()
    fun onCheckedChanged(view: CompoundButton, isChecked: Boolean)
}

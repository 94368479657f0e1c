package unnamed

import android.content.Intent

/** 떠 있는 하위 화면(PocSubActivity)에 보내는 요청: 결과 코드(와 데이터)를 남기고 닫는다 */
data class SubActivityEvent(val resultCode: Int, val data: Intent? = null)

package unnamed

import kvp.jjy.MispAndroid320.poc.main.PocSubActivity

/** PocSubActivity 가 구독한 SubActivityEvent 처리: 결과를 남기고 화면을 닫는다 */
class SubActivityEventHandler(private val activity: PocSubActivity) : (SubActivityEvent) -> Unit {
    override fun invoke(event: SubActivityEvent) {
        if (event.data != null) {
            activity.setResult(event.resultCode, event.data)
            activity.finish()
        } else {
            activity.finishWithResult(event.resultCode)
        }
    }
}

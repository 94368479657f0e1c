package kvp.jjy.MispAndroid320.poc.bio.main.auth

import android.app.Activity

import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil

/**
 * 지문 등록/인증 공통: 안내 팝업.
 */
abstract class BioFingerprintRegAndAuthBase {

    /** 메시지 팝업을 띄운다. 버튼을 누르면 callback 으로 알린다. */
    open fun showPopup(activity: Activity, message: String, callback: PopupCallback?) {
        PocDialogUtil.showMessageWithCallback(activity, message, callback)
    }

    /**
     * 진행 표시를 대기로 돌리고 등록 완료 표시를 지운다. 등록 정보(regInfo)와 콜백은 그대로 둔다
     * (부른 쪽이 이어서 regInfo 를 정리한다).
     */
    open fun clearFidoState(activity: Activity) {
        FIDOAuthManager.getInstance().setState(FIDOAuthManager.STATE_IDLE)
        FIDOCertManager.getInstance(activity).setRegComplete(false)
    }
}

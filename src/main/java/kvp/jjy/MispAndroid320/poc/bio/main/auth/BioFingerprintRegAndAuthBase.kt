package kvp.jjy.MispAndroid320.poc.bio.main.auth

import android.app.Activity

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
}

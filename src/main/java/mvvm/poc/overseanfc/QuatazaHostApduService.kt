/*
 * An HCE service that sends each command APDU and each deactivation down one of three paths, based
 * on NfcCardManager's state. While it is running, NfcCardManager handles the call. When it is
 * enabled but not running, nothing is done. Otherwise the base BCHostApduService handles it.
 */
package mvvm.poc.overseanfc

import android.os.Bundle
import com.ixdedor.mobilecard.hce.BCHostApduService
import unnamed.NfcCardManager
import unnamed.logDebug

class QuatazaHostApduService: BCHostApduService() {

    companion object {
        val responseBytes = byteArrayOf(0x69.toByte(), 0x86.toByte())
    }

    override fun onCreate() {
        super.onCreate()
        "QuatazaHostApduService 실행".logDebug()
    }

    override fun processCommandApdu(apduBuffer: ByteArray?, bundle: Bundle?): ByteArray? {
        "NFC 태깅. 해외 NFC running ${NfcCardManager.isRunning()}, 해외 NFC enabled ${NfcCardManager.isEnabled()}".logDebug()
        // Running is tested before enabled, so an active session wins even when the enabled flag
        // is also set.
        if(NfcCardManager.isRunning()) {
            return NfcCardManager.processCommandApdu(this, apduBuffer, bundle)
        } else {
            if(NfcCardManager.isEnabled()) {
                "해외 NFC 활성화 안됨".logDebug()
                return null
            } else {
                "비씨 NFC 실행".logDebug()
                "Context : $baseContext".logDebug()
                return super.processCommandApdu(apduBuffer, bundle)
            }
        }
    }

    override fun onDeactivated(reason: Int) {
        "QuatazaHostApduService onDeactivated reason $reason".logDebug()
        // This uses the same branching as processCommandApdu, so deactivation follows the same
        // routing as commands.
        if(NfcCardManager.isRunning()) {
            NfcCardManager.onDeactivated(reason)
        } else {
            if(NfcCardManager.isEnabled()) {
                "해외 NFC 활성화 안됨".logDebug()
                return
            } else {
                "비씨 NFC 완료".logDebug()
                super.onDeactivated(reason)
            }
        }
    }

}

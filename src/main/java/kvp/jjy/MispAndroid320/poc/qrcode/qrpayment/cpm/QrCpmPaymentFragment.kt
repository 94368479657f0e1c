package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import unnamed.OfflinePaymentViewModel
import unnamed.PasswordDialogFragment
import unnamed.QrUnionCpmFragment

/**
 * QR 결제 화면의 보여 주는 결제(CPM): 결제 비밀번호로 결제 코드를 받아 QR/바코드로 보인다.
 * 다른 화면이 결제 화면을 닫을 때(isForceFinished)는 열린 비밀번호 창도 그대로 닫는다.
 */
class QrCpmPaymentFragment : QrUnionCpmFragment() {

    companion object {
        @JvmStatic
        var isForceFinished = false
    }

    override fun onStart() {
        super.onStart()
        val host = activity ?: return
        val viewModel = ViewModelProvider(host)[OfflinePaymentViewModel::class.java]
        if (viewModel.authCode.value == null && host.supportFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG) == null) {
            PasswordDialogFragment.newInstance(host, arguments, viewModel, {
                host.setResult(Activity.RESULT_OK, Intent(host.intent).putExtra("INTENT_EXTRA_PAYBOOCMONEY_RESULT", true))
                showCode()
            }, { host.finish() })
                .show(host.supportFragmentManager, PasswordDialogFragment.TAG)
        }
    }

    override fun onDestroy() {
        // 밖에서 닫은 경우: 비밀번호 창의 취소 처리 없이 끝낸다
        if (isForceFinished) {
            isForceFinished = false
            (activity?.supportFragmentManager?.findFragmentByTag(PasswordDialogFragment.TAG) as? PasswordDialogFragment)?.dismissAllowingStateLoss()
        }
        super.onDestroy()
    }
}

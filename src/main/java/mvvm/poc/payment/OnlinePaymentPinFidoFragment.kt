package mvvm.poc.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import mvvm.PocFragmentOnlinePaymentPinFido

/**
 * 비밀번호 대신 지문(FIDO)으로 인증: 누르면 비밀번호 창을 닫고 PaymentProc 이 지문 인증을 시작한다.
 */
class OnlinePaymentPinFidoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = PocFragmentOnlinePaymentPinFido.inflate(inflater, container, false).root
        root.setOnClickListener {
            val host = requireActivity() as PaymentOnlineActivity
            (parentFragment as? DialogFragment)?.dismiss()
            host.paymentViewModel.paymentProc?.startBioAuth()
        }
        return root
    }
}

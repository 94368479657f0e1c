package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import mvvm.PocDialogOfflineCPMPwBinding

/**
 * QR/NFC 결제의 결제 비밀번호: 보안 키패드의 암호문으로, 스캔 결제(isMpm)면 확인된 주문의 승인을,
 * 아니면 보여 주는 결제 코드를 받는다. 결과는 PasswordCheckViewModel.checkPasswordBundle
 * (isSuccess, qrData, bcData, authenticationTypeCode)로 알리고 onSuccess/onCancel 을 부른다.
 * arguments: INTENT_EXTRA_CPM_ISPCARDCERT_INFO(카드), isMpm, isNFC.
 */
class PasswordDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "PasswordDialogFragment"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            activity: FragmentActivity,
            bundle: Bundle?,
            viewModel: OfflinePaymentViewModel,
            onSuccess: () -> Unit = {},
            onCancel: () -> Unit = {}
        ): PasswordDialogFragment = PasswordDialogFragment().apply {
            arguments = bundle ?: Bundle()
            this.viewModel = viewModel
            this.onSuccess = onSuccess
            this.onCancel = onCancel
        }

        @JvmStatic
        @JvmOverloads
        fun create(
            activity: FragmentActivity,
            bundle: Bundle?,
            viewModel: OfflinePaymentViewModel,
            onSuccess: () -> Unit = {},
            onCancel: () -> Unit = {}
        ): PasswordDialogFragment = newInstance(activity, bundle, viewModel, onSuccess, onCancel)
    }

    private var viewModel: OfflinePaymentViewModel? = null
    private var onSuccess: () -> Unit = {}
    private var onCancel: () -> Unit = {}
    private var waiting = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val root = PocDialogOfflineCPMPwBinding.inflate(inflater, container, false).root
        val host = requireActivity()
        val vm = viewModel ?: ViewModelProvider(host)[OfflinePaymentViewModel::class.java].also { viewModel = it }
        val card = IspCertData().fromBundle(arguments?.getBundle("INTENT_EXTRA_CPM_ISPCARDCERT_INFO"))
        val isMpm = arguments?.getBoolean("isMpm") ?: false
        root.findViewById<TextView>(R.id.tv_cardname)?.text = card.cardName
        val keypad = PaymentKeypad(host, root.findViewById(R.id.fl_keypad)) { cipher ->
            if (!waiting) {
                waiting = true
                if (isMpm) vm.requestAuthorize(cipher) else vm.requestCpmAuthCode(card, cipher)
            }
        }
        root.findViewById<View>(R.id.btn_close).setOnClickListener {
            report(false, null)
            dismiss()
            onCancel()
        }
        val observed = if (isMpm) vm.authorize else vm.authCode
        observed.observe(viewLifecycleOwner) {
            if (!waiting || it == null) return@observe
            waiting = false
            val code = vm.authCode.value
            report(true, code?.userAuthCode)
            dismiss()
            onSuccess()
        }
        vm.errorMessage.observe(viewLifecycleOwner) {
            if (!waiting || it == null) return@observe
            waiting = false
            report(false, null)
            PocDialogUtil.showAlert(host, it)
        }
        keypad.show()
        return root
    }

    private fun report(success: Boolean, code: String?) {
        val host = activity ?: return
        ViewModelProvider(host)[PasswordCheckViewModel::class.java].checkPasswordBundle.value = Bundle().apply {
            putBoolean("isSuccess", success)
            putString("qrData", code)
            putString("bcData", code)
            putString("authenticationTypeCode", if (success) "01" else null)
        }
    }
}

package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kvp.jjy.MispAndroid320.WearQrService
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import mvvm.poc.payment.offline.PocFragmentQrCpmUnionPaymentBinding
import mvvm.poc.payment.offline.model.AuthCodeRVO

/**
 * 보여 주는 결제(CPM)의 QR 과 바코드. 비밀번호로 받은 결제 코드(arguments 의 qrData, 또는 결제
 * 화면 뷰모델의 마지막 코드)를 보이고, 시간이 지나면 새로고침한다.
 */
open class QrUnionCpmFragment : PocFragment() {

    protected lateinit var qrCpmViewModel: QrCpmViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PocFragmentQrCpmUnionPaymentBinding.inflate(inflater, container, false)
        qrCpmViewModel = ViewModelProvider(this)[QrCpmViewModel::class.java]
        binding.setView(qrCpmViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        rootView = binding.root
        qrCpmViewModel.qrBitmap.observe(viewLifecycleOwner) {
            binding.qrCodeImage.setImageBitmap(it)
            // 워치에도 같은 결제 QR 을 보인다
            WearQrService.publish(requireContext(), it, IspCertData().fromBundle(arguments?.getBundle("INTENT_EXTRA_CPM_ISPCARDCERT_INFO")).cardName.ifEmpty { null })
        }
        qrCpmViewModel.barcodeBitmap.observe(viewLifecycleOwner) { binding.barcodeImage.setImageBitmap(it) }
        qrCpmViewModel.barcodeText.observe(viewLifecycleOwner) { binding.setBarcodeText(it) }
        qrCpmViewModel.timeout.observe(viewLifecycleOwner) {
            binding.timeoutLayout.visibility = if (it == true) View.VISIBLE else View.GONE
            if (it == true) WearQrService.publish(requireContext(), null, null)
        }
        qrCpmViewModel.errorMessage.observe(viewLifecycleOwner) { PocDialogUtil.showAlert(activity, it) }
        binding.refreshButton.setOnClickListener { qrCpmViewModel.refreshQrCode() }
        if (savedInstanceState == null) showCode()
        return binding.root
    }

    override fun onDestroyView() {
        WearQrService.publish(requireContext(), null, null)
        super.onDestroyView()
    }

    /** 받은 결제 코드를 보인다. */
    protected fun showCode() {
        val last = ViewModelProvider(requireActivity())[OfflinePaymentViewModel::class.java].authCode.value
        val qrData = arguments?.getString("qrData")
        val code = when {
            last != null && (qrData.isNullOrEmpty() || qrData == last.userAuthCode) -> last
            !qrData.isNullOrEmpty() && qrData != "null" -> AuthCodeRVO(null, null, null, null, qrData)
            else -> return
        }
        qrCpmViewModel.show(code)
    }
}

package unnamed

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.CurrencyCode
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm.QrMpmPriceInputActivity
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import mvvm.poc.payment.offline.model.MpmQrInfoRVO

/**
 * 가맹점 QR 을 찍어 결제(MPM): 카메라로 QR 을 읽고 → QR 정보 → (금액이 없으면 금액/할부 입력) →
 * 주문 확인 → 결제 비밀번호 → 승인. 결과는 결제 화면의 setResult(INTENT_EXTRA_PAYBOOCMONEY_RESULT)로
 * 남기고 화면을 닫는다. arguments: INTENT_EXTRA_CPM_ISPCARDCERT_INFO(카드), isUnionPay,
 * INTENT_EXTRA_PAYBOOCMONEY.
 */
open class OfflineQrScanFragment : PocFragment(), SurfaceHolder.Callback, Camera.PreviewCallback {

    protected open val isUnionPay: Boolean
        get() = arguments?.getBoolean("isUnionPay") ?: false

    private lateinit var viewModel: OfflinePaymentViewModel
    private var camera: Camera? = null
    private var scanned = false

    private val priceInput = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            viewModel.requestOrderVerify(
                data.getStringExtra("INTENT_EXTRA_PRICE") ?: "0",
                data.getStringExtra("INTENT_EXTRA_INSTALLMENT"),
                data.getStringExtra("INTENT_EXTRA_TIP_FEE_AMOUNT")
            )
        } else {
            restartScan()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_fragment_offline_qr_scan, container, false)
        rootView = view
        viewModel = ViewModelProvider(requireActivity())[OfflinePaymentViewModel::class.java]
        view.findViewById<SurfaceView>(R.id.sv_camera).holder.addCallback(this)
        viewModel.qrInfo.observe(viewLifecycleOwner) { if (scanned) onQrInfo(it) }
        viewModel.orderVerify.observe(viewLifecycleOwner) { if (scanned) askPassword() }
        viewModel.authorize.observe(viewLifecycleOwner) { if (scanned) onAuthorized() }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!scanned || it == null) return@observe
            PocDialogUtil.showAlertWithCallback(activity, it) { restartScan() }
        }
        return view
    }

    /** 읽은 QR 로 결제를 시작한다(카메라 또는 호출한 쪽). */
    fun onQrScanned(qrCode: String) {
        if (scanned || qrCode.isEmpty()) return
        scanned = true
        stopCamera()
        val card = IspCertData().fromBundle(arguments?.getBundle("INTENT_EXTRA_CPM_ISPCARDCERT_INFO"))
        viewModel.requestQrInfo(qrCode, card)
    }

    private fun onQrInfo(info: MpmQrInfoRVO) {
        val amount = info.paymentAmount
        if (amount.isNullOrEmpty() || Utilities.parseAmount(amount) <= 0) {
            priceInput.launch(Intent(requireContext(), QrMpmPriceInputActivity::class.java).apply {
                putExtra("INTENT_EXTRA_CURRENCY_CODE", info.paymentCurrencyCode)
                putExtra("INTENT_EXTRA_MERCHANTNAME", info.merchantName)
                putExtra("INTENT_EXTRA_EXCHANGE_EXPECTED_AMOUNT", info.exchangeExpectedAmount)
                putExtra("isUnionPay", isUnionPay)
                putExtra("INTENT_EXTRA_MPM_ISUNIONPAY", isUnionPay)
                putExtra("INTENT_EXTRA_PAYBOOCMONEY", arguments?.getBoolean("INTENT_EXTRA_PAYBOOCMONEY") ?: false)
            })
        } else {
            viewModel.requestOrderVerify(amount, null, null)
        }
    }

    /** 확인된 주문(가맹점, 금액)을 보이고 결제 비밀번호를 받는다. */
    private fun askPassword() {
        val order = viewModel.orderVerify.value ?: return
        val host = activity ?: return
        val message = getString(R.string.qrpay_confirm_message, order.merchantName ?: "",
            Utilities.formatAmount(order.paymentAmount, CurrencyCode.fromCode(order.paymentCurrencyCode).fractionDigits()), order.paymentCurrencyCode ?: "")
        PocDialogUtil.showConfirmDialog(host, message, getString(R.string.btn_cancel), getString(R.string.payment_btn_pay)) { index ->
            if (index == R.id.btn_right) {
                val bundle = Bundle(arguments ?: Bundle()).apply { putBoolean("isMpm", true) }
                PasswordDialogFragment.newInstance(host, bundle, viewModel, {}, { restartScan() })
                    .show(host.supportFragmentManager, PasswordDialogFragment.TAG)
            } else {
                restartScan()
            }
        }
    }

    private fun onAuthorized() {
        val result = viewModel.authorize.value ?: return
        val host = activity ?: return
        val data = Intent(host.intent).apply {
            putExtra("INTENT_EXTRA_PAYBOOCMONEY", true)
            putExtra("INTENT_EXTRA_PAYBOOCMONEY_RESULT", true)
            putExtra("INTENT_EXTRA_APPROVAL_NO", result.paymentApprovedNumber)
            putExtra("INTENT_EXTRA_AMOUNT", result.paymentAmount)
        }
        host.setResult(Activity.RESULT_OK, data)
        PocDialogUtil.showAlertWithCallback(host, getString(R.string.qrpay_complete_message,
            result.merchantName ?: "", Utilities.formatAmount(result.paymentAmount, CurrencyCode.fromCode(result.paymentCurrencyCode).fractionDigits()), result.paymentApprovedNumber ?: "")) {
            host.finish()
        }
    }

    private fun restartScan() {
        scanned = false
        view?.findViewById<SurfaceView>(R.id.sv_camera)?.holder?.let { if (it.surface?.isValid == true) startCamera(it) }
    }

    // ── 카메라 ──

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!scanned) startCamera(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopCamera()
    }

    private fun startCamera(holder: SurfaceHolder) {
        if (camera != null) return
        try {
            camera = Camera.open()?.apply {
                setPreviewDisplay(holder)
                setPreviewCallback(this@OfflineQrScanFragment)
                startPreview()
            }
        } catch (e: Exception) {
            AppLogger.e("OfflineQrScanFragment", "camera", e)
            camera = null
        }
    }

    private fun stopCamera() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** 미리보기 한 장에서 QR 을 찾는다. */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        val size = camera?.parameters?.previewSize ?: return
        if (data == null || scanned) return
        val text = try {
            val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            null
        }
        if (text != null) activity?.runOnUiThread { onQrScanned(text) }
    }

    override fun onPause() {
        stopCamera()
        super.onPause()
    }
}

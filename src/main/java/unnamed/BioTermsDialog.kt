package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.DialogFragment
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager

/**
 * 생체인증 약관 동의 창: 카드사에 맞는 약관을 보여 주고, 동의하면 동의를 남긴 뒤 (true, 카드코드) 로 닫힘을 알린다.
 */
class BioTermsDialog : DialogFragment() {
    private var onClose: ((Boolean, String) -> Unit)? = null

    private val cardCode: String
        get() = arguments?.getString(ARG_CARD_CODE) ?: ""

    fun setOnCloseListener(listener: (Boolean, String) -> Unit) {
        onClose = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.poc_dialog_bio_terms, container, false)
        val url = if (KB_CARD_CODE == cardCode) getString(R.string.url_term_kb_fidoauth_fingerprint)
        else getString(R.string.url_term_bc_fidoauth_bio)
        view.findViewById<WebView>(R.id.web_view).loadUrl(RfConstants.getTermsBaseUrl() + url)
        view.findViewById<Button>(R.id.btn_agree).setOnClickListener {
            FIDOCertManager.getInstance(requireContext()).prepareCert(requireContext(), true)
            close(true)
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { close(false) }
        return view
    }

    private fun close(agreed: Boolean) {
        dismiss()
        onClose?.invoke(agreed, cardCode)
    }

    companion object {
        private const val ARG_CARD_CODE = "CARDCODE"
        private const val KB_CARD_CODE = "0204"

        @JvmStatic
        fun newInstance(cardCode: String) = BioTermsDialog().apply {
            arguments = Bundle().apply { putString(ARG_CARD_CODE, cardCode) }
        }
    }
}

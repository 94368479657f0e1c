package mvvm.poc.payment.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet showing a web page (terms, guides) under a title.
 */
class WebviewBottomDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebviewBottomDialogBinding.inflate(inflater, container, false)
        binding.title.text = requireArguments().getString(ARG_TITLE).orEmpty()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(requireArguments().getString(ARG_URL).orEmpty())
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(title: String, url: String) = WebviewBottomDialog().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_URL to url)
        }
    }
}

package mvvm.poc.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mvvm.poc.bottomsheet.BottomSheetKbIspBinding
import unnamed.BottomSheetKbIspHandler

/**
 * Bottom sheet of a KB ISP card: the card's name and number, an action button and the card
 * menus. The chosen menu goes back to the caller as the fragment result [REQUEST_KEY].
 */
class BottomSheetKbIspLayer : BottomSheetDialogFragment(), BottomSheetKbIspHandler {

    enum class MenuBtn { MANAGE, ALARM, CSMENU, SERVICE }

    private var binding: BottomSheetKbIspBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetKbIspBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setView(this)
        binding.cardNameText.text = arguments?.getString(ARG_CARD_NAME).orEmpty()
        binding.cardNoText.text = arguments?.getString(ARG_CARD_NO).orEmpty()
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onActionClick() {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACTION to true))
        dismiss()
    }

    override fun onMenuClick(view: View, menu: MenuBtn) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_MENU to menu.name))
        dismiss()
    }

    companion object {
        const val TAG = "BottomSheetKbIspLayer"
        const val REQUEST_KEY = "BottomSheetKbIspLayer"
        const val RESULT_MENU = "menu"
        const val RESULT_ACTION = "action"
        private const val ARG_CARD_NAME = "cardName"
        private const val ARG_CARD_NO = "cardNo"

        @JvmStatic
        fun newInstance(cardName: String, cardNo: String) = BottomSheetKbIspLayer().apply {
            arguments = bundleOf(ARG_CARD_NAME to cardName, ARG_CARD_NO to cardNo)
        }
    }
}

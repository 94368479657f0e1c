package mvvm.poc.main.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.main.PocMainFragment.Companion.DeviceLockBtnType
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import kvp.jjy.MispAndroid320.poc.widget.StartWidget
import kvp.jjy.MispAndroid320.poc.widget.WidgetVo
import mvvm.main.PocMainHomeBinding
import mvvm.poc.main.cardedit.CardEditActivity
import unnamed.AppConfig
import unnamed.DeviceLockState
import unnamed.HomeViewModel
import unnamed.MainViewModel
import unnamed.hide
import unnamed.show

/**
 * The home screen's content: the normal or the simple home (AppConfig's mode) bound to the
 * activity's MainViewModel and HomeViewModel, with the member's ISP cards.
 */
class MainHomeFragment : Fragment() {

    lateinit var binding: PocMainHomeBinding
    private val viewModel: MainViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    // 잠금을 확인하면 위젯이 고른 메뉴(이용내역, 카드명세서)를 연다
    private val deviceLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val path = when (DeviceLockState.current()) {
            DeviceLockBtnType.HISTORY -> "/s/pmAW/225"
            DeviceLockBtnType.CARD_RECEIPT -> "/s/bXtz/470"
            else -> null
        }
        DeviceLockState.set(DeviceLockBtnType.NOTHING)
        if (it.resultCode == Activity.RESULT_OK && path != null) MoveUrlUtilities.moveUrl(requireActivity(), RfConstants.getUiUrl() + path, "sub")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PocMainHomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setHomeViewModel(homeViewModel)
        binding.setView(AppConfig { onActionClick() })
        binding.normalBinding.titleView.setActivity(requireActivity())
        binding.simpleBinding.titleView.setActivity(requireActivity())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshCards()
        applyMode()
        // 위젯 버튼으로 열렸으면 그 메뉴를 연다.
        if (WidgetVo.getInstance().isStartFromWidget()) {
            StartWidget.startWidget(requireActivity(), ArrayList(PayBoocInfo.quatazaCards.value.orEmpty()), homeViewModel, deviceLockLauncher)
        }
    }

    /** The member's ISP cards go to the home; holding one shows the card-holder content. */
    fun refreshCards() {
        val cards = IspCertManager.getCertList()
        homeViewModel.cardList.value = cards
        viewModel.isCardHld.value = cards.isNotEmpty()
    }

    private fun applyMode() {
        if (AppConfig.getMode() == AppConfig.MODE_SIMPLE) {
            binding.normalBinding.root.hide()
            binding.simpleBinding.root.show()
        } else {
            binding.simpleBinding.root.hide()
            binding.normalBinding.root.show()
        }
    }

    /** The home's action button opens the card edit screen (add, order, delete cards). */
    private fun onActionClick() {
        startActivity(Intent(requireContext(), CardEditActivity::class.java))
    }

    companion object {
        const val TAG = "MainHomeFragment"

        @JvmStatic
        fun newInstance() = MainHomeFragment()
    }
}

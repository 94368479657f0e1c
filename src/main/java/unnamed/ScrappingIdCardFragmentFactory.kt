package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The ID card scan screen's scanning fragment. */
object ScrappingIdCardFragmentFactory {
    @JvmStatic
    fun createFragment(activity: FragmentActivity, viewModel: ScrappingIdCardViewModel): Fragment =
        ScrappingIdCardFragment()
}

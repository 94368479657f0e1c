package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kvp.jjy.MispAndroid320.poc.scraping.CardIssueScrappingFragment

/** The ID card scan screen's scanning fragment. */
object ScrappingIdCardFragmentFactory {
    @JvmStatic
    fun createFragment(activity: FragmentActivity, viewModel: ScrappingIdCardViewModel): Fragment =
        CardIssueScrappingFragment.newInstance()
}

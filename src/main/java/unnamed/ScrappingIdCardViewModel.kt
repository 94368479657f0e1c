package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingViewModelVO

/**
 * State of the ID card scan screen: the scan result its scanning fragment delivers.
 */
class ScrappingIdCardViewModel : ViewModel() {
    private val scrapingData = MutableLiveData<ScrapingViewModelVO>()

    fun getScrapingData(): MutableLiveData<ScrapingViewModelVO> = scrapingData
}

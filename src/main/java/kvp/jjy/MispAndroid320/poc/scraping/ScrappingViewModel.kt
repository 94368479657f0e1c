package kvp.jjy.MispAndroid320.poc.scraping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingViewModelVO

/** 스크래핑 진행 상태를 화면에 전한다. SmartAIB 가 값을 넣는다. */
class ScrappingViewModel : ViewModel() {
    private val scrapingData = MutableLiveData<ScrapingViewModelVO>()

    fun getScrapingData(): LiveData<ScrapingViewModelVO> = scrapingData

    fun post(vo: ScrapingViewModelVO) {
        scrapingData.postValue(vo)
    }
}

package kvp.jjy.MispAndroid320.poc.scraping.vo

/** 스크래핑 진행 상태: 진행 중이면 메시지, 끝나면 성공 여부와 증빙 이미지들. */
class ScrapingViewModelVO(
    private val finished: Boolean,
    private val success: Boolean,
    private val message: String,
    private val imageList: ArrayList<String>?,
) {
    fun isFinished(): Boolean = finished
    fun isSuccess(): Boolean = success
    fun getMessage(): String = message
    fun getImageList(): ArrayList<String>? = imageList
}

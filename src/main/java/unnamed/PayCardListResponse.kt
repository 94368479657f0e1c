package unnamed

data class PayCardListResponse(
    val cardList: List<CardListItem?>? = null,
) {
    // 캐시비 화면이 같은 목록을 읽는 이름
    fun getCards(): List<CardListItem?>? = cardList
}

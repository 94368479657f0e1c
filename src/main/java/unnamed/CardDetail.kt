package unnamed

data class CardDetail(
    val itemList: List<Any>? = null,
) {
    // 머니 카드 화면이 같은 목록을 읽는 이름
    fun getItems(): List<Any>? = itemList
}

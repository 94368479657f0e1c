package mvvm.poc.moremenu.model

/**
 * 검색 / 최근검색 공통 data class
 */
data class SearchRecentRecommend(
    val menuName: String = "",              // 표시될 메뉴 이름
    val viewType: ItemViewType = ItemViewType.FLEXBOX,  // 아이템뷰 구분
    val searchType: ItemSearchType = ItemSearchType.RECOMMEND,  // 추천검색 - 최근검색 구분
    val position: Int = 0
) {
    /**
     * 최근검색 삭제버튼 visible 처리
     */
    fun isVisibilityDeleteButton() = searchType == ItemSearchType.RECENT
}

package mvvm.poc.moremenu.model

/**
 * 더보기 메뉴 검색 / 최근검색 표시 enum class
 */
enum class ItemViewType(val typeInt: Int) {
    TITLE(0), // 타이틀
    /**
     * FLEXBOX, not TITLE, is the default viewType of SearchRecentRecommend.
     */
    FLEXBOX(1) // 검색어 표시
}

package mvvm.poc.moremenu.model

/**
 * 더보기 메뉴 검색 / 최근검색 표시 enum class
 */
enum class ItemSearchType {
    /**
     * RECENT is the only type that shows the delete button.
     */
    RECENT, // 최근검색
    RECOMMEND, // 추천검색
}

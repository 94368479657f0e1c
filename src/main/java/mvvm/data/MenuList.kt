package mvvm.data

data class MenuList(
    var code: String = "",
    // 일반 메뉴
    var menuList: List<MenuData> = listOf(),
    // 집합 검색 메뉴
    var searchList: List<MenuData> = listOf(),
    // 고정 검색 메뉴
    var searchFixList: List<MenuData> = listOf(),
    // 집합 검색 추천 검색어
    var recommandList: List<String> = listOf()
) {
    /**
     * The code field is ignored; the list counts as empty only when all four lists are.
     */
    fun isEmpty(): Boolean =
        menuList.isEmpty() && searchList.isEmpty() && searchFixList.isEmpty() && recommandList.isEmpty()

    /**
     * Gathers only the dtlList children of menuList entries, leaving out the entries themselves
     * and both search lists.
     */
    fun getAllItem() = mutableListOf<MenuData>().also {
            menuList.map { o -> it.addAll(o.dtlList) }
    }
}

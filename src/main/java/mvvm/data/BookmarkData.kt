/*
 * A mutable bookmark record combining list-position and selection state with string menu
 * attributes and nested MenuData lists, plus an emoji label derived from emjCd.
 */
package mvvm.data

/**
 * Every property has a default, so it can be built with no arguments; equality covers all
 * constructor properties, including the nested lists.
 */
data class BookmarkData(
        var flatPosition: Int = 0,
        var isSelectionItem: Boolean = false,
        var isSelected: Boolean = false,
        var name: String = "",
        var position: Int = 0,
        var respArr: MenuData = MenuData(),
        var sectionPosition: Int = 0,
        var viewType: Int  = 1,
        var menuId: String = "",
        var urnkMenuId: String = "",
        var thrkMenuId: String = "",
        var menuSeqVal: String = "",
        var menuDpthVal: String = "",
        var menuNm: String = "",
        var scrnDvVal: String = "",
        var loginYn: String = "",
        var chnlDvCd: String = "",
        var reqVal: String = "",
        var menuCallVal: String = "",
        var menuDvCd: String = "",
        var rltnSrchCtnt: String = "",
        var badgeDvCd: String = "",
        var bulletVer: String = "",
        var depthFullNm: String = "",
        var dtlList: List<MenuData> = emptyList(),
        var dtlBtn: List<MenuData> = emptyList(),
        var dtlBblGrid: List<MenuData> = emptyList(),
        var dtlSwip: List<MenuData> = emptyList(),
        var emjCd: String? = "",
)
{
    /**
     * Recomputed on each read: a null or empty emjCd gives "", otherwise it is prefixed, so "A1"
     * becomes "U+A1".
     */
    val emoji:String get() = if(emjCd.isNullOrEmpty()) "" else "U+" + emjCd
}

package kvp.jjy.MispAndroid320.poc.utilities

import kvp.jjy.MispAndroid320.poc.info.CardListInfo

/**
 * 카드 목록 도우미: 카드 순서, 중복 제거, ArrayList 로 바꾸기.
 */
object ListUtil3 {

    /** 사용자가 정한 카드 순서(카드 코드, 처음 나온 순서대로 한 번씩) */
    @JvmStatic
    fun getCardOrderList(): ArrayList<String> =
        ArrayList(CardListInfo.getInstance().quataZaCards.orEmpty().mapNotNull { it.getCardCode() }.distinct())

    /** 처음 나온 것만 남기고 같은 값을 지운다(순서 유지). */
    @JvmStatic
    fun clearDuplicates(list: ArrayList<String>) {
        val kept = LinkedHashSet(list)
        list.clear()
        list.addAll(kept)
    }

    @JvmStatic
    fun <T> toArrayList(list: List<T>?): ArrayList<T> = if (list is ArrayList<T>) list else ArrayList(list.orEmpty())
}

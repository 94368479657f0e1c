package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo

/**
 * 페이북 회원 카드 목록. PayBoocInfo.loadCardList 가 받아 온 목록을 그대로 보여 준다.
 */
class CardListViewModel : ViewModel() {
    val cardList: LiveData<List<PayBoocCardInfo>>
        get() = PayBoocInfo.quatazaCards
}

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo

/**
 * 결제에 쓸 페이북 카드 목록(PayBoocInfo.loadCardList 가 채운다).
 */
class QuatazaCardViewModel : ViewModel() {
    private val cardList: LiveData<ArrayList<PayBoocCardInfo>> = PayBoocInfo.quatazaCards.map { ArrayList(it) }

    fun getCardList(): LiveData<ArrayList<PayBoocCardInfo>> = cardList
}

class QuatazaCardViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = QuatazaCardViewModel() as T
}

package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import mvvm.data.QuatazaMoneyInfo;

/**
 * State of the home cards: the member's ISP cards and the selected one, the money account and
 * the open-pay flags.
 */
public class HomeViewModel extends ViewModel {
    private final MutableLiveData<String> quatazaMoneyStCd = new MutableLiveData<>();
    private final MutableLiveData<QuatazaMoneyInfo> quatazaMoneyInfo = new MutableLiveData<>();
    private final MutableLiveData<List<IspCertData>> cardList = new MutableLiveData<>();
    private final MutableLiveData<Integer> position = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> showUserInfo = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isShowOpenPayHistoryBubble = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isPossessOpenPayCard = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isHistoryToFirstPage = new MutableLiveData<>(false);

    public MutableLiveData<String> getQuatazaMoneyStCd() {
        return quatazaMoneyStCd;
    }

    public MutableLiveData<QuatazaMoneyInfo> getQuatazaMoneyInfo() {
        return quatazaMoneyInfo;
    }

    public MutableLiveData<List<IspCertData>> getCardList() {
        return cardList;
    }

    /** The same card list, as the widget reads it. */
    public MutableLiveData<List<IspCertData>> getIspCertList() {
        return cardList;
    }

    /** Index of the selected card in the card list. */
    public MutableLiveData<Integer> getPosition() {
        return position;
    }

    public MutableLiveData<Boolean> getShowUserInfo() {
        return showUserInfo;
    }

    public MutableLiveData<Boolean> getIsShowOpenPayHistoryBubble() {
        return isShowOpenPayHistoryBubble;
    }

    public MutableLiveData<Boolean> getIsPossessOpenPayCard() {
        return isPossessOpenPayCard;
    }

    public MutableLiveData<Boolean> getIsHistoryToFirstPage() {
        return isHistoryToFirstPage;
    }
}

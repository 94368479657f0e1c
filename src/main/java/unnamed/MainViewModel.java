package unnamed;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import mvvm.data.CmnBnrData;

/**
 * State of the home screen the home bindings read: card ownership, the recent history and the
 * home banners.
 */
public class MainViewModel extends ViewModel {
    private final MutableLiveData<Boolean> isCardHld = new MutableLiveData<>(false);
    private final BannerListLiveData<List<HistoryItem>> historyData = new BannerListLiveData<>();
    private final ObservableField<Boolean> isScrolled = new ObservableField<>(false);
    private final MutableLiveData<CmnBnrData> homeNoCardBnr = new MutableLiveData<>();
    private final BannerListLiveData<List<CmnBnrData>> homeFinanceBnr = new BannerListLiveData<>();
    private final MutableLiveData<Boolean> isLoadedBaroCard = new MutableLiveData<>(false);
    private final BannerListLiveData<List<CmnBnrData>> homeSlideBnr = new BannerListLiveData<>();

    public MutableLiveData<Boolean> getIsCardHld() {
        return isCardHld;
    }

    public BannerListLiveData<List<HistoryItem>> getHistoryData() {
        return historyData;
    }

    public ObservableField<Boolean> getIsScrolled() {
        return isScrolled;
    }

    public MutableLiveData<CmnBnrData> getHomeNoCardBnr() {
        return homeNoCardBnr;
    }

    public BannerListLiveData<List<CmnBnrData>> getHomeFinanceBnr() {
        return homeFinanceBnr;
    }

    public MutableLiveData<Boolean> getIsLoadedBaroCard() {
        return isLoadedBaroCard;
    }

    /** The home slide banners (homeSlideBnr). */
    public BannerListLiveData<List<CmnBnrData>> getBannerList() {
        return homeSlideBnr;
    }
}

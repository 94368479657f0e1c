package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

/**
 * The history panel's binding adapters; the list work is BindingAdapters'.
 */
public final class HistoryBindingAdapter {

    private HistoryBindingAdapter() {
    }

    public static void bindHistoryItems(RecyclerView view, FragmentActivity activity, List<HistoryItem> items, boolean simple) {
        BindingAdapters.bindHistoryItems(view, activity, items, simple);
    }

    public static void bindCardItems(RecyclerView view, List<IspCertData> cards, MainViewModel viewModel) {
        BindingAdapters.bindCardItems(view, cards, viewModel);
    }

    public static void bindHistoryGroup(Group group, MainViewModel viewModel, List<HistoryItem> items, Boolean isShowHistory, Boolean isCardHld) {
        BindingAdapters.bindHistoryGroup(group, viewModel, items, isShowHistory, isCardHld);
    }

    /** The card list layout shows while the member holds cards. */
    public static void bindCardLayout(View view, List<IspCertData> cards) {
        BindingAdapters.setVisible(view, cards != null && !cards.isEmpty());
    }
}

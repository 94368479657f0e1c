package unnamed;

import android.view.View;

/**
 * The home screen's handler for the clicks of the history panel (main_home_history_quataza).
 */
public interface HistoryView {
    void onBannerClick(View view);

    void onCardClick(View view);

    void onRowClick(View view);

    void onDetailClick(View view);

    void onMoreClick(View view);
}

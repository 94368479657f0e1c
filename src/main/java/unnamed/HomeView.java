package unnamed;

import android.view.View;

/**
 * The simple home screen's handler for the clicks of its history panel.
 */
public interface HomeView {
    void onHistoryClick(View view);

    void onHistoryAction(View view);
}

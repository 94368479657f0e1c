package unnamed;

import android.view.View;

/**
 * Click listener the home bindings make for a click expression on the HistoryView: it calls onMoreClick on the
 * bound HistoryView.
 */
public class HistoryMoreClickListener implements View.OnClickListener {
    private HistoryView value;

    public HistoryMoreClickListener setValue(HistoryView value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.value.onMoreClick(arg0);
    }
}

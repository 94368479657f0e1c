package unnamed;

import android.view.View;

/**
 * Click listener the home bindings make for a click expression on the HistoryView: it calls onDetailClick on the
 * bound HistoryView.
 */
public class HistoryDetailClickListener implements View.OnClickListener {
    private HistoryView value;

    public HistoryDetailClickListener setValue(HistoryView value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.value.onDetailClick(arg0);
    }
}

package unnamed;

import android.view.View;

/**
 * Click listener the home bindings make for a click expression on the HistoryView: it calls onBannerClick on the
 * bound HistoryView.
 */
public class HistoryBannerClickListener implements View.OnClickListener {
    private HistoryView value;

    public HistoryBannerClickListener setValue(HistoryView value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.value.onBannerClick(arg0);
    }
}

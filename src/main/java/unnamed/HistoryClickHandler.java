package unnamed;

import android.view.View;

/**
 * Click listener the home bindings make for a click expression on the HomeView: it calls onHistoryClick on the
 * bound HomeView.
 */
public class HistoryClickHandler implements View.OnClickListener {
    private HomeView value;

    public HistoryClickHandler setValue(HomeView value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.value.onHistoryClick(arg0);
    }
}

package unnamed;

import android.view.View;

/**
 * Click listener the home bindings make for a click expression on the HomeView: it calls onHistoryAction on the
 * bound HomeView.
 */
public class HistoryActionHandler implements View.OnClickListener {
    private HomeView value;

    public HistoryActionHandler setValue(HomeView value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.value.onHistoryAction(arg0);
    }
}

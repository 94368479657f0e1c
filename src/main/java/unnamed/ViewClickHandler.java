package unnamed;

import android.view.View;

/**
 * Click listener the home bindings make for a click expression on the AppConfig: it calls onClick on the
 * bound AppConfig.
 */
public class ViewClickHandler implements View.OnClickListener {
    private AppConfig value;

    public ViewClickHandler setValue(AppConfig value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.value.onClick(arg0);
    }
}

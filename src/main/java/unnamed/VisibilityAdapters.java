package unnamed;

import android.view.View;

/**
 * Visibility adapter of the simple home history; the same rule as BindingAdapters.setVisible.
 */
public final class VisibilityAdapters {

    private VisibilityAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        BindingAdapters.setVisible(view, visible);
    }
}

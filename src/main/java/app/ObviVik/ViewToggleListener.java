package app.ObviVik;

import android.view.View;

// Define a callback interface for the listener
public interface ViewToggleListener {
    /**
     * Implementations receive the affected view and a visibility flag, and return nothing.
     */
    void onToggle(View view, boolean isVisible);
}

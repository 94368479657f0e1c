/*
 * Contract for reporting a clicked view to whoever implements onViewClicked.
 */
package app.ObviVik;

import android.view.View;

public interface ViewClickCallback {
    public void onViewClicked(View view);
}

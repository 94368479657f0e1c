/*
 * Swallows long presses on a view by reporting them as handled, with no other action.
 */
package app.ObviVik;

import android.view.View;

public class ConsumeLongClickListener implements View.OnLongClickListener {

    public final CardDetailFragment owner;

    public ConsumeLongClickListener(CardDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}

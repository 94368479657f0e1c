package app.ObviVik;

import android.view.View;

/**
 * Marks a push item and asks for delete confirmation.
 */
public class PushDeleteClickListener implements android.view.View.OnClickListener {
    public final CardListOwner owner;
    public final int position;

    public PushDeleteClickListener(CardListOwner owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Set isValid = true for selected item and show confirm dialog
        ((PushItem) CardListOwner.getItems(owner).get(position)).isValid = true;
        PushListFragment.showConfirmDialog(owner.fragment,
                owner.fragment.getResources().getString(R.string.push_delete_ask_popup_title),
                owner.fragment.getResources().getString(R.string.push_delete_ask_popup_msg),
                owner.fragment.itemDeleteListener);
    }
}

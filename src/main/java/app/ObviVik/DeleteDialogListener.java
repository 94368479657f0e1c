/*
 * Handles the two buttons of the push delete dialog of a PushListFragment. Check removes the first
 * item whose isValid flag is set and deletes its stored file, named by the item's timestamp,
 * through the push database; it then refreshes the adapter and the count label. Cancel clears that
 * flag on the first flagged item instead. Both buttons close the dialog.
 */
package app.ObviVik;

import android.view.View;

public class DeleteDialogListener implements View.OnClickListener
{
    public final PushListFragment fragment;

    public DeleteDialogListener(PushListFragment pushListFragment)
    {
        this.fragment = pushListFragment;
    }

    @Override
    public void onClick(View view)
    {
        int i = 0;
        if (view.getId() == R.id.btn_check)
        {
            // deletes the first selected push item
            int i2 = 0;
            while (i2 < PushListFragment.getItems(this.fragment).size())
            {
                if (((PushItem) PushListFragment.getItems(this.fragment).get(i)).isValid)
                {
                    PushListFragment.getPushDb(this.fragment).deleteFile(Long.toString(((PushItem) PushListFragment.getItems(this.fragment).get(i)).timestamp));
                    // Removal comes after the file delete, since the file name is read from this
                    // list entry.
                    PushListFragment.getItems(this.fragment).remove(i);
                    break;
                }
                // i2 and i move together, so the loop walks index i from 0 upward; e.g. with flags
                // [false, true] it stops at i = 1.
                i2 = i + 1;
                i = i2;
            }
            // Runs even when no item was flagged, so the count text is always redrawn from the
            // current list size.
            PushListFragment.getAdapter(this.fragment).notifyDataSetChanged();
            PushListFragment.getCountView(this.fragment).setText(String.valueOf(PushListFragment.getItems(this.fragment).size()));
            PushListFragment.getDialog(this.fragment).dismiss();
        }
        else if (view.getId() == R.id.btn_cancel)
        {
            while (i < PushListFragment.getItems(this.fragment).size())
            {
                if (((PushItem) PushListFragment.getItems(this.fragment).get(i)).isValid)
                {
                    ((PushItem) PushListFragment.getItems(this.fragment).get(i)).isValid = false;
                    // Only the first flagged item is cleared; any later flagged items keep their
                    // flag.
                    break;
                }
                i++;
            }
            PushListFragment.getDialog(this.fragment).dismiss();
        }
    }
}

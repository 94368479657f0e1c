/*
 * Handles the two buttons of the push-notice confirmation dialog. The confirm button deletes every
 * marked notice's file and list entry, refreshes the list and count, then closes the dialog. The
 * cancel button clears the mark on every notice and closes the dialog. Clicks from any other view
 * id do nothing.
 */
package app.ObviVik;

import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
    public SelectionClickListener(PushNoticeFragment fragment) {
        adapterHolder = fragment;

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check) {
            for (int index = 0; index < PushNoticeFragment.getPushItems(adapterHolder).size(); index++) {
                // For each item with isValid true, the file named by its timestamp in decimal is
                // deleted, and then the item is removed.
                if (PushNoticeFragment.getPushItems(adapterHolder).get(index).isValid) {
                    PushNoticeFragment.getPushDatabase(adapterHolder).deleteFile(Long.toString(PushNoticeFragment.getPushItems(adapterHolder).get(index).timestamp));
                    // The post-decrement makes the loop re-examine this index. For example, with
                    // [A marked, B marked, C], A is removed at index 0 and the index returns to 0,
                    // so B (now at 0) is checked next.
                    PushNoticeFragment.getPushItems(adapterHolder).remove(index--);
                }
            }

            // The adapter and count are refreshed once after all removals. The count shows how
            // many items remain.
            PushNoticeFragment.getListAdapter(adapterHolder).notifyDataSetChanged();
            PushNoticeFragment.getCountText(adapterHolder).setText(String.valueOf(PushNoticeFragment.getPushItems(adapterHolder).size()));
            PushNoticeFragment.getConfirmDialog(adapterHolder).dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            // i sets the bound and index does the reads, and both grow by one each pass. The loop
            // therefore visits every item once.
            for (int i = 0, index = 0; i < PushNoticeFragment.getPushItems(adapterHolder).size(); index++) {
                PushNoticeFragment.getPushItems(adapterHolder).get(index).isValid = false;
                i++;
            }

            PushNoticeFragment.getConfirmDialog(adapterHolder).dismiss();
        }
    }

    public final PushNoticeFragment adapterHolder;
}

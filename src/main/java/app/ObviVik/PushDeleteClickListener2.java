/*
 * Created for one list row with that row's position. On click it sets the row's item flag, logs
 * the position, subject and issuer, and opens a delete confirmation dialog whose buttons go to the
 * owner's dismissListener.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

public class PushDeleteClickListener2 implements View.OnClickListener {
    public final PushListAdapter2 parent;
    public final int position;

    public PushDeleteClickListener2(PushListAdapter2 parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so it must still index the adapter's
        // list when the click arrives.
        PushItem item = (PushItem) PushListAdapter2.readItems(parent).get(position);
        // The flag is set before the dialog opens, so it is already set whatever the user then
        // chooses.
        item.isValid = true;

        Logger2.logError(PushNoticeFragment.getLogTag(parent.owner), SlidingActivityHelper.iiiiiiIIiiI("") +position);
        Logger2.logError(PushNoticeFragment.getLogTag(parent.owner), SecurityHelper.decode("") +((PushItem) PushListAdapter2.readItems(parent).get(position)).getSubject());
        Logger2.logError(PushNoticeFragment.getLogTag(parent.owner), SlidingActivityHelper.iiiiiiIIiiI("") +((PushItem) PushListAdapter2.readItems(parent).get(position)).getIssuer());

        // Title and message come from string resources, so they follow the device locale.
        String titleStr = parent.owner.getResources().getString(R.string.push_delete_ask_popup_title);
        String messageStr = parent.owner.getResources().getString(R.string.push_delete_ask_popup_msg);

        PushNoticeFragment.openConfirmDialog(parent.owner, titleStr, messageStr, parent.owner.dismissListener);
    }
}

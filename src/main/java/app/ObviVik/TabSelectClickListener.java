/*
 * Handles a tap on one certificate row. A chip card sets activity flag 14 to false. A prepared
 * item launches the tap-sign screen for a result. Any other item becomes the only selected entry.
 * pendingTitle is cleared in every case.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class TabSelectClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CardCertificate item;
    public final int position;

    public TabSelectClickListener(MispAndroid320 activity, CardCertificate item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (item.isChipCard()) {
            activity.setFlag(14, false);
        } else if (item.isPrepared()) {
            Intent intent = new Intent(activity, TapSignMainActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(67108864);
            intent.putExtra(SecurityHelper.decode(""),
                    app.ObviVik.encrypt.Number.unscramble(""));
            intent.putExtra(SecurityHelper.decode(""), activity.sessionToken);
            intent.putExtra(app.ObviVik.encrypt.Number.unscramble(""), activity.selectedKey);
            // The activity uses request code 403 to tell this result apart from the 402 that
            // TapSignClickListener4 uses.
            activity.startActivityForResult(intent, 403);
        } else {
            // Every row is deselected first, so exactly one row stays selected afterwards.
            // position must be a valid index into cardList, or get throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < activity.cardList.size(); i++) {
                activity.cardList.get(i).setSelected(false);
            }
            activity.cardList.get(position).setSelected(true);
            activity.selectedIndex = position;
        }
        activity.pendingTitle = "";
    }
}

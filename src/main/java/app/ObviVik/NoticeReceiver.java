/*
 * Broadcast receiver for a card menu fragment. On a matching decoded action it turns a
 * notice-activity mode off, logs the fragment's card key and refreshes the push badge. The badge
 * shows only when the card identifier matches a decoded value and the push store counts a special
 * unread message; otherwise it is made invisible but keeps its space.
 */
package app.ObviVik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoticeReceiver extends BroadcastReceiver {

    public final CardMenuFragment cardMenuFragment;

    public NoticeReceiver(CardMenuFragment cardMenuFragment) {
        this.cardMenuFragment = cardMenuFragment;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (FontHelper.xorDecode("").equals(intent.getAction())) {
            // Passes mode 100, where the drawer's receiver passes 200.
            TranceKBAuthNoticeActivity.setModeActive(100, false);
            PushMessageStore oDatasource = new PushMessageStore(CardMenuFragment.getMainActivity(cardMenuFragment));
            Logger2.logError(CardMenuFragment.getTag(cardMenuFragment), new StringBuilder().insert(0, CryptoHelper.decodeString("")).append(CardMenuFragment.getCardKey(cardMenuFragment)).toString());
            // Leaves everything as it is when the badge view is null.
            if (CardMenuFragment.getPushBadge(cardMenuFragment) != null) {
                if (FontHelper.xorDecode("").equals(CardMenuFragment.getCardIdentifier(cardMenuFragment))) {
                    if (oDatasource.countUnreadSpecial() > 0) {
                        CardMenuFragment.getPushBadge(cardMenuFragment).setVisibility(0);
                    } else {
                        CardMenuFragment.getPushBadge(cardMenuFragment).setVisibility(4);
                    }
                } else {
                    CardMenuFragment.getPushBadge(cardMenuFragment).setVisibility(4);
                }
            }
        }
    }
}

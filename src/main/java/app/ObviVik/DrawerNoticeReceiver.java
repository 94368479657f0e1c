/*
 * Broadcast receiver bound to a navigation drawer fragment. When the intent action matches a
 * decoded name, it turns a notice-activity mode off, logs the fragment's company name and uses the
 * drawer's card logo as an unread badge. The logo is shown only when the selected company matches
 * a decoded value and the push message store counts at least one special unread message; otherwise
 * it is hidden.
 */
package app.ObviVik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ObviVik.encrypt.mUtil;
import app.ObviVik.newly.main.NavigationDrawerFragment;

public class DrawerNoticeReceiver extends BroadcastReceiver {

    public final NavigationDrawerFragment navigationDrawerFragment;

    public DrawerNoticeReceiver(NavigationDrawerFragment navigationDrawerFragment) {
        this.navigationDrawerFragment = navigationDrawerFragment;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mUtil.xorDecode("").equals(intent.getAction())) {
            TranceKBAuthNoticeActivity.setModeActive(200, false);
            // A new store is created on every matching broadcast, with the fragment's main
            // activity as its context.
            PushMessageStore oDatasource = new PushMessageStore(NavigationDrawerFragment.getMainActivity(navigationDrawerFragment));
            Logger2.logError(NavigationDrawerFragment.getTag(navigationDrawerFragment), new StringBuilder().insert(0, CryptoHelper.decodeString("")).append(NavigationDrawerFragment.getCompanyName(navigationDrawerFragment)).toString());
            // Leaves the badge alone when the logo view is null.
            if (NavigationDrawerFragment.getCardLogo(navigationDrawerFragment) != null) {
                if (mUtil.xorDecode("").equals(NavigationDrawerFragment.getSelectedCompany(navigationDrawerFragment))) {
                    if (oDatasource.countUnreadSpecial() > 0) {
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden logo still
                        // keeps its layout space.
                        NavigationDrawerFragment.getCardLogo(navigationDrawerFragment).setVisibility(0);
                    } else {
                        NavigationDrawerFragment.getCardLogo(navigationDrawerFragment).setVisibility(4);
                    }
                } else {
                    NavigationDrawerFragment.getCardLogo(navigationDrawerFragment).setVisibility(4);
                }
            }
        }
    }
}

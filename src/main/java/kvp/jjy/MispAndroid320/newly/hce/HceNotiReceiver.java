/*
 * Routes notification button broadcasts by an action string taken from the intent extras.
 * Depending on the action it resets the notifier, pages to the previous or next card, starts
 * HceNotiEventService, or re-shows the current card page. Each branch builds a fresh HceNotifier
 * for the receiving context.
 */
package kvp.jjy.MispAndroid320.newly.hce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ObviVik.CommonUtil2;
import app.ObviVik.ConfigEntry;
import app.ObviVik.HceNotifier;
import app.ObviVik.MispAndroid320;
import app.ObviVik.encrypt.IspPwdCrypto;

public class HceNotiReceiver extends BroadcastReceiver {
    public HceNotiReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getStringExtra(ConfigEntry.decode(""));
        // The card number defaults to 0 when the extra is absent, so paging without it shows card
        // -1 or card 1.
        int cardNo = intent.getIntExtra(IspPwdCrypto.getKey(""), 0);

        CommonUtil2.printDebug(ConfigEntry.decode(""), action);
        CommonUtil2.printDebugInt(IspPwdCrypto.getKey(""), cardNo);

        if (ConfigEntry.decode("").equals(action)) {
            new HceNotifier(context).reset();
        } else if (IspPwdCrypto.getKey("").equals(action)) {
            new HceNotifier(context).show(cardNo - 1, false);
        } else if (ConfigEntry.decode("").equals(action)) {
            new HceNotifier(context).show(cardNo + 1, false);
        } else if (IspPwdCrypto.getKey("").equals(action)) {
            // These two branches only start the service with a decoded action. The service then
            // decides whether to post its handler message.
            Intent notiEvtSvc = new Intent(context, HceNotiEventService.class);
            notiEvtSvc.setAction(ConfigEntry.decode(""));
            context.startService(notiEvtSvc);

        } else if (IspPwdCrypto.getKey("").equals(action)) {
            Intent notiEvtSvc = new Intent(context, HceNotiEventService.class);
            notiEvtSvc.setAction(ConfigEntry.decode(""));
            context.startService(notiEvtSvc);

        } else if (IspPwdCrypto.getKey("").equals(action)) {
            CommonUtil2.printDebugValue(ConfigEntry.decode(""), MispAndroid320.enabledFlag);
            // Only when the enabled flag is false is the current card page shown again and the
            // static event counter advanced.
            if (!MispAndroid320.enabledFlag) {
                new HceNotifier(context).show(HceNotifier.getCardPage(), false);
                HceNotifier.eventIndex++;
            }
        }
    }
}

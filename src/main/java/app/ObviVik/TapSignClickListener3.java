package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

/**
 * Handles a tap on the card at a fixed index in a MispAndroid320 list. A prepared card launches
 * TapSignMainActivity for a result, while an unprepared card becomes the only selected card
 * instead.
 */
public class TapSignClickListener3 implements View.OnClickListener {
    public final MispAndroid320 owner;
    public final CardCertificate card;
    public final int index;

    public TapSignClickListener3(final MispAndroid320 owner1, final CardCertificate card1, final int n) {
        this.owner = owner1;
        this.card = card1;
        this.index = n;
    }

    @Override
    public void onClick(final View view) {
        if (this.card.isPrepared()) {
            Logger2.logInfo(SessionState.xorString(""), PubCertData.decodeXor(""));
            final Intent intent = new Intent(this.owner, TapSignMainActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so if TapSignMainActivity already runs
            // in the task, the activities above it are finished.
            intent.setFlags(67108864);
            intent.putExtra(SessionState.xorString(""), PubCertData.decodeXor(""));
            intent.putExtra(SessionState.xorString(""), this.owner.launchArg);
            // The result comes back to the owner's onActivityResult under request code 401.
            this.owner.startActivityForResult(intent, 401);
            this.owner.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
            // Sliding stays off after this call; nothing in this method turns it back on.
            this.owner.slidingMenu.setSlidingEnabled(false);
        }
        else {
            // Clearing every card first leaves exactly one card selected; index must lie within
            // cards, or get throws.
            int n = 0;
            while (n < this.owner.cards.size()) {
                ((CardCertificate) this.owner.cards.get(n++)).setSelected(false);
            }
            this.owner.cards.get(this.index).setSelected(true);
            this.owner.selectedIndex = this.index;
        }
    }
}

/*
 * On click, loads the photo stored under the selected card's suffix and shows it full screen, or
 * shows a dialog with code 1 if loading reports failure.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import app.ObviVik.encrypt.ObjectStreamException;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class SecurityCardVerifyListener implements View.OnClickListener {

    public final Securitycard card;

    public SecurityCardVerifyListener(Securitycard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // selectedCardIndex must lie within cards, or get throws.
        if (Securitycard.loadPhotoFrom(card, card.cards.get(card.selectedCardIndex).suffix)) {
            card.showFullscreenPhoto();
        } else {
            card.showDialog(
                    Trance.xorDecode(""),
                    ObjectStreamException.unscramble(""),
                    1
            );
        }
    }
}

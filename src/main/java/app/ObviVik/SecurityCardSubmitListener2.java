package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 사진 카드 저장: 이름과 사진이 있어야 하며, 사진은 암호화해 파일로 두고 카드에는 파일 이름을 남긴다
public class SecurityCardSubmitListener2 implements View.OnClickListener {
    public final Securitycard card;
    public final InputMethodManager inputManager;
    public final EditText nameText;
    public final int mode;

    public SecurityCardSubmitListener2(Securitycard card, InputMethodManager inputManager, EditText nameText, int mode) {
        this.card = card;
        this.inputManager = inputManager;
        this.nameText = nameText;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        inputManager.hideSoftInputFromWindow(nameText.getWindowToken(), 0);
        String name = nameText.getText().toString();
        if (name.isEmpty() || card.photoBitmap == null) {
            card.showDialog(PrefsHelper.xorDecode(""), SessionState.xorString(""), 1);
            return;
        }
        String fileName = "securitycard_" + System.currentTimeMillis();
        if (!Securitycard.savePhotoTo(card, card.photoBitmap, fileName)) {
            card.showDialog(PrefsHelper.xorDecode(""), SessionState.xorString(""), 1);
            return;
        }
        EncodedMessage photoCard = new EncodedMessage(name, "", 0, null);
        photoCard.suffix = fileName;
        if (mode == 11) {
            Securitycard.deletePhotoFrom(card, card.cards.get(card.selectedCardIndex).suffix);
            card.cards.set(card.selectedCardIndex, photoCard);
        } else {
            card.cards.add(photoCard);
        }
        card.saveCardsWithCount();
        card.currentCard = new EncodedMessage();
        card.photoBitmap = null;
        card.showCardList(10);
    }
}

/*
 * Handles a choice in a card-length dialog. A new index is stored in cardLengthIndex, clears the
 * saved-input flag and resets the input label. The type label then shows the matching entry of
 * inputTypeLabels, and the dialog closes.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardChoiceListener implements DialogInterface.OnClickListener {
	public final Securitycard card;
	
	public SecurityCardChoiceListener(Securitycard card) {
		this.card = card;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int item) {
    	// 선택이 바뀌면 입력 상태를 초기화
    	if(card.cardLengthIndex != item) {
    		card.cardLengthIndex = item;
    		card.hasSavedInput = false;
    		card.cardInputLabel.setText(StringDecoder.decode(""));
    	}
    	
    	// This runs even when the choice is unchanged, so picking the current item again only
    	// refreshes the label and dismisses the dialog.
    	card.typeLabel.setText(card.inputTypeLabels[card.cardLengthIndex]);
    	
        dialog.dismiss();
    }
}

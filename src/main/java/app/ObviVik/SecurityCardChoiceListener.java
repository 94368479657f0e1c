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
    	if(card.selectedIndex != item) {
    		card.selectedIndex = item;
    		card.validated = false;
    		card.inputText.setText(StringDecoder.decode(""));
    	}
    	
    	card.selectionText.setText(card.choices[card.selectedIndex]);
    	
        dialog.dismiss();
    }
}

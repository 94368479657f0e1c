/*
 * Dialog click listener that takes no action for any button or item.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class NoOpClickListener implements DialogInterface.OnClickListener {
	public final Securitycard card;
	
	public NoOpClickListener(Securitycard card) {
		this.card = card;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 버튼을 눌러도 아무 동작을 하지 않음
	}
}

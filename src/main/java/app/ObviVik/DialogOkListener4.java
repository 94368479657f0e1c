package app.ObviVik;

import android.content.DialogInterface;

public class DialogOkListener4 implements DialogInterface.OnClickListener {
	public final SecurityCardSubmitListener2 listener;
	public DialogOkListener4(SecurityCardSubmitListener2 listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(null);
	}
}

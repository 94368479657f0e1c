package app.ObviVik;

import android.content.DialogInterface;

public class DialogOkListener2 implements DialogInterface.OnClickListener{

	public final ResultHandler2 handler;
	
	public DialogOkListener2(ResultHandler2 resultHandler2) {
		handler = resultHandler2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(MispAndroid320.isSessionValid(handler.activity))
			handler.activity.finishFlow();
		else
			MispAndroid320.restartMainFlow(handler.activity);
	}

}

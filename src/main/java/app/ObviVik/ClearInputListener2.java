/*
 * On click, sends the activity a showMessage request, sets its resultCode to 12 and its resultText
 * to empty, and then clears the given TextView.
 */
package app.ObviVik;

import android.view.View;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class ClearInputListener2 implements View.OnClickListener {

    public final MispAndroid320 owner;
    public final TextView resultView;

	public ClearInputListener2(MispAndroid320 activity, TextView resultView) {
		
		this.owner = activity;
		this.resultView = resultView;
	}
    

	@Override
	public void onClick(View view) {
		
		this.owner.showMessage(4, 1, SpeechReportSender.decodeXorString(""), HttpURLCon.decodeXor(""), 2, SpeechReportSender.decodeXorString(""), 2, "");
		// The result values are written to the activity, not to this listener, so they remain
		// after the view is cleared.
		this.owner.resultCode = 12;
		this.owner.resultText = "";
		this.resultView.setText("");
	}
	
};

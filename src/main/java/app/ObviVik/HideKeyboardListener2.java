/*
 * A click listener that hides the soft keyboard, using the window token of the view returned by
 * MispAndroid320.getInputView for the stored activity; flag 0 requests no special hide behaviour.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardListener2 implements View.OnClickListener {
	public final MispAndroid320 actionActivity;
	public final InputMethodManager inputMethodManager;

	public HideKeyboardListener2(MispAndroid320 activity, InputMethodManager inputMethodManager) {
		this.actionActivity = activity;
		this.inputMethodManager = inputMethodManager;
	}

	@Override
    public void onClick(View v)
    {
		inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getInputView(actionActivity).getWindowToken(), 0);
    }
}

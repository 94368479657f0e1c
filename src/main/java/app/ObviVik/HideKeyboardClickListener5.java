/*
 * Hides the soft keyboard when the bound view is clicked, using the window token of the given
 * EditText to tell the InputMethodManager which window's input to close.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideKeyboardClickListener5 implements View.OnClickListener {
  public final InputMethodManager inputMethodManager;
  
  public final MispAndroid320 activity;
  
  public final EditText editText;
  
  public HideKeyboardClickListener5(MispAndroid320 paramObviVik, InputMethodManager paramInputMethodManager, EditText paramEditText) {
    this.activity = paramObviVik;
    this.inputMethodManager = paramInputMethodManager;
    this.editText = paramEditText;
  }
  
  @Override
  public void onClick(View paramView) {
    // Flag 0 places no restriction, so the keyboard hides even if the user opened it explicitly.
    this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
  }
}

package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class HideKeyboardClickListener3 implements View.OnClickListener {
   public final Securitycard card;
   public final InputMethodManager inputManager;
   public final EditText inputField;

   public HideKeyboardClickListener3(Securitycard arg1, InputMethodManager arg2, EditText arg3) {
      this.card = arg1;
      this.inputManager = arg2;
      this.inputField = arg3;
   }

   @Override
   public void onClick(View arg1) {
      this.inputManager.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
   }
}

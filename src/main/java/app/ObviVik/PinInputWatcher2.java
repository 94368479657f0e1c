/*
 * Hides the soft keyboard once the PIN field of an AppLockPasswordFragment holds four characters,
 * using the fragment's input method manager and the window token of its password edit view; the
 * other two TextWatcher callbacks do nothing.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;

public class PinInputWatcher2 implements TextWatcher {
   public final AppLockPasswordFragment pinEntry;

   public PinInputWatcher2(AppLockPasswordFragment passwordFragment) {
      pinEntry = passwordFragment;
   }

   @Override
   public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
   }

   @Override
   public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      // Runs on every change but acts only when the new text is exactly four characters long;
      // shorter or longer text leaves the keyboard as it is.
      if (charSequence.length() == 4) {
         AppLockPasswordFragment.getInputMethodManager(pinEntry).hideSoftInputFromWindow(AppLockPasswordFragment.getPasswordCheckEdit(pinEntry).getWindowToken(), 0);
      }
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }
}

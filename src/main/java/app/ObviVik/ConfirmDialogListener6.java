package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener6 implements DialogInterface.OnClickListener {
   public final certCopy activity;
   public final String expectedValue;
   public ConfirmDialogListener6(certCopy arg1, String arg2) {
      this.activity = arg1;
      this.expectedValue = arg2;
   }
   @Override
   public void onClick(DialogInterface dialogInterface, int selectedValue) {
      if(android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(this.expectedValue)) {
         this.activity.setResult(-1, this.activity.launchIntent);
         this.activity.finish();
      }
   }
}

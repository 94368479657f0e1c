package app.ObviVik;

import android.content.DialogInterface;

public class NoOpDialogListener3 implements DialogInterface.OnClickListener {
   public final MispWebViewClient2 activity;
   public NoOpDialogListener3(MispWebViewClient2 arg1) {
      this.activity = arg1;
   }
   @Override
   public void onClick(DialogInterface dialogInterface, int selectedValue) {}
}

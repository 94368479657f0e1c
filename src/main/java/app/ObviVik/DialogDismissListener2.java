/*
 * Forwards the positive click of a dialog to the fragment held by the given web-view client,
 * whatever dialog or button index fired it.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {
   public final DrawerWebViewClient client;

   public DialogDismissListener2(DrawerWebViewClient drawerWebViewClient) {
      this.client = drawerWebViewClient;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      this.client.fragment.onDialogConfirmed();
   }
}

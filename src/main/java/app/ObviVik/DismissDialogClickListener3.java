/*
 * Closes the MispDialog2 when either its confirm or cancel button is clicked; both branches act
 * the same, and clicks from any other view id leave the dialog open.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MispDialog2;

public class DismissDialogClickListener3 implements View.OnClickListener {
  public final MispDialog2 dialog;
  
  public DismissDialogClickListener3(MispDialog2 paramMispDialog2) {
    this.dialog = paramMispDialog2;
  }
  
  @Override
  public void onClick(View paramView) {
    if (paramView.getId() == R.id.btn_check) {
      this.dialog.dismiss();
    } else if (paramView.getId() == R.id.btn_cancel) {
      this.dialog.dismiss();
    } 
  }
}

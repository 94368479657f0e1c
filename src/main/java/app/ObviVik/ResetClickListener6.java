/*
 * Resets an OCR serial dialog on click by hiding its serial button (visibility 8 is View.GONE) and
 * writing the current session's label back into the serial text view.
 */
package app.ObviVik;

import android.view.View;

public class ResetClickListener6 implements View.OnClickListener {
   public final OcrSerialDialog owner;
   public final ListDialog issueRecord;

   public ResetClickListener6(OcrSerialDialog owner, ListDialog issueRecord) {
      this.owner = owner;
      this.issueRecord = issueRecord;
   }

   @Override
   public void onClick(View view) {
      OcrSerialDialog.getSerialButton(this.owner).setVisibility(8);
      OcrSerialDialog.getSerialView(this.owner).setText(OcrSerialDialog.getSession(this.owner).getLabel());
   }
}

/*
 * Checks the activity's PIN before submitting: a null PIN or any length other than six shows a
 * message dialog with one neutral button and no handler, and otherwise submitPin runs.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.CardListView;

public class PinSubmitListener implements View.OnClickListener {
   public final MispAndroid320 activity;

   public PinSubmitListener(MispAndroid320 obviVik) {
      this.activity = obviVik;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.pinCode == null || this.activity.pinCode.length() != 6) {
         MessageDialog dialog = new MessageDialog(this.activity, CardListView.xorDecode(""), StringDecoder.decode(""), false);
         dialog.addNeutralButton(CardListView.xorDecode(""), null);
         dialog.show();
      } else {
         this.activity.submitPin();
      }

   }
}

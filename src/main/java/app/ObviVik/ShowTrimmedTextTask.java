/*
 * Sets the info text of holder.activity to a fixed prefix followed by its inputText, with
 * surrounding whitespace trimmed.
 */
package app.ObviVik;

import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class ShowTrimmedTextTask implements Runnable {
   public final ConfirmClickListener6 holder;

   public ShowTrimmedTextTask(ConfirmClickListener6 task) {
      holder = task;
   }

   @Override
   public void run() {
      String textMessage = WebViewClientImpl.xorDecode("") + holder.activity.inputText.trim();
      holder.activity.setInfo(MispTextStyles.decode(""), textMessage);
   }
}

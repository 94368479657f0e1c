/*
 * Handles messages for MispAndroid320, and the step passed at construction fixes what each message
 * does. A what of 0 performs the step: step 1 maps currentAction to a pendingState and dispatches
 * it, step 2 checks a stored flag before advancing, and step 3 advances directly. A what of 1
 * shows the string carried in the message's data bundle. Any other what value does nothing except
 * the final MispAndroid320.onHandled(owner) call, which runs for every message.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class StepHandler extends Handler {
   public final MispAndroid320 owner;
   public final int step;

   public StepHandler(MispAndroid320 mainFrame, int idx) {
      owner = mainFrame;
      step = idx;
   }

   @Override
   public void handleMessage(Message message) {
      if (message.what == 0) {
         switch (step) {
            // currentAction is compared against the known actions in order and the first match
            // wins; when none match, a request is started instead of a dispatch.
            case 1:
               if (Common.base64Decode("").equals(owner.currentAction)) {
                  owner.pendingState = 0;
                  owner.dispatchState();
               } else if (CommonKeys.xorKey("").equals(owner.currentAction)) {
                  owner.pendingState = 1;
                  owner.dispatchState();
               } else if (Common.base64Decode("").equals(owner.currentAction)) {
                  owner.pendingState = 5;
                  owner.dispatchState();
               } else if (CommonKeys.xorKey("").equals(owner.currentAction)) {
                  owner.pendingState = 3;
                  owner.dispatchState();
               } else if (Common.base64Decode("").equals(owner.currentAction)) {
                  owner.pendingState = 4;
                  owner.dispatchState();
               } else if ((!CommonKeys.xorKey("").equals(owner.currentAction)) && (!Common.base64Decode("").equals(owner.currentAction))) {
                  owner.startRequest(CommonKeys.xorKey(""), "", "");
               } else {
                  owner.pendingState = 0;
                  owner.dispatchState();
               }

               // Runs after every branch, including the request branch, where pendingState is not
               // changed, so lastState takes whatever value pendingState already held.
               owner.lastState = owner.pendingState;
               break;
            case 2:
               PrefStore sh = new PrefStore(MispAndroid320.getContext(owner), Common.base64Decode(""));
               // Error 14 replaces stage 1 only when lastAction matches and the stored flag is
               // absent or false; in every other case the handler advances to stage 1.
               if (CommonKeys.xorKey("").equals(owner.lastAction) && !sh.getBoolean(Common.base64Decode(""), false)) {
                  owner.reportError(14);
               } else {
                  owner.advanceStage(1);
               }
               break;
            case 3:
               owner.advanceStage(0);
               break;
         }
      } else if (message.what == 1) {
         owner.showMessage(CommonKeys.xorKey(""), message.getData().getString(Common.base64Decode("")), CommonKeys.xorKey(""), "", 10);
      }

      MispAndroid320.onHandled(owner);
   }
}

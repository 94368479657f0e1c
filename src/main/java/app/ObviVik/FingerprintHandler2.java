/*
 * Turns fingerprint-service messages into logging and callbacks on a FingerprintProc, reaching
 * that object's state only through its static accessors. Codes 4096 to 4099 only log, and 4098
 * also pushes a progress update. Code 4100 carries a result code in arg1. A zero result ends the
 * session as a success. Code 23 restarts scanning. Any other code counts as a failed attempt:
 * scanning is retried until the maximum is reached, and then the service is stopped and an error
 * is shown.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.ObviVik.encrypt.mUtil;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintInfo;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintHandler2 extends Handler {
   public final FingerprintProc fingerprintProc;

   public FingerprintHandler2(FingerprintProc fingerprintProc) {
      this.fingerprintProc = fingerprintProc;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 4096:
         Logger3.logInfo(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), mUtil.xorDecode(""));
         break;
      case 4097:
         Logger3.logInfo(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), mUtil.xorDecode(""));
         break;
      case 4098:
         Logger3.logInfo(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), mUtil.xorDecode(""));
         FingerprintProc.getCallback(this.fingerprintProc).onProgressUpdate();
         break;
      case 4099:
         Logger3.logInfo(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), mUtil.xorDecode(""));
         break;
      case 4100:
         // arg1 holds the verification result code
         Logger3.logInfo(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), mUtil.xorDecode("") + message.arg1);
         // onFinish runs for every 4100 message before arg1 is examined, so the callback is told
         // of completion even when a retry follows.
         FingerprintProc.getCallback(this.fingerprintProc).onFinish();
         if(message.arg1 == 0) {
            Logger3.logInfo(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), mUtil.xorDecode(""));
            // On success the service is stopped and the attempt counter is zeroed before either
            // branch runs.
            FingerprintProc.stopFingerprintService(this.fingerprintProc);
            FingerprintProc.setAttemptCount(this.fingerprintProc, 0);
            // With the dialog flag set, root use is switched on and fingerprint use switched off
            // for the activity. A type-1 request is then sent with the card's unique key and empty
            // trailing fields, a toast is shown and the activity is finished.
            if(FingerprintProc.getDialogEnabled(this.fingerprintProc)) {
               FingerprintInfo.getInstance().setRootEnabled(FingerprintProc.getActivity(this.fingerprintProc), true);
               FingerprintInfo.getInstance().setFingerprintEnabled(FingerprintProc.getActivity(this.fingerprintProc), false);
               FingerprintProc.buildAndSendRequest(this.fingerprintProc, 1, FingerprintProc.getIspCert(this.fingerprintProc).getCardUniqKey(), com.google.android.gms.play_services.R.iiiiiiIIiiI(""), "", "", "");
               Toast.makeText(FingerprintProc.getActivity(this.fingerprintProc), mUtil.xorDecode(""), 0).show();
               FingerprintProc.getActivity(this.fingerprintProc).finish();
            } else {
               FingerprintProc.unregisterFingerprint(this.fingerprintProc);
               FingerprintProc.notifyVerifyReady(this.fingerprintProc);
            }
         } else if(message.arg1 == 23) {
            Logger3.logInfo(com.google.android.gms.play_services.R.iiiiiiIIiiI(""), mUtil.xorDecode(""));
            FingerprintProc.stopFingerprintScan(this.fingerprintProc);
            FingerprintProc.startFingerprintService(this.fingerprintProc);
         } else {
            // The count rises before the callback, so the callback sees the new value. With a
            // maximum of 3: 0 to 1 and 1 to 2 both retry, while 2 to 3 fails the 3 < 3 test and
            // ends the session.
            FingerprintProc.incrementAttemptCount(this.fingerprintProc);
            FingerprintProc.getCallback(this.fingerprintProc).onProgressUpdate(FingerprintProc.getAttemptCount(this.fingerprintProc), FingerprintProc.getDialogEnabled(this.fingerprintProc));
            if(FingerprintProc.getAttemptCount(this.fingerprintProc) < FingerprintProc.getMaxAttempts(this.fingerprintProc)) {
               FingerprintProc.stopFingerprintScan(this.fingerprintProc);
               FingerprintProc.startFingerprintService(this.fingerprintProc);
            } else {
               FingerprintProc.stopFingerprintService(this.fingerprintProc);
               if(FingerprintProc.getDialogEnabled(this.fingerprintProc)) {
                  FingerprintProc.showErrorAndReset(this.fingerprintProc, FingerprintProc.getIspCert(this.fingerprintProc).getCardUniqKey(), FingerprintProc.getActivity(this.fingerprintProc).getString(R.string.fingerprint_verify_fail_message_payment));
               } else {
                  // A non-cancelable notice whose only button uses 17039370, the value of
                  // android.R.string.ok, handled by a FingerprintFinishListener wrapping this
                  // handler.
                  AlertDialog.Builder builder = new AlertDialog.Builder(FingerprintProc.getActivity(this.fingerprintProc));
                  builder.setMessage(R.string.fingerprint_verify_fail_message_setting);
                  builder.setPositiveButton(17039370, new FingerprintFinishListener(this));
                  builder.setCancelable(false);
                  builder.setTitle(R.string.notice);
                  builder.show();
               }

               // The counter is zeroed after both failure branches, so a new session again gets
               // the full number of attempts.
               FingerprintProc.setAttemptCount(this.fingerprintProc, 0);
            }
         }
      }

   }
}

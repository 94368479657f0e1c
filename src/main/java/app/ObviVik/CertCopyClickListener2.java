/*
 * Opens the certificate-copy screen for a result with request code 601, passing the activity's
 * user id number and certificate directory as intent extras.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import app.ObviVik.encrypt.ObjectStreamException;
import app.ObviVik.encrypt.SHA1;

public class CertCopyClickListener2 implements View.OnClickListener {
   public final MispAndroid320 activity;

   public CertCopyClickListener2(MispAndroid320 obviVik) {
      this.activity = obviVik;
   }

   @Override
   public void onClick(View view) {
      // Both activity flags are raised before the launch and are not cleared here.
      this.activity.launchingSubActivity = true;
      this.activity.certCopyPending = true;
      Intent intent = new Intent(this.activity, certCopy.class);
      intent.putExtra(SHA1.unscramble(""), this.activity.userIdNumber);
      intent.putExtra(ObjectStreamException.unscramble(""), this.activity.certDirectory);
      this.activity.startActivityForResult(intent, 601);
   }
}

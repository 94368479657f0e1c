/*
 * Click listener that sets the owner's certCopyRequested flag and then starts the certCopy
 * activity for a result, passing the owner's copy data and copy option as extras.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class StartCertActivityClickListener implements View.OnClickListener {
    public final MispAndroid320 owner;


    public StartCertActivityClickListener(MispAndroid320 uim) {
        owner = uim;


    }

    @Override
    public void onClick(View v) {
        owner.certCopyRequested = true;
        Intent intent = new Intent(owner, certCopy.class);
        intent.putExtra(StringActions.decodeKey(""), owner.certCopyData);
        intent.putExtra(MyWebViewDialog.xorDecodeAlt(""), owner.certCopyOption);
        // Request code 18 is the value the owner's onActivityResult receives back when this
        // certCopy activity returns.
        owner.startActivityForResult(intent, 18);
    }
}

package app.ObviVik;

import android.content.Intent;
import android.view.View;

public class CertCopyClickListener implements View.OnClickListener {

    public final MispAndroid320 owner;

    public CertCopyClickListener(MispAndroid320 activity){
        owner = activity;
    }

    @Override
    public void onClick(View view) {

        owner.certCopyPending = true;

        Intent certCopyIntent = new Intent(owner, certCopy.class);
        certCopyIntent.putExtra(app.ObviVik.encrypt.Number.unscramble(""),
                owner.certCopyValue);

        owner.startActivityForResult(certCopyIntent, 14);

    }
}

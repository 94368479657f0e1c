package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class AddTapSignCertDialog extends Dialog {
    public final MispAndroid320 owner;

    public AddTapSignCertDialog(MispAndroid320 owner, Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.owner = owner;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.msgbox_add_new_tapsign_cert_with_img);
        TextView addButton = (TextView) findViewById(R.id.btnAddTapSign);
        TextView closeButton = (TextView) findViewById(R.id.btnClose);
        addButton.setOnClickListener(new TapSignLaunchListener2(this, owner));
        closeButton.setOnClickListener(new DismissClickListener7(this, owner));
    }
}

/*
 * Full-screen translucent dialog about changing the payment type. Its title names one of two
 * brands, chosen by the pay type passed in. The confirm and cancel buttons both report the clicked
 * view and the checkbox state to a toggle listener, and then the dialog closes.
 */
package app.ObviVik;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

public class PayTypeChangeDialog extends Dialog implements View.OnClickListener {
    private ViewToggleListener listener;
    private CheckBox checkBox;

    public PayTypeChangeDialog(Context context, String payType, ViewToggleListener viewToggleListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Must come before setContentView, because a Dialog throws if a window feature is
        // requested after its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = viewToggleListener;
        setContentView(R.layout.hce_paytype_change_dialog);
        findViewById(R.id.btn_check).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        CheckBox checkBox = (CheckBox) this.findViewById(R.id.checkBox1);
        this.checkBox = checkBox;
        TextView tv_dialog_title = (TextView) this.findViewById(R.id.tv_dialog_title);
        // Any pay type other than the decoded match, including one no branch expects, gets the
        // second brand's title.
        if (DetectionBuffers.decodeXorString("").equals(payType)) {
            tv_dialog_title.setText(context.getString(R.string.hce_paytype_dialog_title, context.getString(R.string.hce_brand_redpay)));
        } else {
            tv_dialog_title.setText(context.getString(R.string.hce_paytype_dialog_title, context.getString(R.string.hce_brand_bcpay)));

        }

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the listener tells confirm from cancel by the view
        // it receives; the dialog is dismissed in either case.
        this.listener.onToggle(v, checkBox.isChecked());
        this.dismiss();
    }
}

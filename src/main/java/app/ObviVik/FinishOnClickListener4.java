/*
 * Click handler that closes the payment-end activity it was built with by calling finish on it
 * whenever a view is clicked.
 */
package app.ObviVik;

import android.view.View;

public class FinishOnClickListener4 implements View.OnClickListener {
    public FinishOnClickListener4(final LocalPushDialogPaymentEndActivity paymentActivity) {
        owner = paymentActivity;
    }

    @Override
    public void onClick(final View view) {
        owner.finish();
    }

    public final LocalPushDialogPaymentEndActivity owner;
}

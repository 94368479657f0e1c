package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class AmountKeypadClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;
    public final EditText editText;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;

    public AmountKeypadClickListener(MispAndroid320 activity, InputMethodManager inputMethodManager, EditText editText, TextView textView1, TextView textView2, TextView textView3) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public void onClick(View v) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        textView1.setText("");
        textView2.setText("");
        textView3.setText("");
        activity.amountConfirmed = false;
        String amount = editText.getText().toString();

        if (AppUtils.isBlank(amount)) {
            MispDialog dialog = new MispDialog(activity,
                    activity.getString(R.string.complexpayment_kb_fail4),
                    activity.dialogTitle,
                    activity.dialogButtonText,
                    0,
                    false);
            dialog.show();
            return;
        }

        if (Integer.parseInt(activity.totalAmount) < Integer.parseInt(amount)) {
            MispDialog dialog = new MispDialog(activity,
                    activity.getString(R.string.complexpayment_kb_fail1),
                    activity.dialogTitle,
                    activity.dialogButtonText,
                    0,
                    false);
            dialog.show();
            return;
        }

        if (Integer.parseInt(activity.maxAmount) < Integer.parseInt(amount)) {
            MispDialog dialog = new MispDialog(activity,
                    activity.getString(R.string.complexpayment_kb_fail2),
                    activity.dialogTitle,
                    activity.dialogButtonText,
                    0,
                    false);
            dialog.show();
        } else {
            int remainingAmount = Integer.parseInt(activity.totalAmount) - Integer.parseInt(amount);
            int selectedAmount = Integer.parseInt(amount) + remainingAmount;

            textView1.setText(Integer.toString(Integer.parseInt(amount)));
            textView2.setText(Integer.toString(remainingAmount));
            textView3.setText(Integer.toString(selectedAmount));
            activity.amountValue = amount;
            activity.amountConfirmed = true;
        }
    }
}

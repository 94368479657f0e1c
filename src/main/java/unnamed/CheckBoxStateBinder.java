package unnamed;

import android.widget.CompoundButton;

/**
 * The check listener a payment binding sets for its check box expression: it hands the change to
 * the bound PaymentEventHandler.
 */
public class CheckBoxStateBinder implements CompoundButton.OnCheckedChangeListener {
    private PaymentEventHandler value;

    public CheckBoxStateBinder setValue(PaymentEventHandler value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.value.onCheckedChanged(buttonView, isChecked);
    }
}

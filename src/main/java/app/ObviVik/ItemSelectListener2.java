package app.ObviVik;

import android.content.DialogInterface;

/**
 * Handles item selection in the item select dialog.
 */
public class ItemSelectListener2 implements DialogInterface.OnClickListener {

    public final MispAndroid320 owner;

    public ItemSelectListener2(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set which is selected.
        owner.selectedIndex = which;
        // Show the selected value.
        owner.valueText.setText(owner.values[owner.indexMap[owner.selectedIndex]]);
    }
}

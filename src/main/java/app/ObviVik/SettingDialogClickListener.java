package app.ObviVik;

import android.content.DialogInterface;

/**
 * No-op dialog click listener owned by a SettingFragment.
 */
public class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingFragment owner;

    public SettingDialogClickListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No-op
    }
}

package app.ObviVik;

import android.view.View;

public class DialogChoiceListener implements View.OnClickListener {
    public final WebServiceDialog holder;

    public DialogChoiceListener(WebServiceDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int selectedOption = MispAndroid320.getCardMode(holder.owner);
        switch (selectedOption) {
            case 0:
                holder.owner.clearSession();
                holder.owner.showConfirmDialog(ScanLauncher.xorDecode(""), ScanLauncher.xorDecode(""), true);
                break;
            case 1:
                MispAndroid320.startCardSetup(holder.owner);
                holder.owner.showConfirmDialog(ScanLauncher.xorDecode(""), ScanLauncher.xorDecode(""), true);
                break;
        }
        holder.owner.dialog.dismiss();
    }
}

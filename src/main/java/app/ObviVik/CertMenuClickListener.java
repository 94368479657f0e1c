/*
 * Handles clicks in the certificate management screen. Delete asks for confirmation through a
 * dialog, while the password-change and copy buttons both switch the main activity to fragment 11.
 */
package app.ObviVik;

import android.view.View;

public class CertMenuClickListener implements View.OnClickListener
{
    public final TapSignManagementFragment owner;

    public CertMenuClickListener(TapSignManagementFragment arg0)
    {
        this.owner = arg0;
    }

    @Override
    public void onClick(View arg0)
    {
        switch (arg0.getId())
        {
            case R.id.btn_delete:
                // The delete dialog appears only when at least one unlocked card exists; otherwise
                // the click is ignored.
                if (TapSignManagementFragment.getMainActivity(this.owner).countUnlockedCards() > 0)
                {
                    MessageDialog dialog = 
                            new MessageDialog(
                                    TapSignManagementFragment.getMainActivity(this.owner), 
                                    CryptoHelper.decodeString(""), 
                                    app.ObviVik.encrypt.Number.unscramble(""), 
                                    true);
                    // The listener is given this instance, which gives it a path back to the
                    // owning fragment.
                    dialog.addPositiveNegativeButtons(
                            CryptoHelper.decodeString(""), 
                            app.ObviVik.encrypt.Number.unscramble(""), 
                            new ConfirmDialogListener11(this));
                    dialog.show();
                }
                return;
            // These two buttons fall through to the same fragment switch.
            case R.id.btn_pwmodi:
            case R.id.rl_btn_cert_copy:
                TapSignManagementFragment.getMainActivity(this.owner).showFragment(11);
                return;
            default:
                return;
        }
    }
}

/*
 * Click listener that asks its owning MispAndroid320 screen to show a dialog built from two
 * decoded strings and the owner's current dialogStyle.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.encrypt.ObjectStreamException;

public class ActionClickListener14 implements View.OnClickListener {
    public final MispAndroid320 owner;

    public ActionClickListener14(final MispAndroid320 owner1) {
        this.owner = owner1;
    }

    @Override
    public void onClick(final View view) {
        this.owner.showDialog(ObjectStreamException.unscramble(""), ActivityHelper.xorString(""), this.owner.dialogStyle);
    }
}

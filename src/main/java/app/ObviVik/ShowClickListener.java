/*
 * Click listener that asks the CardInputFragment to show a fixed message with a fixed title.
 */
package app.ObviVik;

import android.view.View;

public class ShowClickListener implements View.OnClickListener {

    public final CardInputFragment f;

    public ShowClickListener(CardInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        f.showMessage(DialogTitleKey.decode(""), CardKeyDecoder.decode(""));
    }
}

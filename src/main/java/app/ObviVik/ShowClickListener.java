package app.ObviVik;

import android.view.View;

public class ShowClickListener implements View.OnClickListener {

    public final CardInputFragment f;

    public ShowClickListener(CardInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        CardInputFragment.getController(f).showMessage(DialogTitleKey.decode(""), CardKeyDecoder.decode(""));
    }
}

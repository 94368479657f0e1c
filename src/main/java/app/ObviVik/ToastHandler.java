package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import kvp.jjy.ObviVik.newly.view.MispProgress;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class ToastHandler extends Handler{

    public final CardMenuFragment owner;

    public ToastHandler(CardMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            Toast.makeText(owner.getActivity(), MispProgress.decode(""),
                    Toast.LENGTH_LONG).show();
            CardMenuFragment.reloadCardList(owner);
        } else {
            Toast.makeText(owner.getActivity(), MyWebViewDialog.xorDecodeAlt(""),
                    Toast.LENGTH_LONG).show();
        }
    }
}

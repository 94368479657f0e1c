package app.ObviVik;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class MenuItemClickListener4 implements AdapterView.OnItemClickListener {

    public final MispAndroid320 activity;

    public MenuItemClickListener4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.openWebPage(IntentUtil.xorDecode(""), MyWebViewDialog.xorDecodeAlt(""));
                break;
            case 1:
                activity.openWebPage(IntentUtil.xorDecode(""), MyWebViewDialog.xorDecodeAlt(""));
                break;
            case 2:
                activity.openWebPage(IntentUtil.xorDecode(""), MyWebViewDialog.xorDecodeAlt(""));
                break;
            case 3:
                activity.openWebPage(IntentUtil.xorDecode(""), MyWebViewDialog.xorDecodeAlt(""));
                break;
            default:
                break;
        }

        activity.slideMenu.iiiiiiIIiiI_3();
        activity.slideMenu.setSlidingEnabled(false);
        activity.mainHandler.sendMessage(Message.obtain(activity.mainHandler, 5));
    }
}

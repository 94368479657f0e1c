package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

// "TrendView_Finish" 방송을 받으면 뷰어를 닫는다.
public class FinishReceiver extends BroadcastReceiver {
    private final PbTvContViewer view;

    public FinishReceiver(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.finish();
    }
}

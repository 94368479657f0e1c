package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

// PIP 창의 재생/일시정지 버튼: 페이지의 동영상을 재생하거나 멈춘다.
public class PipActionReceiver extends BroadcastReceiver {
    private final PbTvContViewer view;

    public PipActionReceiver(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra(view.mediaControlKey);
        if ("play".equals(action) || "pause".equals(action)) {
            view.mainWebView.evaluateJavascript("document.querySelectorAll('video').forEach(function(v){v." + action + "();});", null);
        }
    }
}

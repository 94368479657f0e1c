package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class FdMessageHandler extends Handler {

    public final SpeechRegistFragment owner;

    public FdMessageHandler(SpeechRegistFragment speechRegistFragment) {
        super();
        this.owner = speechRegistFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                SpeechRegistFragment.getSpeechHelper(owner).start();
                break;
            case 1:
                CommonUtil2.sha2Base64((String) SpeechRegistFragment.getResults(owner).get(SpeechRegistFragment.getState(owner)));
                SpeechRegistFragment.getSpeechHelper(owner).setResult(CommonUtil2.sha2Base64((String) SpeechRegistFragment.getResults(owner).get(SpeechRegistFragment.getState(owner))));
                SpeechRegistFragment.setResults(owner, null);
                break;
            case 2:
                SpeechRegistFragment.getSpeechHelper(owner).stop();
                break;

        }
    }
}

package app.ObviVik;

import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

public class MispRequestTask implements Runnable {

    public final MispAndroid320 activity;
    public final String host;
    public final String path;
    public final int messageWhat;
    public final String payload;

    public MispRequestTask(MispAndroid320 mainActivity, String host, String path, int messageWhat, String payload) {
        this.activity = mainActivity;
        this.host = host;
        this.path = path;
        this.messageWhat = messageWhat;
        this.payload = payload;
    }

    @Override
    public void run() {
        String response = MispAndroid320.getHttpClient(activity).request(host, path);
        Logger2.logInfo(RequestLogText.xorDecode(""), RaonHttpClient.unscramble("") + response);
        MispAndroid320.setResponse(activity, response);
        MispAndroid320.getHandler(activity).sendMessage(MispAndroid320.getHandler(activity).obtainMessage(messageWhat, payload));
        activity.onRequestFinished();
    }
}

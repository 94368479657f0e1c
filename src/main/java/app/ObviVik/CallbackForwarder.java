package app.ObviVik;

public class CallbackForwarder implements Callback {
    public final MispAndroid320 activity;

    public CallbackForwarder(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.handler.sendEmptyMessage(0);
    }
}

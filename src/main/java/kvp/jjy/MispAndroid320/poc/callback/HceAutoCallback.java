package kvp.jjy.MispAndroid320.poc.callback;

public interface HceAutoCallback {
    void onFinish(boolean isSuccess);

    void onNfcSetting(boolean isNfcAvailable);
}

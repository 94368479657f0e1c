package kvp.jjy.MispAndroid320.poc.callback;

public interface TranceCallback {
    void onTranceReceived(String data, int tranceId, int state);

    void onTranceFailed(String data, int tranceId, int state);
}

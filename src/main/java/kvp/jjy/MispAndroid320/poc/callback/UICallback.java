package kvp.jjy.MispAndroid320.poc.callback;

public interface UICallback {
    void onResult(boolean success, String message);
}

package kvp.jjy.MispAndroid320.poc.callback;

public interface ProcessCallback {
    void onProcess(int step, Object result);
}

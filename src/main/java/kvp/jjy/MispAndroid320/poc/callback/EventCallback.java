package kvp.jjy.MispAndroid320.poc.callback;

/**
 * 화면 이벤트(뒤로가기, 확인 등) 전달.
 */
public interface EventCallback {
    void onEvent(int requestCode, Object result);
}

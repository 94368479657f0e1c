package kvp.jjy.MispAndroid320.poc.callback;

/**
 * 팝업 버튼 클릭 결과. 눌린 버튼의 view id 를 전달한다.
 */
public interface PopupCallback {
    void onButtonClick(int buttonId);
}

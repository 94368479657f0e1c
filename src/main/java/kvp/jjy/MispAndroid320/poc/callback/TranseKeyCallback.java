package kvp.jjy.MispAndroid320.poc.callback;

/**
 * TransKeyCtrlView 보안 키패드 이벤트.
 */
public interface TranseKeyCallback {
    /** 입력 필드가 눌림 */
    default void onClick(int id) {
    }

    /** 입력 길이 변경 */
    default void onInput(int id, int length) {
    }

    /** 키패드 표시 여부 변경 */
    default void onShown(int id, boolean shown) {
    }

    /** 입력 취소 */
    default void onCancel(int id) {
    }

    /** 입력 완료: 암호문과 입력 길이 */
    void onResult(int id, String cipherData, int length);
}

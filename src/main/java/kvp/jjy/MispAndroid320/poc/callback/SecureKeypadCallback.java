package kvp.jjy.MispAndroid320.poc.callback;

/**
 * SecureKeypad 이벤트.
 */
public interface SecureKeypadCallback {
    default void onKeypadTouched(int keypadId) {
    }

    default void onKeypadVisibilityChanged(int keypadId, boolean shown) {
    }

    default void onInputLengthChanged(int keypadId, int length) {
    }

    default void onCancelled(int keypadId) {
    }

    void onDone(int keypadId, String cipherData, int dataLength);
}

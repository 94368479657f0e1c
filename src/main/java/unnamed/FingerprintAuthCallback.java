package unnamed;

/**
 * 지문 센서 인식 결과.
 */
public interface FingerprintAuthCallback {
    /** 등록된 지문과 일치 */
    void onAuthenticated();

    /** 지문이 일치하지 않음 (다시 시도 가능) */
    void onAuthenticationFailed();

    /** 센서 오류 */
    void onError();

    /** 시도 횟수 초과로 잠김 */
    void onManyTry(String errMsg);

    /** 사용자 또는 시스템이 인식을 취소함 */
    void onUserCancel();
}

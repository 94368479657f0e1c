package app.ObviVik;

/**
 * 지문 인증 진행 알림 (FingerprintProc 가 인증 화면에 알린다).
 */
public interface SignCallback {
    /** 인증 완료 */
    void onFinish();

    /** 인식 시작/지문 감지 */
    void onProgressUpdate();

    /** 실패 횟수와 결제 중인지 여부 */
    void onProgressUpdate(int attemptCount, boolean dialogEnabled);
}

package kvp.jjy.MispAndroid320.poc.bio.main;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * FIDO 지문 인증 진행 상황을 화면에 알린다. FIDOAuthManager.setFidoAuthCallback 으로 등록한다.
 * 화면마다 필요한 알림만 받으므로 팝업 외의 알림은 기본으로 아무것도 하지 않는다.
 */
public interface FIDOAuthInterface {
    /** 인증 요청 화면에서 지문 확인을 시작하라는 요청 */
    default void checkFingerprint() {
    }

    /** FIDO 요청이 시작되어 지문 입력을 받을 수 있음 */
    default void onFidoAuthSuccess() {
    }

    /** 지문 센서 입력 시작 */
    default void startFidoAuth() {
    }

    /** 지문 센서 입력 중지 */
    default void stopFidoAuth() {
    }

    /** 등록 완료 (서버 결과 1200) */
    default void onFidoRegDone() {
    }

    /** 인증 완료 (서버 결과 1200) */
    default void onFidoAuthDone() {
    }

    /** 등록/인증 실패 */
    default void onFidoAuthError() {
    }

    /** 사용자가 취소 */
    default void onFidoAuthCancel() {
    }

    /** 실패 횟수 초과로 지문 정보를 초기화함 */
    default void onFidoAuthReset() {
    }

    /** 지문 입력 화면이 닫힘 */
    default void onFidoAuthDismissed() {
    }

    /** 안내 팝업 표시 */
    void showPopup(String msg, PopupCallback popupCallback);
}

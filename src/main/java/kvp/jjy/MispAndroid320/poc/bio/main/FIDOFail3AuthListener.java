package kvp.jjy.MispAndroid320.poc.bio.main;

/**
 * 지문 인증을 연속 3회 실패했을 때 알림을 받는다.
 */
public interface FIDOFail3AuthListener {
    void onFidoAuthFail3();
}

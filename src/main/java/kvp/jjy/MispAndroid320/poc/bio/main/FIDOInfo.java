package kvp.jjy.MispAndroid320.poc.bio.main;

/**
 * FIDO 지문 인증 상수와 실패 안내 문구. 문구는 [0] 강조 부분(빨간색), [1] 나머지로 나뉜다.
 */
public final class FIDOInfo {
    /** 선택된 인증 수단: 지문 */
    public static final int AUTH_TYPE_FINGER = 3;

    /** 지문 AAID (SECP256R1 DER) */
    public static final String AAID_FINGER = "2216#0002";

    public static final String[] retryMsg = {"지문이 일치하지 않습니다.", "<br>다시 시도해 주세요."};
    public static final String[] lockMsg = {"지문 인증을 3회 실패하였습니다.", "<br>등록된 지문 정보가 초기화됩니다. 지문을 다시 등록해 주세요."};
    public static final String[] failMessageParts = {"지문이 일치하지 않습니다.", "<br>다시 시도해 주세요."};
    public static final String[] manyTryMessageParts = {"지문 인증을 5회 실패하였습니다.", "<br>비밀번호로 인증해 주세요."};

    private FIDOInfo() {
    }
}

package kvp.jjy.MispAndroid320.poc.payment;

/**
 * 결제 비밀번호 확인 요청이 한 번에 하나만 나가게 한다. 응답 콜백이 release (같은 확인 흐름 계속)
 * 또는 reset (입력값까지 비움) 을 부른다.
 */
public class PwdCheckRequest {

    private static final PwdCheckRequest instance = new PwdCheckRequest();

    private boolean requesting;
    private String cipherData = "";

    public static PwdCheckRequest getInstance() {
        return instance;
    }

    /** 진행 중인 확인이 없으면 이 입력으로 시작하고 true. */
    public synchronized boolean acquire(String cipherData) {
        if (requesting) {
            return false;
        }
        requesting = true;
        this.cipherData = cipherData == null ? "" : cipherData;
        return true;
    }

    public synchronized boolean isRequesting() {
        return requesting;
    }

    /** 마지막으로 보낸 암호화 입력값. */
    public synchronized String getCipherData() {
        return cipherData;
    }

    public synchronized void release() {
        requesting = false;
    }

    public synchronized void reset() {
        requesting = false;
        cipherData = "";
    }
}

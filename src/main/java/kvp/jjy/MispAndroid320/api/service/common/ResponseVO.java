package kvp.jjy.MispAndroid320.api.service.common;

/**
 * REST 응답 공통 형식: {"resultCode", "resultMsg", "data"}.
 */
public class ResponseVO<T> {

    private String resultCode;
    private String resultMsg;
    private T data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    // 호출부마다 다른 이름으로 읽는 같은 값
    public String getResultCd() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMsg;
    }

    public String getMessage() {
        return resultMsg;
    }

    @Override
    public String toString() {
        return "ResponseVO{resultCode=" + resultCode + ", resultMsg=" + resultMsg + ", data=" + data + "}";
    }
}

package kvp.jjy.MispAndroid320.api.service;

import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ResponseCallback;

/**
 * Retrofit 콜백을 ResponseCallback 으로 넘긴다. code 는 요청마다 정한 번호로, 그대로 돌려준다.
 * 2xx 응답 본문이 있으면 onResponse, 그 밖의 HTTP 응답과 통신 실패는 onFailure 로 간다.
 */
public class RfCallback<T> implements Callback<T> {

    private final int code;
    private final ResponseCallback<T> callback;

    public RfCallback(int code, ResponseCallback<T> callback) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            callback.onResponse(response, code);
            return;
        }
        String message = response.message();
        try {
            ResponseBody errorBody = response.errorBody();
            String text = errorBody == null ? "" : errorBody.string();
            if (!text.isEmpty()) message = text;
        } catch (java.io.IOException ignored) {
        }
        callback.onFailure(response, message == null ? "" : message, code);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String message = t.getMessage() != null ? t.getMessage() : t.toString();
        // 서버 응답이 없으므로 HTTP 코드 0 의 오류 응답으로 넘긴다
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(call.request())
                .protocol(Protocol.HTTP_1_1)
                .code(0)
                .message(message)
                .build();
        callback.onFailure(Response.<T>error(ResponseBody.create(null, message), raw), message, code);
    }
}

package unnamed;

import retrofit2.Response;

/**
 * REST 응답 콜백. 구현하는 쪽마다 메서드 이름이 달라(onResponse/onSuccess, onFailure/onError,
 * 본문만 받는 onResponse) 기본 메서드가 서로 이어 준다: 하나만 구현하면 된다.
 */
public interface ResponseCallback<T> {

    default void onResponse(Response<T> response, int code) {
        onSuccess(response, code);
    }

    default void onSuccess(Response<T> response, int code) {
        onResponse(response == null ? null : response.body());
    }

    default void onResponse(T body) {
    }

    default void onFailure(Response<T> response, String message, int code) {
        onError(response, message, code);
    }

    default void onError(Response<T> response, String message, int code) {
    }
}

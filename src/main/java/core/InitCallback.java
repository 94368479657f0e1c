package core;

import com.google.gson.JsonObject;
import com.quataza.paybooctrendv.utils.PbTvContViewer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 유저 초기화 응답: 처음 온 유저는 약관 동의를 받는다.
public class InitCallback implements Callback<JsonObject> {
    private final PbTvContViewer view;

    public InitCallback(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (!response.isSuccessful() || body == null || !"0000".equals(body.get("code").getAsString())) {
            PbTvContViewer.showAlert(view, "유저 인증에 실패했어요. 나중에 다시 시도해 주세요.");
        } else if (!body.get("registered").getAsBoolean()) {
            view.showStartDialog();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        PbTvContViewer.showAlert(view, "네트워크 연결을 확인해 주세요.");
    }
}

package core;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.quataza.paybooctrendv.utils.PbTvContViewer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 최초 유저 등록 응답: 성공하면 약관 창을 닫고, 실패하면 다시 보낼 수 있게 한다.
public class FirstInitCallback implements Callback<JsonObject> {
    private final PbTvContViewer view;
    private final AlertDialog dialog;
    private final View sendButton;

    public FirstInitCallback(PbTvContViewer view, AlertDialog dialog, View sendButton) {
        this.view = view;
        this.dialog = dialog;
        this.sendButton = sendButton;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (response.isSuccessful() && body != null && "0000".equals(body.get("code").getAsString())) {
            dialog.dismiss();
        } else {
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        sendButton.setClickable(true);
        Toast.makeText(view.getApplicationContext(), "등록에 실패했어요. 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
    }
}

package kvp.jjy.MispAndroid320.poc.fds;

import android.content.Context;

import com.teltara.solution.ymobilemonitor.library.YmmCollectorSDK;

import java.net.URLEncoder;
import java.util.Map;

import app.ObviVik.MispAppInfo;

/**
 * poc 화면의 FDS 전송: kvp.jjy.ObviVik.newly.FDSThread 의 수집과 전송을 그대로 쓰고, 끝나면
 * FDSCallback 으로 알린다. fdsDevInfo 는 웹 결제/카드 등록 화면에 함께 보내는 단말 정보다.
 */
public class FDSThread extends kvp.jjy.ObviVik.newly.FDSThread {

    public interface FDSCallback {
        void onFdsComplete();
    }

    private final Context context;
    private FDSCallback fdsCallback;

    public FDSThread() {
        this(MispAppInfo.getContext(), "");
    }

    public FDSThread(Context context, String accountId) {
        super(context, accountId);
        this.context = context;
        setListener(() -> {
            if (fdsCallback != null) {
                fdsCallback.onFdsComplete();
            }
        });
    }

    public void setFdsCallback(FDSCallback fdsCallback) {
        this.fdsCallback = fdsCallback;
    }

    /** 수집 모듈이 모은 단말 정보(URL 인코딩). 수집이 안 되면 "". */
    public String getFdsDevInfo() {
        Map<String, String> data = new YmmCollectorSDK(context, "", "", "").getCollectorData();
        if (data == null || !YmmCollectorSDK.CODE_SUCCESS.equals(data.get(YmmCollectorSDK.KEY_RESULT_CODE))) {
            return "";
        }
        String collected = data.get(YmmCollectorSDK.KEY_COLLECT_DATA);
        return collected == null ? "" : URLEncoder.encode(collected);
    }
}

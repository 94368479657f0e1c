package kvp.jjy.MispAndroid320.poc.hce;

import android.content.Context;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;

/**
 * HCE(NFC 카드 결제) 준비 상태를 SDK(ApiManager)에 묻는다.
 * getServiceStatus: "serviceAvailable" / "serviceActionRecommended" / "serviceNotAvailable".
 * getRequiredAction: "none" / "needNfcActivate" / "needHceActivate" (기본 결제 앱 지정 필요).
 */
public class HceProc {
    public static final String SERVICE_AVAILABLE = "serviceAvailable";
    public static final String SERVICE_ACTION_RECOMMENDED = "serviceActionRecommended";
    public static final String SERVICE_NOT_AVAILABLE = "serviceNotAvailable";

    public static final String ACTION_NONE = "none";
    public static final String ACTION_NEED_NFC = "needNfcActivate";
    public static final String ACTION_NEED_HCE = "needHceActivate";

    private final Context context;

    public HceProc(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getServiceStatus() {
        String code = ApiManager.requestApi(new ApiInfo(context, "mobileCard.base.checkServiceAvailability", null));
        if (ApiResult.SERVICE_AVAILABLE.getResCode().equals(code)) {
            return SERVICE_AVAILABLE;
        }
        if (ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode().equals(code)) {
            return SERVICE_ACTION_RECOMMENDED;
        }
        return SERVICE_NOT_AVAILABLE;
    }

    public String getRequiredAction() {
        String code = ApiManager.requestApi(new ApiInfo(context, "mobileCard.base.getRequiredAction", null));
        if (ApiResult.NEED_NFC_ACTIVATE.getResCode().equals(code)) {
            return ACTION_NEED_NFC;
        }
        if (ApiResult.NEED_HCE_ACTIVATE.getResCode().equals(code)) {
            return ACTION_NEED_HCE;
        }
        return ACTION_NONE;
    }

    /** NFC 결제를 바로 쓸 수 있는가 (NFC 켜짐, 이 앱이 기본 결제 서비스) */
    public boolean isReady() {
        return ACTION_NONE.equals(getRequiredAction()) && !SERVICE_NOT_AVAILABLE.equals(getServiceStatus());
    }
}

package kvp.jjy.MispAndroid320.poc.premium;

import com.google.gson.JsonObject;

import java.util.Map;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfCallback;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;
import unnamed.AppLogger;
import unnamed.ResponseCallback;

/**
 * ISP 인증서를 PC 로 복사: PC 가 푸시로 요청하면(구분 0001 복사 요청, 3000 카드 선택, 3070 복사 뒤 OTP)
 * 카드를 골라 서버에 복사를 요청하고, PC 에 입력할 OTP 를 보여 준다.
 */
public class IspCopyProc {

    private static final String RESULT_OK = "0000";

    private final IspCopyActivity activity;
    private String requestDiv = "";
    private String toPcCardCode = "";
    private String cardCode = "";
    private String otp = "";
    private int pwdCounter = 0;

    public IspCopyProc(IspCopyActivity activity) {
        this.activity = activity;
    }

    public void setRequestDiv(String div) {
        requestDiv = div == null ? "" : div;
    }

    /** 인증서 종류 = 요청 구분 (3000 이면 카드를 골라 복사) */
    public String getCertType() {
        return requestDiv;
    }

    public void setToPcCardCode(String code) {
        toPcCardCode = code == null ? "" : code;
        if (cardCode.isEmpty()) {
            cardCode = toPcCardCode;
        }
    }

    public void setCardCode(String code) {
        cardCode = code == null ? "" : code;
    }

    public String getCardCode() {
        return cardCode;
    }

    /** 카드사 코드 (복사 대상 카드사, 전체면 "") */
    public String getCardCompany() {
        return toPcCardCode;
    }

    public String getIssuerCode() {
        return toPcCardCode;
    }

    public String getOtp() {
        return otp;
    }

    private JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("svcMemNo", PayBoocInfo.instance.getSvcMemNo());
        body.addProperty("recDiv", requestDiv);
        return body;
    }

    private void post(int pathId, JsonObject body, int code, ResponseCallback<ResponseVO<String>> callback) {
        RfClient.INSTANCE.getService(RfConstants.INSTANCE.getBaseUrl())
                .requestString(activity.getString(pathId), body)
                .enqueue(new RfCallback<>(code, callback));
    }

    /** PC 의 복사 요청에 응답한다 */
    public void requestCertCopy() {
        PocProgressDialog.showProgressWithCodes(activity, "", "");
        post(R.string.url_isp_copy_request, body(), 9201, new ResponseCallback<ResponseVO<String>>() {
            @Override
            public void onResponse(Response<ResponseVO<String>> response, int code) {
                PocProgressDialog.hideProgress();
                ResponseVO<String> vo = response.body();
                if (vo == null || !RESULT_OK.equals(vo.getResultCode())) {
                    PocDialogUtil.showAlert(activity, vo == null ? "" : vo.getResultMsg());
                    return;
                }
                Utilities.INSTANCE.replaceFragment(activity, new IspCopyToPcCardListFragment(), null,
                        IspCopyToPcCardListFragment.class.getSimpleName());
            }

            @Override
            public void onFailure(Response<ResponseVO<String>> response, String message, int code) {
                PocProgressDialog.hideProgress();
                PocDialogUtil.showAlert(activity, message);
            }
        });
    }

    /** 고른 카드의 ISP 인증서를 PC 로 보낸다. 응답의 OTP 를 PC 에 입력한다. */
    public void copyToPc(boolean toPc, String vcSerial) {
        JsonObject body = body();
        body.addProperty("vcSerial", vcSerial);
        body.addProperty("cardCode", cardCode);
        body.addProperty("toPc", toPc ? "Y" : "N");
        PocProgressDialog.showProgressWithCodes(activity, "", "");
        post(R.string.url_isp_copy_topc, body, 9202, new ResponseCallback<ResponseVO<String>>() {
            @Override
            public void onResponse(Response<ResponseVO<String>> response, int code) {
                PocProgressDialog.hideProgress();
                ResponseVO<String> vo = response.body();
                if (vo == null || !RESULT_OK.equals(vo.getResultCode())) {
                    PocDialogUtil.showAlert(activity, vo == null ? "" : vo.getResultMsg());
                    return;
                }
                otp = vo.getData() == null ? "" : vo.getData();
                Utilities.INSTANCE.replaceFragment(activity, new IspCopyToPcOtpFragment(), null,
                        IspCopyToPcOtpFragment.class.getSimpleName());
            }

            @Override
            public void onFailure(Response<ResponseVO<String>> response, String message, int code) {
                PocProgressDialog.hideProgress();
                PocDialogUtil.showAlert(activity, message);
            }
        });
    }

    /** 복사 뒤 PC 가 보낸 OTP ("otp=...") */
    public void updateOtpData(String recData) {
        Map<String, String> data = Utilities.INSTANCE.parseParams(recData, "&", "=");
        String value = data.get("otp");
        if (value != null) {
            otp = value;
        }
        AppLogger.d("DEFAULT", "IspCopyProc otp updated");
    }

    /** OTP 를 보여 줄 때마다 횟수를 센다 (PC 가 다시 요청한 횟수) */
    public void updatePwdCounter() {
        pwdCounter++;
    }

    public int getPwdCounter() {
        return pwdCounter;
    }
}

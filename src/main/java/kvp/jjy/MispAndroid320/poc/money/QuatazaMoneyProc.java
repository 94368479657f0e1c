package kvp.jjy.MispAndroid320.poc.money;

import com.google.gson.JsonObject;

import app.ObviVik.MispAppInfo;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfCallback;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.AppInfo;

import mvvm.data.QuatazaMoneyInfo;

import unnamed.ResponseCallback;

/**
 * 머니 요청: 잔액/자동충전 정보, 과세 정보(주민번호 암호문) 등록.
 */
public class QuatazaMoneyProc {

    public void requestMoney(ResponseCallback<ResponseVO<QuatazaMoneyInfo>> callback) {
        RfClient.INSTANCE.createService(RfConstants.INSTANCE.getServerUrl())
                .requestQuatazaMoneyInfo(MispAppInfo.getContext().getString(R.string.url_pb_money_info))
                .enqueue(new RfCallback<>(1701, callback));
    }

    public void registerSsn(ResponseCallback<ResponseVO<Object>> callback, String encSsn) {
        JsonObject body = new JsonObject();
        body.addProperty("hpNum", AppInfo.INSTANCE.getPhoneNumber());
        body.addProperty("encSsn", encSsn);
        RfClient.INSTANCE.createService(RfConstants.INSTANCE.getServerUrl())
                .requestAny4(MispAppInfo.getContext().getString(R.string.url_pb_money_tax_info), body)
                .enqueue(new RfCallback<>(1702, callback));
    }
}

package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.McbTradeResult;
import unnamed.ResponseCallback;

/**
 * Server answer to the payment card change: on "0000" the card on the phone is synced (task 5003),
 * otherwise the server message is shown.
 */
public class McbChangePaymentCardFragment$2 implements ResponseCallback<ResponseVO<McbTradeResult>> {
    public final McbChangePaymentCardFragment fragment;

    public McbChangePaymentCardFragment$2(McbChangePaymentCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ResponseVO<McbTradeResult>> response, int code) {
        PocProgressDialog.hideProgress();
        if (this.fragment.getActivity() == null) return;
        ResponseVO<McbTradeResult> body = response.body();
        if ("0000".equals(body.getResultCode())) {
            this.fragment.requestCardSync(this.fragment.syncCallback, body.getData() == null ? null : body.getData().getTrnRespCode());
        } else {
            new AlertDialogBuilder().setMessage(body.getResultMsg()).show(this.fragment.getActivity());
        }
    }

    @Override
    public void onFailure(Response<ResponseVO<McbTradeResult>> response, String message, int code) {
        PocProgressDialog.hideProgress();
        if (this.fragment.getActivity() != null) new AlertDialogBuilder().setMessage(message).show(this.fragment.getActivity());
    }
}

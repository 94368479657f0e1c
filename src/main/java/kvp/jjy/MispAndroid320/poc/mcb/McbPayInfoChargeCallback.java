package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.McbTradeResult;
import unnamed.ResponseCallback;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

/**
 * Answer to a charge (issue, charge, auto charge, pay type change): "0000" writes the result to the
 * card on the phone by a data sync, whose result goes to the fragment's mcbCallback. Any other code
 * shows the server message; "3009" closes the screen on confirm.
 */
public class McbPayInfoChargeCallback implements ResponseCallback<ResponseVO<McbTradeResult>> {
    public final McbPayInfoFragment fragment;

    public McbPayInfoChargeCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onResponse(Response<ResponseVO<McbTradeResult>> response, int code) {
        if (this.fragment.getActivity() == null) {
            PocProgressDialog.hideProgress();
            return;
        }
        ResponseVO<McbTradeResult> body = response.body();
        String resultCd = body.getResultCode();
        if (!"0000".equals(resultCd)) {
            PocProgressDialog.hideProgress();
            new AlertDialogBuilder().setMessage(body.getResultMsg())
                    .setPopupCallback(new ChargeErrorPopupCallback(this, resultCd))
                    .show(this.fragment.getActivity());
            return;
        }
        String trnRespCode = body.getData() == null ? null : body.getData().getTrnRespCode();
        this.fragment.startTaskDataSync(this.fragment.mcbCallback, trnRespCode, phase());
    }

    /** Sync phase: 2000 writes a new card, 2002 a payment card change, 2003 auto charge, 2001 a charge. */
    private int phase() {
        if (this.fragment.getTrafficCardId() == null) return 2000;
        if (this.fragment.startIndex == 1005) return 2002;
        if (this.fragment.autoChargeEnabled) return 2003;
        return 2001;
    }

    @Override
    public void onFailure(Response<ResponseVO<McbTradeResult>> response, String message, int code) {
        PocProgressDialog.hideProgress();
        if (this.fragment.getActivity() != null) {
            new AlertDialogBuilder().setMessage(message).show(this.fragment.getActivity());
        }
    }

    public static class ChargeErrorPopupCallback implements PopupCallback {
        public final McbPayInfoChargeCallback outerCallback;
        public final String resultCd;

        public ChargeErrorPopupCallback(McbPayInfoChargeCallback outerCallback, String resultCd) {
            this.outerCallback = outerCallback;
            this.resultCd = resultCd;
        }

        @Override
        public void onButtonClick(int buttonId) {
            // Only result code "3009" finishes the activity; any other code leaves the screen open,
            // whichever button was pressed.
            if ("3009".equals(this.resultCd)) {
                this.outerCallback.fragment.requireActivity().finish();
            }
        }
    }
}

package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.McbTradeResult;
import unnamed.ResponseCallback;

/**
 * 청소년 할인 등록: 교통카드 번호(PREF_KEY_MCB_CARD_NO)와 생년월일을 보내고, 서버가 나이를 확인해 카드에
 * 할인을 건다. 등록되면 결과 OK 로 화면을 닫는다.
 */
public class McbDiscountFragement extends PocFragment implements View.OnClickListener {

    private EditText birthInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_fragment_mcb_discount, container, false);
        rootView = view;
        title = getString(R.string.mcb_teen_discount_title);
        birthInput = view.findViewById(R.id.et_birth);
        view.findViewById(R.id.next_bt).setOnClickListener(this);
        setTitle(view, title, clickMarker, hideMarker, this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            requireActivity().finish();
        } else if (v.getId() == R.id.next_bt) {
            String birth = birthInput.getText().toString().trim();
            if (!birth.matches("\\d{8}")) {
                new AlertDialogBuilder().setMessage(getString(R.string.mcb_teen_birth_hint)).show(getActivity());
                return;
            }
            String cardNo = getArguments() == null ? "" : getArguments().getString("PREF_KEY_MCB_CARD_NO");
            PocProgressDialog.showProgress(getActivity());
            new McbProc(getActivity()).requestTeenDiscount(cardNo, birth, discountCallback);
        }
    }

    private final ResponseCallback<ResponseVO<McbTradeResult>> discountCallback = new ResponseCallback<ResponseVO<McbTradeResult>>() {
        @Override
        public void onResponse(Response<ResponseVO<McbTradeResult>> response, int code) {
            PocProgressDialog.hideProgress();
            if (getActivity() == null) return;
            ResponseVO<McbTradeResult> body = response.body();
            if (!"0000".equals(body.getResultCode())) {
                new AlertDialogBuilder().setMessage(body.getResultMsg()).show(getActivity());
                return;
            }
            new AlertDialogBuilder().setMessage(getString(R.string.mcb_teen_discount_done))
                    .setPopupCallback(buttonId -> {
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    })
                    .show(getActivity());
        }

        @Override
        public void onFailure(Response<ResponseVO<McbTradeResult>> response, String message, int code) {
            PocProgressDialog.hideProgress();
            if (getActivity() != null) new AlertDialogBuilder().setMessage(message).show(getActivity());
        }
    };
}

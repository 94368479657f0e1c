package kvp.jjy.MispAndroid320.poc.hce;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

/**
 * NFC 결제 방식 고르기: 1 태깅만(서명으로 결제), 2 결제 비밀번호 입력. 고르면 받은 카드 인수에 PAYTYPE 과
 * CALL_PROCESS 6 을 더해 서명 화면(HceRegistSignFragment)으로 가고, 서명이 끝나면 HceAutoProc 이 주카드로 정한다.
 * NFC 가 꺼져 있으면 설정(7002)을 먼저 연다.
 */
public class HceSettingSelectPayTypeFragment extends PocFragment implements View.OnClickListener {
    public static final int PAY_TYPE_TAG = 1;
    public static final int PAY_TYPE_PIN = 2;

    private RadioGroup payTypeGroup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_hce_select_paytype, container, false);
        rootView = view;
        payTypeGroup = view.findViewById(R.id.rg_pay_type);
        int current = new HcePreferInfo().getAlertPaytypeChange();
        payTypeGroup.check(current == PAY_TYPE_PIN ? R.id.rb_pay_pin : R.id.rb_pay_tag);
        view.findViewById(R.id.ib_back).setOnClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Utilities.onViewClicked(v);
        if (v.getId() == R.id.ib_back) {
            requireActivity().onBackPressed();
            return;
        }
        if (v.getId() != R.id.btn_ok) {
            return;
        }
        if (!HceProc.ACTION_NONE.equals(new HceProc(requireActivity()).getRequiredAction())) {
            startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), HceCardManagementFragment.REQUEST_NFC_SETTING);
            return;
        }
        Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        args.putInt("PAYTYPE", payTypeGroup.getCheckedRadioButtonId() == R.id.rb_pay_pin ? PAY_TYPE_PIN : PAY_TYPE_TAG);
        args.putInt("CALL_PROCESS", 6);
        Utilities.replaceFragment(getActivity(), new HceRegistSignFragment(), args, "HceRegistSignFragment");
    }
}

package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.timelock.TimeLockActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import app.ObviVik.encrypt.Seed;

/**
 * 시간 잠금 해제 1단계: 인증서를 골라 ISP 비밀번호를 넣는다 (부모 CertListFragment2 가 목록과 보안 키패드를 맡고,
 * 인수의 모드 1 로 잠금 해제용 인증서만 받는다). 비밀번호가 서버에서 확인되면(4701) 휴대폰 본인확인
 * (TimeLockActivity.TYPE_SECOND) 으로 넘어간다.
 */
public class TimeLockFragment extends CertListFragment2 implements View.OnClickListener, Trance.TranceCallback {

    private TimeLockActivity timeLockActivity;
    private View rootView;
    private int faultCount = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.timeLockActivity = (TimeLockActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        setTitleWithButtons(rootView, getString(R.string.timelock_title), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 102 && data != null) {
            String pinMode = data.getStringExtra(ConfigEntry.decode(""));
            requestVerify(pinMode, getInputText());
        }
    }

    private void requestVerify(String pinMode, String password) {
        Trance.getInstance().setCallback(this);
        String timestamp = CommonUtil2.currentTimeString();
        String raw = ConfigEntry.decode("") + pinMode
                + ConfigEntry.decode("") + getSelectedCert().getCardUniqKey()
                + ConfigEntry.decode("") + password;
        String body = timestamp + ConfigEntry.decode("") + Seed.encrypt(raw, CommonUtil2.encodeKey(timestamp));
        Trance.getInstance().startSession(getActivity(), ConfigEntry.decode(""), body, 4701, 0, false);
    }

    @Override
    public void onResult(String output, int requestId, int trId) {
        if (Trance.getInstance().isSpecialResult(output)) {
            Toast.makeText(getActivity(), output, Toast.LENGTH_LONG).show();
            return;
        }
        if (trId != 0 || requestId != 4701) {
            return;
        }
        Bundle bundle = CardDataParser.parseCardData(output);
        String resultCode = bundle.getString(ConfigEntry.decode(""));
        if (ConfigEntry.decode("").equals(resultCode)) {
            faultCount = 0;
            timeLockActivity.showFragment(TimeLockActivity.TYPE_SECOND, null);
        } else if (ConfigEntry.decode("").equals(bundle.getString(ConfigEntry.decode("")))) {
            faultCount++;
            new MispDialog(getActivity(), getString(R.string.isppwd_fault_msg, faultCount),
                    getThemeName(), getVariantName(), 0, true).show();
        } else {
            new MispDialog(getActivity(), bundle.getString(ConfigEntry.decode("")),
                    getThemeName(), getVariantName(), 0, false).show();
        }
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        if (view.getId() == R.id.btn_left) {
            timeLockActivity.finish();
        }
    }
}

package kvp.jjy.MispAndroid320.poc.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

/**
 * ISP 인증서 PC 복사: PC 화면에 입력할 OTP 를 보여 준다. 확인하면 완료 화면으로 간다.
 */
public class IspCopyToPcOtpFragment extends PocFragment implements View.OnClickListener {

    private IspCopyProc copyProc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        copyProc = ((IspCopyActivity) getActivity()).getCopyProc();
        setCardInfo(copyProc.getCardCompany(), copyProc.getCardCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.poc_fragment_ispcopy_topc_otp, container, false);
        ((TextView) rootView.findViewById(R.id.tv_otp)).setText(copyProc.getOtp());
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        title = getString(R.string.premium_title);
        setTitle(rootView, title, hideMarker, clickMarker, this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Utilities.instance.preventDoubleClick(v);
        if (v.getId() == R.id.btn_ok) {
            Utilities.INSTANCE.replaceFragment(getActivity(), new IspCopyToPcCompleteFragment(), null,
                    IspCopyToPcCompleteFragment.class.getSimpleName());
        } else if (v.getId() == R.id.btn_right) {
            getActivity().finish();
        }
    }
}

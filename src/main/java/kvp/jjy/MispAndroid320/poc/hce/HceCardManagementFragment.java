package kvp.jjy.MispAndroid320.poc.hce;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

/**
 * NFC(HCE) 결제 카드 관리: 지금의 주카드와 NFC 준비 상태를 보이고, 결제 카드 고르기(결제 방식 → 서명),
 * 서명 바꾸기, NFC/기본 결제 앱 설정 열기(돌아오면 7002 로 다시 읽음), 자동 결제 해제를 한다.
 */
public class HceCardManagementFragment extends PocFragment implements View.OnClickListener {
    /** NFC 설정 화면에서 돌아올 때 (PocSubActivity 가 이 화면으로 넘겨준다) */
    public static final int REQUEST_NFC_SETTING = 7002;

    private HcePreferInfo hcePreferInfo;
    private TextView mainCardView;
    private TextView nfcStateView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hcePreferInfo = new HcePreferInfo();
        title = getString(R.string.hce_manage_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_hce_card_management, container, false);
        rootView = view;
        mainCardView = view.findViewById(R.id.tv_main_card);
        nfcStateView = view.findViewById(R.id.tv_nfc_state);
        view.findViewById(R.id.ib_back).setOnClickListener(this);
        view.findViewById(R.id.btn_select_card).setOnClickListener(this);
        view.findViewById(R.id.btn_sign).setOnClickListener(this);
        view.findViewById(R.id.btn_nfc_setting).setOnClickListener(this);
        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** 주카드 이름과 NFC 준비 상태를 다시 그린다 */
    public void refresh() {
        if (getActivity() == null || mainCardView == null) {
            return;
        }
        IspCertData main = hcePreferInfo.getIspCertData(getActivity());
        mainCardView.setText(main == null ? getString(R.string.hce_manage_no_main_card) : main.getCardName());
        boolean ready = new HceProc(getActivity()).isReady();
        nfcStateView.setText(ready ? R.string.hce_manage_nfc_ready : R.string.hce_manage_nfc_not_ready);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NFC_SETTING) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        Utilities.onViewClicked(v);
        int id = v.getId();
        if (id == R.id.ib_back) {
            requireActivity().onBackPressed();
        } else if (id == R.id.btn_select_card) {
            chooseCard();
        } else if (id == R.id.btn_sign) {
            IspCertData main = hcePreferInfo.getIspCertData(getActivity());
            Bundle args = new Bundle();
            if (main != null) {
                args.putString("VCSERIAL", main.getVcSerial());
            }
            args.putInt("PAYTYPE", hcePreferInfo.getAlertPaytypeChange());
            Utilities.replaceFragment(getActivity(), new HceRegistSignFragment(), args, "HceRegistSignFragment");
        } else if (id == R.id.btn_nfc_setting) {
            startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), REQUEST_NFC_SETTING);
        } else if (id == R.id.btn_reset) {
            HceAutoProc.getInstance().reset();
            refresh();
        }
    }

    /** 보유 카드 중 하나를 고르면 결제 방식 화면으로 간다 */
    private void chooseCard() {
        final ArrayList<IspCertData> certs = IspCertManager.INSTANCE.getCertList();
        if (certs.isEmpty()) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.hce_manage_no_card)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return;
        }
        String[] names = new String[certs.size()];
        for (int i = 0; i < certs.size(); i++) {
            names[i] = certs.get(i).getCardName();
        }
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.hce_manage_select_card)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IspCertData card = certs.get(which);
                        Bundle args = new Bundle();
                        args.putString("VCSERIAL", card.getVcSerial());
                        args.putInt("certType", card.isQuataza() ? 2 : 1);
                        Utilities.replaceFragment(getActivity(), new HceSettingSelectPayTypeFragment(), args,
                                "HceSettingSelectPayTypeFragment");
                    }
                })
                .show();
    }
}

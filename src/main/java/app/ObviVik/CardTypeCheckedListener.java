/*
 * Reacts when the radio group switches between the certificate and ARS options. Both options first
 * reset the activity's inputs and finish by clearing its cert, PIN and name fields. The
 * certificate option shows the cert view with the activity's payload. The ARS option builds a
 * value from a decoded prefix plus the Seed-encrypted seed input and sends it with request code
 * 1000. Any other checked id is ignored.
 */
package app.ObviVik;

import android.widget.RadioGroup;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import app.ObviVik.encrypt.Seed;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * 라디오 그룹의 체크 변경 리스너
 * 
 * <p>btn_cert: 입력을 초기화하고 인증서 뷰를 표시합니다.</p>
 * <p>btn_ars: 입력을 초기화하고 요청을 보냅니다.</p>
 */
public class CardTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final MispAndroid320 owner;

    public CardTypeCheckedListener(MispAndroid320 activity) {
        owner = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.btn_cert:
            // 입력 초기화 후 인증서 뷰 표시, 입력 필드 비움
            MispAndroid320.resetInputs(owner);
            owner.showCertView(MispAndroid320.getCertPayload(owner));
            owner.certField = "";
            owner.pinField = "";
            owner.nameField = "";
            return;

        case R.id.btn_ars:
            // 입력 초기화 후 요청 코드 1000으로 요청 전송, 실패 시 로그만 남김
            MispAndroid320.resetInputs(owner);
            try {
                String serviceName = "";
                StringBuilder sb = new StringBuilder();
                sb.insert(0, MyWebViewDialog.xorDecodeAlt(""));
                // The encrypted seed input is appended after the decoded prefix, so the prefix
                // always leads the value sent below.
                String arsNumber = sb.append(Seed.encrypt(MispAndroid320.getSeedInput(owner))).toString();
                String parameterValue = RaonHttpClient.descrambleText("");
                owner.sendRequest(1000, parameterValue, arsNumber, serviceName);
            } catch (Exception e) {
                String parameterKey = MyWebViewDialog.xorDecodeAlt("");
                String parameterValue = RaonHttpClient.descrambleText("");
                StringBuilder sb2 = new StringBuilder();
                sb2.insert(0, parameterValue);
                sb2.append(e.toString());
                Logger2.logInfo(parameterKey, sb2.toString());
            }
            owner.certField = "";
            owner.pinField = "";
            owner.nameField = "";
            return;

        default:
            return;
        }
    }
}

package app.ObviVik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;
import kvp.jjy.MispAndroid320.tapsign.common.TapSignFragment;

public class IssueTermsFragment2 extends TapSignFragment {

    public String termsTextFirst = SpeechReportSender.decodeXorString("");
    public String termsTextSecond = PushMessageStore.xorDecode("");
    public String termsTextThird = SpeechReportSender.decodeXorString("");

    public CheckBox cbAll;
    public CheckBox cbOne;
    public CheckBox cbTwo;
    public CheckBox cbThree;

    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CheckBoxGroupListener(IssueTermsFragment2.this);
    public View.OnClickListener clickListener = new TermsCheckClickListener2(IssueTermsFragment2.this);

    // 상위 액티비티 접근자
    public static TapSignMainActivity getMainActivity(IssueTermsFragment2 fragment) {
        return fragment.mainActivity;
    }

    public static TapSignMainActivity getMainActivity2(IssueTermsFragment2 fragment) {
        return fragment.mainActivity;
    }

    public static TapSignMainActivity getMainActivity3(IssueTermsFragment2 fragment) {
        return fragment.mainActivity;
    }

    public static TapSignMainActivity getMainActivity4(IssueTermsFragment2 fragment) {
        return fragment.mainActivity;
    }

    public static TapSignMainActivity getMainActivity5(IssueTermsFragment2 fragment) {
        return fragment.mainActivity;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.tapsign_issue_terms, container, false);

        // 폰트 적용
        FontHelper fontHelper = new FontHelper(mainActivity, 0);
        fontHelper.applyFontToChildren(v, fontHelper);

        // 확인 버튼
        Button btnCheck = (Button)v.findViewById(R.id.btn_check);
        btnCheck.setOnClickListener(clickListener);

        // 약관 보기 버튼
        TextView btnViewterms1 = (TextView)v.findViewById(R.id.btn_viewterms1);
        TextView btnViewterms2 = (TextView)v.findViewById(R.id.btn_viewterms2);
        TextView btnViewterms3 = (TextView)v.findViewById(R.id.btn_viewterms3);
        btnViewterms1.setOnClickListener(clickListener);
        btnViewterms2.setOnClickListener(clickListener);
        btnViewterms3.setOnClickListener(clickListener);

        // 전체 동의
        cbAll = (CheckBox)v.findViewById(R.id.cb_all);

        // 개별 체크 박스
        cbOne = (CheckBox)v.findViewById(R.id.cb_1);
        cbTwo = (CheckBox)v.findViewById(R.id.cb_2);
        cbThree = (CheckBox)v.findViewById(R.id.cb_3);
        cbAll.setOnClickListener(clickListener);
        cbOne.setOnCheckedChangeListener(checkChangeListener);
        cbTwo.setOnCheckedChangeListener(checkChangeListener);
        cbThree.setOnCheckedChangeListener(checkChangeListener);

        this.updateTermsTexts();

		return v;
	}

    public void updateTermsTexts() {
        if (PushMessageStore.xorDecode("").equals(mainActivity.getStatusText())) {
            termsTextFirst = SpeechReportSender.decodeXorString("");
            termsTextSecond = PushMessageStore.xorDecode("");
            termsTextThird = SpeechReportSender.decodeXorString("");
        } else {
            termsTextFirst = PushMessageStore.xorDecode("");
            termsTextSecond = SpeechReportSender.decodeXorString("");
            termsTextThird = PushMessageStore.xorDecode("");
        }
    }
}

package app.ObviVik;

import android.view.View;

// 동의 버튼 클릭 리스너
public class AgreeClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final String key;

    /**
     * 약관 동의 버튼 클릭 리스너
     *
     * @param parent MispAndroid320 참조
     * @param key    MispAndroid320.checkName 에 넘길 값
     */
    public AgreeClickListener(MispAndroid320 parent, String key) {
        activity = parent;
        this.key = key;
    }

    /**
     * 약관 동의(동의하기) 버튼 클릭 처리
     *
     * 1. 모든 약관 체크박스 확인 (termsCheckOne/Two/Three)
     * 2. checkName 이 참이면 값들을 이어 붙여 resultText 에 저장
     * 3. 화면 전환
     */
    @Override
    public void onClick(View v) {
        // 3개 약관 체크박스 모두 체크 확인
        if (activity.termsCheckOne.isChecked()
                && activity.termsCheckTwo.isChecked()
                && activity.termsCheckThree.isChecked()) {
            if (MispAndroid320.checkName(activity, key)) {
                // 값과 구분 문자열을 번갈아 이어 붙인다
                activity.resultText = XorStringUtil.xorDecode("");
                activity.resultText += MispAndroid320.buildValue(activity, activity.inputValue, activity.inputValue);
                activity.resultText += AppConstants2.xorDecode("");
                activity.resultText += MispAndroid320.buildValue(activity, activity.inputValue, activity.secondaryValue);
                activity.resultText += XorStringUtil.xorDecode("");
                activity.resultText += MispAndroid320.buildValue(activity, activity.inputValue, activity.tertiaryValue);
                activity.resultText += AppConstants2.xorDecode("");
                activity.resultText += MispAndroid320.buildValue(activity, activity.inputValue, activity.fourthValue);
                activity.resultText += XorStringUtil.xorDecode("");
                activity.resultText += MispAndroid320.buildValue(activity, activity.inputValue, activity.fifthValue);
                activity.resultText += AppConstants2.xorDecode("");
                activity.resultText += MispAndroid320.buildValue(activity, activity.inputValue, activity.sixthValue);
            }

            activity.currentView = activity.pendingView;
            activity.setContentView(activity.mainView);

        } else { // 모든 약관 동의 체크 필요
            activity.showMessageDialog(AppConstants2.xorDecode(""),
                    XorStringUtil.xorDecode(""),
                    AppConstants2.xorDecode(""), "",1);
        }
    }
}

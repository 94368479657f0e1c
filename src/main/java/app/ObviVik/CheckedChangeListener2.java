package app.ObviVik;

import android.view.View;

/**
 * 결제 방식 변경 대화상자: 확인이면 카드 확인을 계속하고, 다시 묻지 않음이 체크되어 있으면 기억한다
 */
public class CheckedChangeListener2 implements ViewToggleListener {
    public final CardMenuFragment fragment;

    public CheckedChangeListener2(CardMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(View view, boolean isChecked) {
        if (view.getId() == R.id.btn_check) {
            if (isChecked) {
                CardMenuFragment.getNetworkHelper(fragment).setToken(
                        CardMenuFragment.getCerts(fragment).get(CardMenuFragment.getSelectedIndex(fragment)).getExtraTag());
            }
            CardMenuFragment.startTranceCheckFor(fragment);
        }
    }
}

package app.ObviVik;

import android.view.View;

/**
 * 대표카드 해제 확인 대화상자: 확인이면 저장된 대표카드를 지우고 목록을 다시 읽는다
 */
public class CheckCancelClickListener2 implements View.OnClickListener {
    public final CardMenuFragment fragment;

    public CheckCancelClickListener2(CardMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            SettingsStore.getInstance().saveTextPair(fragment.getActivity(), "", "");
            CardMenuFragment.reloadCardList(fragment);
            CardMenuFragment.getMispDialog(fragment).dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            CardMenuFragment.getMispDialog(fragment).dismiss();
        }
    }
}

package app.ObviVik;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

/**
 * ISP 관리 화면의 카드 삭제 버튼: 처음 누르면 삭제 확인 모양으로 바뀌고, 한 번 더 누르면 인증서를 지우고 목록을 다시 그린다
 */
public class CardDeleteClickListener implements View.OnClickListener {

    public final IspManagementFragment fragment;
    public final Button deleteBtn;
    public final int index;
    public final CardMngHorizontallScrollView scrollView;

    public CardDeleteClickListener(IspManagementFragment fragment, Button button, int index, CardMngHorizontallScrollView scrollView) {
        this.fragment = fragment;
        this.deleteBtn = button;
        this.index = index;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View view) {
        if (PrefsHelper.xorDecode("").equals(deleteBtn.getTag().toString())) {
            deleteBtn.setTag(ErrorCodes.applyXorMask(""));
            deleteBtn.setBackgroundDrawable(MispAppInfo.resources.getDrawable(R.drawable.btn_delete_card_complete));
        } else if (ErrorCodes.applyXorMask("").equals(deleteBtn.getTag().toString())) {
            view.setClickable(false);
            IspManagementFragment.setSelectedIndex(fragment, index);
            scrollView.smoothScrollToEnd();
            Toast.makeText(fragment.getActivity(), ErrorCodes.applyXorMask(""), Toast.LENGTH_SHORT).show();
            IspCert cert = (IspCert) IspManagementFragment.getCerts(fragment).get(index);
            IspCertManager.getInstance().removeCert(fragment.getActivity(), cert.getCardUniqKey());
            fragment.reloadCerts();
        }
    }
}

package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;

/**
 * ISP 인증서 선택 클릭 리스너
 */
public class IspCertDialogClickListener implements View.OnClickListener {
    public final CardMenuFragment fragment;
    public final int position;

    public IspCertDialogClickListener(CardMenuFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            SettingsStore.getInstance().saveTextPair(fragment.getActivity(),
                ((IspCert) CardMenuFragment.getCerts(fragment).get(position)).getCardUniqKey(),
                ((IspCert) CardMenuFragment.getCerts(fragment).get(position)).getShortCode());
            CardMenuFragment.reloadCardList(fragment);
            CardMenuFragment.getMispDialog(fragment).dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            CardMenuFragment.getMispDialog(fragment).dismiss();
        }
    }
}

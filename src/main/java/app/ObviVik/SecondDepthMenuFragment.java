/*
 * Titles a second-depth menu screen by mode, handles its back button, and reacts to a result for
 * request 102. onCreateView lets the superclass build the view, stores it in rootView and then
 * sets the title, so the title depends on rootView being assigned first. Back returns
 * MainMenuActivity to home for modes 11, 13, 14 and 15. A RESULT_OK for request 102 runs
 * AddMenuProc with the mode, the selected certificate, a string extra from the returned intent and
 * the input text.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ObviVik.newly.main.AddMenuProc;
import app.ObviVik.newly.main.MainMenuActivity;

/**
 * 2뎁스 메뉴 Fragment 클래스
 * 모드에 따라 2뎁스 메뉴 화면의 제목을 설정합니다.
 */
public class SecondDepthMenuFragment extends CertListFragment2 implements View.OnClickListener {

    public View rootView;

    public SecondDepthMenuFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView has to be set before reloadCerts, which puts the title into it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        reloadCerts();
        applyTextStyles(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            AddMenuProc proc = new AddMenuProc(
                    getActivity(), getThemeName(), getVariantName());
            // Gives the procedure the inherited handler.
            proc.setHandler(handler);
            // The extra is read under a decoded key; getStringExtra gives null if that key is
            // absent.
            String stringExtra = data.getStringExtra(ConfigEntry.decode(""));
            proc.execute(getMode(), getSelectedCert(), stringExtra, getInputText());
        }
    }

    @Override
    public void onClick(View view) {

        CommonUtil2.disableClickTemporarily(view);

        // The left title button is the only view handled here.
        if (view.getId() == R.id.btn_left) {
            addPlaceholderCert();
        }
    }

    private void reloadCerts() {
        String s = "";
        // Modes other than 11, 13, 14 and 15 keep the empty title; for example, mode 12 gives "".
        switch (getMode()) {
            case 11:
                s = getString(R.string.menu_2depth_point_inquery);
                break;
            case 13:
                s = getString(R.string.menu_2depth_homeplus);
                break;
            case 14:
                s = getString(R.string.menu_2depth_email);
                break;
            case 15:
                s = getString(R.string.menu_2depth_bcic);
                break;
        }
        // Passing this fragment as the listener sends the back button's clicks to onClick.
        setTitleWithButtons(rootView, s, R.drawable.hce_btn_back_top, -1, this);
    }

    /**
     * 2뎁스 메뉴 모드이면 메인 메뉴 화면으로 돌아갑니다.
     */
    private void addPlaceholderCert() {
        switch (getMode()) {
            case 11:
            case 13:
            case 14:
            case 15:
                ((MainMenuActivity) getActivity()).switchToHome(true);
                break;
        }
    }
}

package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import app.ObviVik.encrypt.mUtil;

/**
 * 보안매체 타입 설정 리스너
 */
public class SecurityTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;
    public final Spinner securitySpinner;
    public final CheckBox checkBoxOne;
    public final CheckBox checkBoxTwo;
    public final CheckBox checkBoxThree;
    public final CheckBox checkBoxFour;

    public SecurityTypeSelectListener(MispAndroid320 activity,
                                      InputMethodManager inputMethodManager,
                                      Spinner securitySpinner,
                                      CheckBox checkBoxOne, CheckBox checkBoxTwo,
                                      CheckBox checkBoxThree, CheckBox checkBoxFour) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.securitySpinner = securitySpinner;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, final long id) {
        // 키패드 숨김
        inputMethodManager.hideSoftInputFromWindow(MispAndroid320.currentFocusView(activity).getWindowToken(), 0);

        if (securitySpinner.getSelectedItemPosition() == 0) {
            activity.securityType = "";
        } else if (securitySpinner.getSelectedItemPosition() == 1) {
            activity.securityType = AccountInfo.xorTransform("");
        } else if (securitySpinner.getSelectedItemPosition() == 2) {
            activity.securityType = mUtil.xorDecode("");
        } else if (securitySpinner.getSelectedItemPosition() == 3) {
            activity.securityType = AccountInfo.xorTransform("");
        } else if (securitySpinner.getSelectedItemPosition() == 4) {
            activity.securityType = mUtil.xorDecode("");
        } else if (securitySpinner.getSelectedItemPosition() == 5) {
            activity.securityType = AccountInfo.xorTransform("");
        } else if (securitySpinner.getSelectedItemPosition() == 6) {
            activity.securityType = mUtil.xorDecode("");
        }

        checkBoxOne.setChecked(false);
        checkBoxTwo.setChecked(false);
        checkBoxThree.setChecked(false);
        checkBoxFour.setChecked(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

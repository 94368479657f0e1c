package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 입력 클릭 리스너
 */
public class InputClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;
    public final EditText inputEdit;

    public InputClickListener(MispAndroid320 activity, InputMethodManager inputMethodManager, EditText inputEdit) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.inputEdit = inputEdit;
    }

    @Override
    public void onClick(View view) {
        if ("".equals(activity.inputValue)) {
            activity.showAlertDialog(FontHelper.xorDecode(""), LocalizedTextResolver.decodeXor(""), FontHelper.xorDecode(""), "", 1);
        } else {
            activity.setContentView(activity.nextView);
            activity.nextView.prepare();
        }
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }
}

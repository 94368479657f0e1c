package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class MainBackClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final EditText editText;
    public final InputMethodManager inputManager;

    public MainBackClickListener(MispAndroid320 obviVik, InputMethodManager inputMethodManager, EditText editText) {
        this.activity = obviVik;
        this.inputManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        this.inputManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        this.activity.setContentView(this.activity.mainLayout);
        this.activity.pendingState = 19;
    }
}

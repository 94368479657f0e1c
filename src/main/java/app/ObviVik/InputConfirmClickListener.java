package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class InputConfirmClickListener implements View.OnClickListener {

    public final TextView remainingView;
    public final InputMethodManager inputManager;
    public final MispAndroid320 activity;
    public final TextView resultView;
    public final EditText input;

    public InputConfirmClickListener(MispAndroid320 activity,EditText input, TextView resultView, TextView remainingView, InputMethodManager inputManager){
        this.activity = activity;
        this.input = input;
        this.resultView = resultView;
        this.remainingView = remainingView;
        this.inputManager = inputManager;
    }
    @Override
    public void onClick(View arg0) {

        String inputString = input.getText().toString();

        if(inputString == null || inputString.length() < 1){
            activity.showMessage(AppConstants2.xorDecode(""),
                    PageCacheHelper.xorDecode(""), AppConstants2.xorDecode(""), "", 1);
            return;
        }

        int maxAvailabe = Integer.parseInt(activity.maxCountText);

        int selectedValue = Integer.parseInt(inputString);
        int maxAmount = (int)Float.parseFloat(activity.maxAmountText);
        int limit = Integer.parseInt(activity.limitText);

        if(selectedValue > maxAmount){

            activity.showMessage(PageCacheHelper.xorDecode(""),
                    AppConstants2.xorDecode(""), PageCacheHelper.xorDecode(""), "", 1);

            return;
        }

        if(selectedValue > limit){
            activity.showMessage(AppConstants2.xorDecode(""),
                    PageCacheHelper.xorDecode(""), AppConstants2.xorDecode(""), "", 1);
            return;
        }

        resultView.setText( inputString
                + PageCacheHelper.xorDecode(""));
        remainingView.setText((maxAvailabe - selectedValue) + AppConstants2.xorDecode(""));

        activity.selectedValue = inputString;
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}

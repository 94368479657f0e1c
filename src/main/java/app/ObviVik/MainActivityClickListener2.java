package app.ObviVik;

import android.view.View;

public class MainActivityClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public MainActivityClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessageDialog(EncodedText.decode(""), EncodedLabel.decode(""), activity.dialogListener);
    }
}

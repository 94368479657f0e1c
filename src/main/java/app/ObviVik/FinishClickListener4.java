package app.ObviVik;

import android.view.View;

public class FinishClickListener4 implements View.OnClickListener {
    public final RecognitionManager manager;

    public FinishClickListener4(RecognitionManager recognitionManager) {
        this.manager = recognitionManager;
    }

    @Override
    public void onClick(View view) {
        RecognitionManager.getActivity(this.manager).finish();
    }
}

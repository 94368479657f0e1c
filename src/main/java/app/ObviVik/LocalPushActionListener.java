package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** 로컬 푸시 팝업의 확인 버튼: 푸시에 실린 화면이나 주소를 연다. */
public class LocalPushActionListener implements View.OnClickListener {
    public final LocalPushDialogActivity activity;

    public LocalPushActionListener(LocalPushDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pushData = LocalPushDialogActivity.getPushData(this.activity);
        if (TextDecoder.decode("").equals(pushData)) {
            Intent intent = new Intent();
            intent.setClassName(TextDecoder.decode(""), "");
            intent.putExtra(TextDecoder.decode(""), pushData);
            this.activity.startActivity(intent);
        } else {
            this.activity.startActivity(new Intent(TextDecoder.decode(""), Uri.parse(pushData)));
        }
        this.activity.finish();
    }
}

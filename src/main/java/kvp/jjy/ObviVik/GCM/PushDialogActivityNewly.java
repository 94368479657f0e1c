package kvp.jjy.ObviVik.GCM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ObviVik.ActivityHelper;
import app.ObviVik.Logger2;
import app.ObviVik.MispAndroid320;
import app.ObviVik.PushDialogClickListener;
import app.ObviVik.PushItem;
import app.ObviVik.PushMessageStore;
import kvp.jjy.ObviVik.R;

/**
 * 앱이 떠 있지 않을 때 받은 인증 알림(코드 23)을 보여 주는 팝업 (TelvaNixReceiver.createNewlyDialogIntent).
 * 저장된 알림(파일 이름 notificationId)을 읽어 보여 주고, 버튼은 PushDialogClickListener 가 처리한다.
 */
public class PushDialogActivityNewly extends Activity {
	public PushMessageStore pushStore;
	public PushItem pushInfo;
	public String notificationId = "";
	public boolean skipMain;
	private Context context;

	public static Context getDialogContext(PushDialogActivityNewly activity) {
		return activity.context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent intent = getIntent();
		notificationId = intent.getStringExtra(ActivityHelper.xorString(""));
		skipMain = intent.getBooleanExtra(Logger2.xorDecode(""), true);
		pushStore = new PushMessageStore(getApplicationContext());
		pushInfo = pushStore.loadMessage(notificationId);
		if (pushInfo == null) {
			finish();
			return;
		}
		pushStore.sendBroadcast(pushStore.countUnread());

		setContentView(R.layout.push_dialog_2);
		((ImageView) findViewById(R.id.iv_push_dialog_icon)).setImageResource(pushStore.getGroupIcon(pushInfo.issuer));
		((TextView) findViewById(R.id.tv_push_dialog_title)).setText(pushInfo.subject);
		((TextView) findViewById(R.id.tv_push_dialog_msg)).setText(pushInfo.alias);
		findViewById(R.id.webView).setVisibility(View.GONE);
		findViewById(R.id.btn_push_dialog_x).setVisibility(View.GONE);
		findViewById(R.id.btn_push_dialog_call).setVisibility(View.GONE);

		View.OnClickListener clickListener = new PushDialogClickListener(this);
		findViewById(R.id.btn_push_dialog_check).setOnClickListener(clickListener);
		findViewById(R.id.btn_push_dialog_close).setOnClickListener(clickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		MispAndroid320.pushDialogVisible = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MispAndroid320.pushDialogVisible = false;
	}
}

package app.ObviVik;

import android.view.View;

/**
 * 입력 확인 버튼: 한 번에 한 번만, 입력 칸 검사(ViewCheckTask)를 화면 스레드에 올린다
 */
public class SubmitClickListener implements View.OnClickListener {

	public final MispAndroid320 host;
	public final View inputView;

	public SubmitClickListener(MispAndroid320 host, View inputView) {
		this.host = host;
		this.inputView = inputView;
	}

	@Override
	public void onClick(View v) {
		if (host.checking) {
			return;
		}
		host.checking = true;
		v.post(new ViewCheckTask(this, inputView));
	}
}

package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

/**
* 선택 처리를 위한 리스너객체
* - 메뉴항목을 클릭
*/
public class MenuItemClickListener implements View.OnClickListener {

	//부모 액티비티
	public final MispAndroid320 mainActivity;

	//클라이언트
	public final CardCertificate item;

	//클라이언트위치
	public final int position;

	public MenuItemClickListener(MispAndroid320 activity, CardCertificate client, int cursor) {
       this.mainActivity = activity;
       this.item = client;
       this.position = cursor;
    }

	@Override
	public void onClick(View v) {

		//IC카드인경우
		if (item.isChipCard()) {
			if (mainActivity.cardMode == 9) {
				mainActivity.setMode(9, false);
			}
			else {
				mainActivity.setMode(1, false);
			}
		}

		//KEY카드인 경우 ========================================================================================
		else if (item.isKeyCard()) {

			//로그인완료의 경우
			if (mainActivity.isSessionValid()) {
				mainActivity.startRequest(
						ResultCodes.decode(""),
						ErrorCodes.applyXorMask(""),
						ResultCodes.decode(""),
						"", 1);
			}
			// 로그인전의 경우
			else {

				//최초실행의 경우 - 로딩메시지 표시
				if (mainActivity.firstLaunch) {
					mainActivity.firstLaunch = false;

					mainActivity.loadingDialog =
							new LoadingDialog2(mainActivity,
									MispAndroid320.getDialogTheme(mainActivity));
					mainActivity.loadingDialog.setMessage(ErrorCodes.applyXorMask(""));
					mainActivity.loadingDialog.show();
				}

				//간편결제코드인경우
				if (ResultCodes.decode("").equals(mainActivity.requestTag)) {
					mainActivity.requestState = 2;
				}

				//로그인 수행
				mainActivity.performAction(1);
			}
		}

		//비밀번호 카드인 경우
		else if (item.isPasswordCard()) {
			//로그인완료의 경우
			if (mainActivity.isSessionValid()) {
				//비밀번호 인증화면을 표시
				mainActivity.startRequest(
						ErrorCodes.applyXorMask(""),
						ResultCodes.decode(""),
						ErrorCodes.applyXorMask(""),
						"", 1);
			}
			//그외의 경우
			else {
				//인증화면을 표시
				Intent intent = new Intent(mainActivity, TapSignMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(ResultCodes.decode(""), ErrorCodes.applyXorMask(""));
				intent.putExtra(ResultCodes.decode(""), mainActivity.extraValue);
				//로그인 메시지
				intent.putExtra(ErrorCodes.applyXorMask(""), mainActivity.loginMessage);
				//화면결과 통지받는다
				mainActivity.startActivityForResult(intent, 404);
			}
		}
		//그외의 항목인 경우
		else {
			//선택항목해제한다
			for (int ii = 0; ii < mainActivity.cardList.size(); ii++) {
				CardCertificate card = mainActivity.cardList.get(ii);
				card.setSelected(false);
			}
			// index항목을 선택설정한다
			mainActivity.cardList.get(position).setSelected(true);
			mainActivity.selectedIndex = position;
		}
		mainActivity.pendingRequest = 0;
	}
}

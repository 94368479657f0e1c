package kr.co.calvilio.embtapsign.nfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import kr.co.calvilio.embtapsign.TapSignSvc;
import kr.co.calvilio.embtapsign.utilities.Utilities;

/**
 * NFC 카드 태깅: 리더 설정 파일로 NFC 읽기를 시작/중지하고, 태깅된 카드의 번호, 유효기간, 해쉬를 콜백으로 돌려준다.
 */
public class NfcTap {
	private Activity activity;
	private TapSignSvc.TapSignServiceCallback callback;
	private RFnfc rfNfc;

	public NfcTap(Activity activity, TapSignSvc.TapSignServiceCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * NFC 읽기 시작. reqData에 리더 설정 파일(res/raw) 아이디: common, dongleaidlist, visawaveparam, paypassparam
	 */
	public boolean initNfcTap(Bundle reqData) {
		RFnfc nfc = new RFnfc(activity);
		boolean result = nfc.setNFC(reqData.getInt("common"), reqData.getInt("dongleaidlist"),
				reqData.getInt("visawaveparam"), reqData.getInt("paypassparam"));
		Utilities.print("initNfcTap", result);
		rfNfc = result ? nfc : null;
		return result;
	}

	public void stopNfcTapCard() {
		if (rfNfc != null) {
			rfNfc.rfNfcStop();
		}
	}

	/**
	 * 태깅된 카드(intent의 NFC 태그)를 읽어 결과를 콜백으로 돌려준다.
	 */
	public void readNfcTapCard(Intent intent) {
		Bundle bundle = new Bundle();
		if (rfNfc == null) {
			Utilities.makeResultData(bundle, "L", 300, "1", "NFC 카드 읽기가 시작되지 않았습니다. 다시 시도해주세요.");
		} else {
			boolean read = false;
			try {
				read = rfNfc.readCardData(intent, new HashMap<String, String>(), new HashMap<String, String>());
			} catch (RuntimeException e) {
				Utilities.ExceptionTrace(e);
			}
			if (read) {
				bundle.putString("resultCode", "0000");
				bundle.putString("resultMsg", "정상처리");
				bundle.putString("cardType", rfNfc.getCardType());
				bundle.putString("cardNo", rfNfc.getCardNo());
				bundle.putString("cardExpireYear", rfNfc.getCardExpireYear());
				bundle.putString("cardExpireMonth", rfNfc.getCardExpireMonth());
				bundle.putString("cardHash", rfNfc.getCardHash());
			} else {
				Utilities.makeResultData(bundle, "L", 300, "2", "카드를 읽지 못했습니다. 카드를 다시 태깅해주세요.");
			}
		}
		callback.tapSignServiceCallback(bundle);
	}
}

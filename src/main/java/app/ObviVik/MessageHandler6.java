/*
 * Receives the result of a card-list load. When what is 101, the list in obj is stored, the
 * has-cards flag is set and the list is passed on. Any other code clears the flag and passes an
 * empty list. Either way, the selected cert command goes to onCardListLoaded and the card view is
 * refreshed.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;

import app.ObviVik.encrypt.IspPwdCrypto;

public class MessageHandler6 extends Handler  {
	public final MispAndroid320 activity;
	
	public MessageHandler6(MispAndroid320 activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// 선택된 인덱스가 없으면 기본 인덱스를, 그것도 없으면 0을 사용
		if(activity.certIndex == -1) {
			// An unset index falls back to defaultCertIndex, or to 0 if that is also -1. For
			// example, certIndex -1 and defaultCertIndex 2 give 2.
			if(activity.defaultCertIndex != -1) {
				activity.certIndex = activity.defaultCertIndex;
			}
			if(activity.defaultCertIndex == -1) {
				activity.certIndex = 0;
			}
		}

		// certIndex must be a valid index into certCommands at this point, or the lookup throws.
		String certCmd = activity.certCommands[activity.certIndex];

		Logger2.logError(IspPwdCrypto.decodeString(""),new StringBuilder().insert(0, PackageHelper.unscramble("")).append(certCmd).toString());
		Logger2.logError(IspPwdCrypto.decodeString(""),new StringBuilder().insert(0, PackageHelper.unscramble("")).append(msg.what).toString());

		if(msg.what == 101)
		{
			MispAndroid320.setCardList(activity,(ArrayList)msg.obj);
			Logger2.logError(IspPwdCrypto.decodeString(""),new StringBuilder().insert(0, PackageHelper.unscramble("")).append(MispAndroid320.getCardList(activity).size()).toString());
			MispAndroid320.setHasCards(activity, true);
			activity.onCardListLoaded(certCmd,MispAndroid320.getCardList(activity));
		}else
		{
			Logger2.logError(IspPwdCrypto.decodeString(""),PackageHelper.unscramble(""));
			MispAndroid320.setHasCards(activity, false);
			activity.onCardListLoaded(certCmd, new ArrayList<TapsignCardInfo>());
		}

		activity.refreshCardView();
	}
}

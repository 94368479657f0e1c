/*
 * Handles each result Bundle from the TapSign service and drives the activity from it, branching
 * on integer values read from the bundle: 0, 101 (card list), 108 (card selection) and 202. It
 * reads and writes the activity's shared fields (the card list, selectedKey, lastAction,
 * extraData, extraInfo and serviceResultCode) and posts messages to activity.handler. In the 202
 * branch it can build a post string with a URL-encoded signature and send it as request 2003. Each
 * call that completes schedules a RefreshHandler2 run after 500 ms, then updates the UI and hides
 * the progress.
 */
package app.ObviVik;

import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import kr.co.calvilio.embtapsign.TapSignSvc;
import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;

public class TapSignCallback2 implements TapSignSvc.TapSignServiceCallback {
	public final MispAndroid320 activity;

	public TapSignCallback2(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override public void tapSignServiceCallback(Bundle result) {
		// rCode and rMsg are null when absent; comparisons put the constant first, so a null rCode
		// just fails to match.
		String rCode = result.getString(AbstractStringFactory.xorString(""));
		String rMsg = result.getString(RemoteRequestThread.decodeXor(""));

		// Bundle.getInt returns 0 for a missing key, so a bundle without this value takes this
		// branch.
		if(result.getInt(AbstractStringFactory.xorString("")) == 0) {
			if(RemoteRequestThread.decodeXor("").equals(rCode)) {
				// A matching code posts what=1 to the activity handler; any other code shows a
				// two-button dialog holding the code and message.
				activity.handler.sendMessage(Message.obtain(activity.handler, 1));
			} else {
				ConfirmDialogListener2 confirmListener = new ConfirmDialogListener2(this);
				MessageDialog dialog = new MessageDialog(activity, AbstractStringFactory.xorString(""),
						new StringBuilder().insert(0, RemoteRequestThread.decodeXor("")).append(rCode).append(AbstractStringFactory.xorString("")).append(rMsg).toString(), false);
				dialog.addPositiveNegativeButtons(RemoteRequestThread.decodeXor(""), AbstractStringFactory.xorString(""), confirmListener);
				dialog.show();
			}
		} else if(result.getInt(RemoteRequestThread.decodeXor("")) == 101) {		// 인증서 목록
			if(AbstractStringFactory.xorString("").equals(rCode)) {

				// 카드 리스트 저장
				MispAndroid320.setCardList(activity, result.getParcelableArrayList(RemoteRequestThread.decodeXor("")));
				// A zero or absent value shows a dialog; any other value filters the stored list
				// and posts what=0.
				if(result.getInt(AbstractStringFactory.xorString(""), 0) == 0) {
					TapSignDialogListener tapSignListener = new TapSignDialogListener(this);
					MessageDialog dialog = new MessageDialog(activity, RemoteRequestThread.decodeXor(""), AbstractStringFactory.xorString(""),
							false);
					dialog.addPositiveNegativeButtons(RemoteRequestThread.decodeXor(""), AbstractStringFactory.xorString(""), tapSignListener);
					dialog.show();
				} else {
					// Rebuild the card list, filtered by card code depending on the current mode
					ArrayList<TapsignCardInfo> validList = new ArrayList<>();
					// In mode 1 a card is kept only when its code matches; in any other mode, only
					// when it does not. A card with a null code is therefore dropped in mode 1 and
					// kept otherwise.
					for(int i=0; i<MispAndroid320.getCardList(activity).size(); i++) {
						if(activity.mode == 1) {
							if(RemoteRequestThread.decodeXor("").equals(MispAndroid320.getCardList(activity).get(i).getCardCode())) {
								validList.add(MispAndroid320.getCardList(activity).get(i));
							}
						} else {
							if(!AbstractStringFactory.xorString("").equals(MispAndroid320.getCardList(activity).get(i).getCardCode())) {
								validList.add(MispAndroid320.getCardList(activity).get(i));
							}
						}
					}

					// The filtered list replaces the stored one, so the 108 branch later searches
					// only these cards.
					MispAndroid320.setCardList(activity, validList);
					activity.handler.sendMessage(Message.obtain(activity.handler, 0));
				}
			}
		} else if(result.getInt(RemoteRequestThread.decodeXor("")) == 108) {
			if(AbstractStringFactory.xorString("").equals(rCode)) {
				String selectedCard = result.getString(RemoteRequestThread.decodeXor(""));
				TapsignCardInfo selCard = null;
				// The key is stored before the lookup, so it stays set even when no card matches.
				activity.selectedKey = selectedCard;		//선택된 카드 UniqKey 저장
				// The last card with a matching unique key wins
				for (int j = 0; j < MispAndroid320.getCardList(activity).size(); j++) {
					if (MispAndroid320.getCardList(activity).get(j).getCardUniqKey().equals(selectedCard)) {
						selCard = MispAndroid320.getCardList(activity).get(j);
					}
				}
				// Only a found card loads its details and starts the action; otherwise a confirm
				// dialog reports the current mode.
				if(selCard != null){
					MispAndroid320.loadCardDetail(activity);
					MispAndroid320.startCardAction(activity);
				} else {
					AppUtil.showConfirmDialog(activity, AbstractStringFactory.xorString(""), new StringBuilder().insert(0, RemoteRequestThread.decodeXor("")).append(activity.mode).append(AbstractStringFactory.xorString("")).toString(), false);
				}
			} else {
				AppUtil.showConfirmDialog(activity, RemoteRequestThread.decodeXor(""), new StringBuilder().insert(0, AbstractStringFactory.xorString("")).append(rCode).append(RemoteRequestThread.decodeXor("")).append(rMsg).toString(), false);
			}
		} else if(result.getInt(AbstractStringFactory.xorString("")) == 202) {
			if(RemoteRequestThread.decodeXor("").equals(rCode)) {
				// lastAction is set on both outcomes; success only skips the error dialog.
				activity.lastAction = AbstractStringFactory.xorString("");

			} else {
				AppUtil.showConfirmDialog(activity, RemoteRequestThread.decodeXor(""), new StringBuilder().insert(0, AbstractStringFactory.xorString("")).append(rCode).append(RemoteRequestThread.decodeXor("")).append(rMsg).toString(), false);
				activity.lastAction = AbstractStringFactory.xorString("");
			}

			result.getInt(RemoteRequestThread.decodeXor(""));
			// Either of two codes applies the token and clears lastAction, extraData and
			// extraInfo, overwriting the lastAction set just above.
			if(AbstractStringFactory.xorString("").equals(rCode)) {
				activity.applyToken(MispAndroid320.buildTokenValue(activity));
				activity.lastAction = "";
				activity.extraData = "";
				activity.extraInfo = "";

			} else if(RemoteRequestThread.decodeXor("").equals(rCode)) {
				activity.applyToken(MispAndroid320.buildTokenValue(activity));
				activity.lastAction = "";
				activity.extraData = "";
				activity.extraInfo = "";
			}

			// Stored before the RefreshHandler run fires 500 ms later.
			activity.serviceResultCode = rCode;
			new RefreshHandler(this).sendEmptyMessageDelayed(0, 500);

			// Only a non-null rCode without the given prefix sends the post. extraData falls back
			// to a default when the bundle lacks it, so it is never null in the post.
			if(rCode != null && !rCode.startsWith(AbstractStringFactory.xorString(""))) {
				activity.extraData = result.getString(RemoteRequestThread.decodeXor(""));
				if(activity.extraData == null)
					activity.extraData = AbstractStringFactory.xorString("");
				String signText = MispAndroid320.buildSignature(activity);

				try {
					// If encoding throws, the stack trace is printed and the unencoded signature
					// is sent.
					signText = URLEncoder.encode(signText, RemoteRequestThread.decodeXor(""));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Joins the trimmed first and last names, card serial, encoded signature,
				// extraData, extraInfo, rCode, issue code and device id between fixed separators;
				// trim() throws if either name is null.
				String postData = new StringBuilder().insert(0, AbstractStringFactory.xorString("")).append(activity.firstName.trim()).append(RemoteRequestThread.decodeXor("")).append(activity.lastName.trim()).append(AbstractStringFactory.xorString("")).append(RemoteRequestThread.decodeXor("")).append(AbstractStringFactory.xorString("")).append(RemoteRequestThread.decodeXor("")).append(AbstractStringFactory.xorString("")).append(activity.cardSerial)
						.append(RemoteRequestThread.decodeXor("")).append(signText).append(AbstractStringFactory.xorString("")).append(activity.extraData).append(RemoteRequestThread.decodeXor("")).append(activity.extraInfo)
						.append(AbstractStringFactory.xorString("")).append(rCode).append(RemoteRequestThread.decodeXor("")).append(AbstractStringFactory.xorString(""))
						.append(RemoteRequestThread.decodeXor("")).append(activity.issueCode).append(AbstractStringFactory.xorString(""))
						.append("").append(RemoteRequestThread.decodeXor("")).append(activity.getDeviceId())
				.append(AbstractStringFactory.xorString("")).append(RemoteRequestThread.decodeXor("")).append(AbstractStringFactory.xorString("")).toString();

				String ip = RemoteRequestThread.decodeXor("");
				if(MispAndroid320.debugMode) {
					ip = AbstractStringFactory.xorString("");
				}

				// Sent with request code 2003 to the chosen address, with an empty fourth
				// argument.
				activity.sendRequest(2003, ip, postData, "");

			}
		}
		// Runs after every branch, in addition to any refresh scheduled by the 202 branch.
		new RefreshHandler2(this).sendEmptyMessageDelayed(0, 500);
		activity.updateUi();
		activity.hideProgress();
	}

}

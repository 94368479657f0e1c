package app.ObviVik;

import android.os.Bundle;
import android.os.Message;

import kr.co.calvilio.embtapsign.TapSignSvc;

public class TapSignResultHandler implements TapSignSvc.TapSignServiceCallback {

	public final MispAndroid320 context;

	public TapSignResultHandler(MispAndroid320 context) {
		this.context = context;
	}

	@Override
	public void tapSignServiceCallback(Bundle data) {
		String responseCode = data.getString(IndexedView.decode(""));
		String responseMessage = data.getString(TapSignRequests.decodeString(""));

		if (0 == data.getInt(IndexedView.decode(""))) {
			if (TapSignRequests.decodeString("").equals(responseCode)) {
				context.mainHandler.sendMessage(Message.obtain(context.mainHandler, 1));
			} else {

				ConfirmDialogListener15 tapSignWarnEmpty = new ConfirmDialogListener15(this);

				MessageDialog mDialog = new MessageDialog(context,
						IndexedView.decode(""),
						new StringBuilder()
								.append(TapSignRequests.decodeString(""))
								.append(responseCode)
								.append(IndexedView.decode(""))
								.append(responseMessage)
								.toString(),
						false);

				mDialog.addPositiveNegativeButtons(
						TapSignRequests.decodeString(""),
						IndexedView.decode(""),
						tapSignWarnEmpty);
				mDialog.show();
			}
		} else if (108 == data.getInt(TapSignRequests.decodeString(""))) {

			if (IndexedView.decode("").equals(responseCode)) {
				context.sessionKey = data.getString(TapSignRequests.decodeString(""));
				if (context.sessionKey != null && context.sessionKey.equals(MispAndroid320.getSessionKey(context))) {
					if (context.activeDialog != null && context.activeDialog.isShowing()) {
						context.activeDialog.dismiss();
					}
					context.resetSession();
				} else {

					ResetDialogListener tapSignResetEmpty = new ResetDialogListener(this);
					MessageDialog mDialog = new MessageDialog(context,
							IndexedView.decode(""),
							new StringBuilder()
									.append(TapSignRequests.decodeString(""))
									.append(responseCode)
									.append(IndexedView.decode(""))
									.append(TapSignRequests.decodeString(""))
									.toString(),
							false);
					mDialog.addNeutralButton(IndexedView.decode(""), tapSignResetEmpty);
					mDialog.show();
				}
			} else {
				AppUtil.showConfirmDialog(context,
						TapSignRequests.decodeString(""),
						new StringBuilder()
								.append(IndexedView.decode(""))
								.append(responseCode)
								.append(TapSignRequests.decodeString(""))
								.append(responseMessage)
								.toString(),
						false);
			}
		} else if (data.getInt(IndexedView.decode("")) == 202) {

			if (TapSignRequests.decodeString("").equals(responseCode)) {
				context.pendingTag = IndexedView.decode("");
				context.pendingData = data.getString(TapSignRequests.decodeString(""));
				if (context.pendingData == null) {
					context.pendingData = IndexedView.decode("");
				}

				if (context.state == 4 || context.state == 10) {
					MispAndroid320.openScreen(context, TapSignRequests.decodeString(""));
				} else if (context.state == 14) {
					MispAndroid320.openScreen(context, IndexedView.decode(""));
				}

			} else {
				if (!TapSignRequests.decodeString("").equals(responseCode) && !IndexedView.decode("").equals(responseCode)) {
					AppUtil.showConfirmDialog(context,
							TapSignRequests.decodeString(""),
							new StringBuilder()
									.append(IndexedView.decode(""))
									.append(responseCode)
									.append(TapSignRequests.decodeString(""))
									.append(responseMessage)
									.toString(),
							false);
					context.pendingTag = "";
					context.pendingData = "";
				} else {
					if (context.state == 4 || context.state == 10) {
						context.retryCount = 0;
						context.attemptCount = 0;
						context.applyDelay(context.delayValue);
					} else if (context.state == 14) {
						context.clearState();
					}
					context.pendingTag = "";
					context.pendingData = "";
					context.pendingCode = "";
				}
			}

			RetryHandler tapSignResultEmpty = new RetryHandler(this);
			tapSignResultEmpty.sendEmptyMessageDelayed(0, 500);
		}

		MessageHandler7 tapSignFinish = new MessageHandler7(this);
		tapSignFinish.sendEmptyMessageDelayed(0, 500);

		context.refreshView();
		context.updateUi();
	}

}

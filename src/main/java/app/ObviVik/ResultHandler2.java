/*
 * Turns fingerprint-verification messages into UI and flow changes on a MispAndroid320 activity.
 * The what values 4096, 4097 and 4099 only log, and 4098 hides the attempt and hint views and
 * finishes fingerprint auth. 4100 carries a result code in arg1: 0 means success, 23 means retry
 * at once, and any other code retries until the attempt limit is reached and then shows a final,
 * non-cancelable dialog. On success the next step depends on the activity's requestType and its
 * fingerprint use and setting flags.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ResultHandler2 extends Handler {
	public final MispAndroid320 activity;

	public ResultHandler2(MispAndroid320 activity) {
		this.activity = activity;
	}

    @Override
	public void handleMessage(Message msg) {
		// Any what value not listed here matches no case and is ignored.
		switch(msg.what) {
			case 4096 :
				Logger3.logInfo(ItemTypes.xorTransform(""),
						RequestKeys.xorDecode(""));
				break;
			case 4097 :
				Logger3.logInfo(ItemTypes.xorTransform(""),
						RequestKeys.xorDecode(""));
				break;
			case 4098 :
				Logger3.logInfo(ItemTypes.xorTransform(""),
						RequestKeys.xorDecode(""));
				MispAndroid320.getAttemptView(this.activity).setVisibility(View.INVISIBLE);
				MispAndroid320.getHintView(this.activity).setVisibility(View.INVISIBLE);
				MispAndroid320.finishFingerprintAuth(this.activity);
				break;
			case 4099 :
				Logger3.logInfo(ItemTypes.xorTransform(""),
						RequestKeys.xorDecode(""));
				break;
			case 4100 :
				// arg1 carries the verification result code
				Logger3.logInfo(ItemTypes.xorTransform(""),
						RequestKeys.xorDecode("") + msg.arg1);
				// The fingerprint is released before the result is inspected; the retry paths
				// below call prepareRetry and then startFingerprintScan to begin again.
				MispAndroid320.releaseFingerprint(this.activity);

				if (msg.arg1 == 0) {
					Logger3.logInfo(ItemTypes.xorTransform(""),
							RequestKeys.xorDecode(""));
					Logger3.logInfo(ItemTypes.xorTransform(""),
							RequestKeys.xorDecode("") +
									this.activity.requestType + ItemTypes.xorTransform("") +
									this.activity.serviceType + RequestKeys.xorDecode("") +
									MispAndroid320.isUseFingerprint(this.activity) +
									ItemTypes.xorTransform("") + MispAndroid320.isFingerprintSetting(this.activity));

					// On success the dialog closes, the attempt count goes back to 0 and the
					// verified flag is set before any follow-up branch runs.
					MispAndroid320.closeFingerprintDialog(this.activity);

					MispAndroid320.setAttemptCount(this.activity, 0);

					MispAndroid320.setFingerprintVerified(this.activity, true);

					// requestType 14 continues through proceedAfterFingerprint, and 4 either
					// starts signing or returns to mainView when not ready to sign; every other
					// type takes the registration or use branch.
					if (this.activity.requestType == 14) {
						MispAndroid320.proceedAfterFingerprint(this.activity);
					} else {
						if (this.activity.requestType == 4) {
							if (this.activity.isReadyToSign()) {

								this.activity.startSign();
							} else {

								this.activity.setContentView(this.activity.mainView);

								this.activity.mainView.refreshView();
							}
						} else {
							// When fingerprint use is on but setting is not done, fingerprint is
							// disabled, registration is marked pending, the result is sent, a
							// message is shown and fingerprint setting starts, in that order.
							if (MispAndroid320.isUseFingerprint(this.activity)) {
								if (!MispAndroid320.isFingerprintSetting(this.activity)) {
									this.activity.setFingerprintEnabled(false);
									MispAndroid320.setRegisterPending(this.activity, true);
									MispAndroid320.sendFingerprintResult(this.activity, 1,
											MispAndroid320.getPendingId(this.activity),
											RequestKeys.xorDecode(""), "", "", "");
									this.activity.showMessageDialog(ItemTypes.xorTransform(""),
											RequestKeys.xorDecode(""),
											ItemTypes.xorTransform(""), "", 1);
									this.activity.startFingerprintSetting();
								} else {
									MispAndroid320.setRegisterPending(this.activity, false);
									MispAndroid320.sendFingerprintResult(this.activity, 1,
											MispAndroid320.getPendingId(this.activity),
											RequestKeys.xorDecode(""), "", "", "");
									this.activity.setFingerprintEnabled(true);
									MispAndroid320.completeFingerprintFlow(this.activity);
								}
							} else {
								// With fingerprint use off, the result is sent with accountId
								// rather than the pending id.
								MispAndroid320.sendFingerprintResult(this.activity, 1,
										this.activity.accountId,
										ItemTypes.xorTransform(""), "", "", "");
								this.activity.setFingerprintEnabled(true);
								MispAndroid320.completeFingerprintFlow(this.activity);
							}
						}
					}
				} else {
					// Code 23 rescans immediately, and this handler leaves the attempt count and
					// the views untouched in that case.
					if (msg.arg1 == 23) {
						Logger3.logInfo(RequestKeys.xorDecode(""),
								ItemTypes.xorTransform(""));

						MispAndroid320.prepareRetry(this.activity);
						MispAndroid320.startFingerprintScan(this.activity);
					} else {
						// Attempt count is compared with the limit but not incremented in this
						// handler; for example, with limit 3 a count of 2 starts another scan and
						// a count of 3 takes the final-failure branch.
						if (MispAndroid320.getAttemptCount(this.activity) < MispAndroid320.getAttemptLimit(this.activity)) {
							MispAndroid320.getStatusView(this.activity).setVisibility(View.INVISIBLE);
							MispAndroid320.getAttemptView(this.activity).setVisibility(View.VISIBLE);
							MispAndroid320.getHintView(this.activity).setVisibility(View.VISIBLE);
							MispAndroid320.getAttemptView(this.activity)
									.setText(MispAndroid320.getAttemptDisplay(this.activity) +
											RequestKeys.xorDecode(""));

							// The hint text uses the same condition that later picks the payment
							// failure dialog: type 4, type 14, or fingerprint use on with setting
							// not done.
							if ((this.activity.requestType == 4)
									|| (this.activity.requestType == 14)
									|| ((MispAndroid320.isUseFingerprint(this.activity)) && (!MispAndroid320.isFingerprintSetting(this.activity)))) {
								MispAndroid320.getHintView(this.activity)
										.setText(ItemTypes.xorTransform(""));
							} else {
								MispAndroid320.getHintView(this.activity)
										.setText(RequestKeys.xorDecode(""));
							}
							MispAndroid320.prepareRetry(this.activity);
							MispAndroid320.startFingerprintScan(this.activity);
						} else {
							MispAndroid320.closeFingerprintDialog(this.activity);

							if ((this.activity.requestType == 4)
									|| (this.activity.requestType == 14)
									|| ((MispAndroid320.isUseFingerprint(this.activity)) && (!MispAndroid320.isFingerprintSetting(this.activity)))) {
								// Suppress-notice is switched on around sending the result and
								// clearing fingerprint data, and is turned off again before the
								// dialog appears.
								MispAndroid320
										.setSuppressNotice(this.activity, true);
								MispAndroid320.sendFingerprintResult(this.activity, 1,
										MispAndroid320.getPendingId(this.activity),
										ItemTypes.xorTransform(""), "", "", "");

								this.activity.clearFingerprintData();
								MispAndroid320.setSuppressNotice(this.activity,
										false);

								// The dialog cannot be cancelled, so it closes only through OK,
								// which DialogConfirmListener2 handles with this handler.
								AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
								builder.setMessage(R.string.fingerprint_verify_fail_message_payment);
								builder.setPositiveButton(android.R.string.ok,
										new DialogConfirmListener2(this));
								builder.setCancelable(false);
								builder.setTitle(RequestKeys.xorDecode(""));
								builder.show();
							} else {
								// Setting-flow failure shows a different message, with OK handled
								// by DialogOkListener2.
								AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
								builder.setMessage(R.string.fingerprint_verify_fail_message_setting);
								builder.setPositiveButton(android.R.string.ok,
										new DialogOkListener2(this));
								builder.setCancelable(false);
								builder.setTitle(R.string.notice);
								builder.show();
							}
							// The count is reset after either final dialog is shown, so the next
							// verification starts from 0 attempts.
							MispAndroid320.setAttemptCount(this.activity, 0);
						}
					}
				}
				break;
		}
	}
}

/*
 * Handles the result of an authentication step on the main thread. The messageType fixed at
 * construction decides what happens, not the Message contents. Every message first ends the
 * authentication and deactivates the secure keyboard. Type 0 continues by payment type or FIDO
 * state, type 4 asks the user in a two-button dialog, and type 8 does nothing more. Any other type
 * counts as a failure: it either invites another try or, once the limit is reached, shows a final
 * dialog and resets the auth state. All state lives on activity.mainActivity and is read and
 * written mostly through MispAndroid320 helpers.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class PaymentMessageHandler extends Handler {
	/**
	 * Set once per handler; handleMessage never reads msg.what, so each outcome needs its own
	 * handler instance.
	 */
	public final int	messageType;
	public final FingerprintListener	activity;

	public PaymentMessageHandler(final FingerprintListener activity,
			final int messageType) {
		this.activity = activity;
		this.messageType = messageType;
	}

	@Override
	public void handleMessage(final Message msg) {
		
		// Runs for every message type, 8 included, before any branch below.
		MispAndroid320.onAuthFinished(this.activity.mainActivity);
		activity.mainActivity.secureKeyboard.setActive(false);
		
		// 8 번 메시지는 처리하지 않음
		if(messageType == 8){
			
		}
		
		else
		if ( messageType == 0){
			
			// The auth state is reset and the payment marked ready. Payment types 14 and 4 are
			// checked before any FIDO condition, so they win even in FIDO mode.
			MispAndroid320.setAuthState(activity.mainActivity, 0);
			MispAndroid320.setPaymentReady(activity.mainActivity, true);

			if(activity.mainActivity.paymentType == 14){
				MispAndroid320.startSimplePayment(activity.mainActivity);
			}
			else
			if(activity.mainActivity.paymentType == 4){
				// Resumes the payment if it can be resumed. Otherwise it puts paymentView back as
				// the content and refreshes it.
				if (activity.mainActivity.canResumePayment())
					activity.mainActivity.resumePayment();
				else {
					activity.mainActivity.setContentView(
						activity.mainActivity.paymentView);
					activity.mainActivity.paymentView
							.refresh();
				}
			}
			else
			// Fido 가입이 되어있지 않으면 Fido 인증을 진행
			if (	MispAndroid320.isFidoMode(activity.mainActivity) &&
					!MispAndroid320.isFidoRegistered(activity.mainActivity)	
			){
				// In FIDO mode without registration, two-way input is turned off and FIDO input
				// on. Only then is FIDO requested and the FIDO auth screen opened and started.
				activity.mainActivity.secureKeyboard.setTwoWayEnabled(false);
				activity.mainActivity.secureKeyboard.setFidoEnabled(true);
				MispAndroid320.requestFido(activity.mainActivity, 1,
						MispAndroid320.getFidoAccountId(activity.mainActivity),
						StringDecoder.decode(""), "", "", "");
				
				
				activity.mainActivity.openFidoAuth(
						TextDecoder.decodeText(""),
						StringDecoder.decode(""),
						TextDecoder.decodeText(""), "", 1);
				activity.mainActivity.startFidoAuth();

			}
			else{

				// The account given to requestFido depends on the mode: the FIDO account id in
				// FIDO mode, otherwise accountId. Either way the keyboard goes back to two-way
				// input and the number input is shown.
				if ( MispAndroid320.isFidoMode(activity.mainActivity)){
					activity.mainActivity.secureKeyboard.setFidoEnabled(false);
					MispAndroid320.requestFido(activity.mainActivity, 1,
							MispAndroid320.getFidoAccountId(activity.mainActivity),
							StringDecoder.decode(""), "", "", "");
				}
				else
					MispAndroid320.requestFido(activity.mainActivity, 1,
							activity.mainActivity.accountId,
							TextDecoder.decodeText(""), "", "", "");
										
	    		activity.mainActivity.secureKeyboard.setTwoWayEnabled(true);
	    		
	    		MispAndroid320.showRequestNumberInput(activity.mainActivity);
	    		
			}
			
			
		} else
		if (messageType == 4) {
			
			// Clears the request-active flag before asking the user. The dialog is not cancelable,
			// so only one of its two buttons can close it.
			MispAndroid320.setRequestActive(activity.mainActivity, false);
	
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity.mainActivity);
			builder.setMessage(StringDecoder.decode(""));
			builder.setPositiveButton(android.R.string.ok,
					new CancelDialogListener(this));
			builder.setNegativeButton(android.R.string.no, 
					new DialogOkListener(this));
			builder.setCancelable(false);
			builder.setTitle(TextDecoder.decodeText(""));
			builder
					.show();

		} else{
			
			// 실패 횟수가 최대 횟수 미만이면 재입력 안내
			if(MispAndroid320.getFailCount(activity.mainActivity)<MispAndroid320.getMaxFailCount(activity.mainActivity)){
				// Below the limit, for example 2 failures with a maximum of 5, the input is
				// hidden. The remaining count and a failure message are shown in its place.
				MispAndroid320.getInputView(activity.mainActivity).setVisibility(
						View.INVISIBLE);
				MispAndroid320.getFailCountView(activity.mainActivity).setVisibility(
						View.VISIBLE);
				MispAndroid320.getFailMessageView(activity.mainActivity).setVisibility(
						View.VISIBLE);
	
				MispAndroid320.getFailCountView(activity.mainActivity).setText(
						MispAndroid320.getRemainingCount(this.activity.mainActivity)
								+ StringDecoder.decode(""));
	
				
				// The same test as the success branch's special cases (type 4, type 14, or FIDO
				// mode without registration) chooses which failure text is shown.
				if(activity.mainActivity.paymentType == 4 || activity.mainActivity.paymentType == 14 || (
					 	MispAndroid320.isFidoMode(activity.mainActivity) && 
					 	! MispAndroid320.isFidoRegistered(activity.mainActivity) )
				)
					MispAndroid320.getFailMessageView(activity.mainActivity).setText(TextDecoder.decodeText(""));
				else
					MispAndroid320.getFailMessageView(activity.mainActivity).setText(StringDecoder.decode(""));
				
				// FIDO input is turned back on only when isKeyboardUsable allows it.
				activity.mainActivity.secureKeyboard.setFidoEnabled(MispAndroid320.isKeyboardUsable(this.activity.mainActivity));
				
			} else{			

			    if(activity.mainActivity.paymentType == 4 || activity.mainActivity.paymentType == 14 || (
					 	MispAndroid320.isFidoMode(activity.mainActivity) && 
					 	! MispAndroid320.isFidoRegistered(activity.mainActivity) )
				){
			        
				    	// At the limit, payment flows send a FIDO request with the cancelling flag
				    	// set around it. Between setting and clearing that flag, the payment timer
				    	// is reset. Then the payment failure dialog is shown.
				    	MispAndroid320.setFidoCancelling(this.activity.mainActivity, true);
                        MispAndroid320.requestFido(this.activity.mainActivity, 1,
                                MispAndroid320.getFidoAccountId(this.activity.mainActivity), TextDecoder.decodeText(""), "", "", "");
                        
                        // 메인 화면 결제 남은 시간 Reset 
						this.activity.mainActivity.resetPaymentTimer();

						MispAndroid320.setFidoCancelling(this.activity.mainActivity, false);
			    	
				    	final AlertDialog.Builder builder = new AlertDialog.Builder(activity.mainActivity);
						builder.setMessage(R.string.fingerprint_verify_fail_message_payment);
						builder.setPositiveButton(android.R.string.ok,
								new ConfirmDialogClickListener5(this));
						builder.setCancelable(false);
						builder.setTitle(StringDecoder.decode(""));
						builder
								.show();

			    	}
			    else{

				    	// Any other flow gets the settings failure message under the notice title.
				    	final AlertDialog.Builder builder = new AlertDialog.Builder(activity.mainActivity);
						builder.setMessage(R.string.fingerprint_verify_fail_message_setting);
						builder.setPositiveButton(android.R.string.ok,
								new ConfirmClickListener7(this));
						builder.setCancelable(false);
						builder.setTitle(R.string.notice);
						builder
								.show();

			    	}
				
					// Both limit-reached paths reset the auth state right after showing their
					// dialog.
					MispAndroid320.setAuthState(this.activity.mainActivity, 0);
						
			}

		}
	}

}

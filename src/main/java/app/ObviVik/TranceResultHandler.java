/*
 * Handles transaction callbacks for a CertPager. It logs the response, transaction code and result
 * type, then branches on a special response, a type-0 result for transaction 4701, or a type-1
 * result for transaction 9202. The 4701 path parses the response into a Bundle and, based on its
 * fields, opens a fragment with the current certificate's details, resets the pager controller to
 * state 21, or shows the returned message. The 9202 path passes the response to PIN verification.
 * Both paths read the current certificate through CertPager's static accessors.
 */
package app.ObviVik;

import android.os.Bundle;
import android.widget.Toast;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class TranceResultHandler implements Trance.TranceCallback {
	public final CertPager host;

	public TranceResultHandler(final CertPager host) {
		this.host = host;
	}

	@Override
	public void onResult(final String response, final int tranCode, final int resultType) {
		CommonUtil2.logDebug(
				XorStrings.decodeXor(""),
				(Object) (RaonHttpClient.descrambleText("") + response)
		);
		CommonUtil2.logDebug(
				XorStrings.decodeXor(""),
				(Object) (RaonHttpClient.descrambleText("") + tranCode)
		);
		CommonUtil2.logDebug(
				XorStrings.decodeXor(""),
				(Object) (RaonHttpClient.descrambleText("") + resultType)
		);
		// A special response is shown as is in a long toast and moves the controller to state 21,
		// and no other branch runs.
		if(Trance.getInstance().isSpecialResult(response)) {
			Toast.makeText(host.getActivity(), response, Toast.LENGTH_LONG).show();
			CertPager.getController(host).setState(21);
		} else if(resultType == 0) {
			Bundle data = CardDataParser.parseCardData(response);
			// Type-0 results with any other transaction code are parsed but otherwise ignored.
			if(tranCode == 4701) {
				String expectedCode = XorStrings.decodeXor("");
				// Two nested checks on parsed fields pick the outcome; if the first field does not
				// match, no outcome runs, but busy is still cleared below.
				if(expectedCode.equals(
						data.getString(
								RaonHttpClient.descrambleText("")
						)
				)) {
					if(XorStrings.decodeXor("").equals(
							data.getString(
									RaonHttpClient.descrambleText("")
							)
					)) {
						// The bundle carries the pager mode and the current certificate's unique
						// key, short code, issuer code and extra tag. In mode 3 the host is cast
						// to MainMenuActivity and fragment 51 opens; in any other mode it is cast
						// to HceSettingActivity and fragment 45 opens.
						Bundle args = new Bundle();
						args.putInt(
								XorStrings.decodeXor(""),
								CertPager.getMode(host)
						);
						args.putString(
								RaonHttpClient.descrambleText(""),
								CertPager.getCertList(host)
										.get(CertPager.getCurrentIndex(host)).getCardUniqKey()
						);
						args.putString(
								XorStrings.decodeXor(""),
								CertPager.getCertList(host)
										.get(CertPager.getCurrentIndex(host)).getShortCode()
						);
						args.putString(
								RaonHttpClient.descrambleText(""),
								CertPager.getCertList(host)
										.get(CertPager.getCurrentIndex(host)).getIssuerCode()
						);
						args.putString(
								XorStrings.decodeXor(""),
								CertPager.getCertList(host)
										.get(CertPager.getCurrentIndex(host)).getExtraTag()
						);
						if(CertPager.getMode(host) == 3) {
							((MainMenuActivity) host.getActivity()).switchFragment(51, args);
						} else {
							((HceSettingActivity) host.getActivity()).showFragment(45, args);
						}
					} else if(RaonHttpClient.descrambleText("").equals(
							data.getString(
									XorStrings.decodeXor("")
							)
					)) {
						// This outcome drops the cached certificate before resetting the
						// controller to state 21.
						CertPager.clearCachedCert(host);
						CertPager.getController(host).setState(21);
					} else {
						(new MispDialog(
								 host.getActivity(),
								 data.getString(
										 RaonHttpClient.descrambleText("")
								 ),
								 CertPager.getDialogTitle(host),
								 CertPager.getDialogButton(host),
								 0,
								 false
						 )
						 ).show();
						CertPager.getController(host).setState(21);
					}
				}

				// Runs for every 4701 result that reaches this point, whichever inner branch ran.
				CertPager.setBusy(host, false);
			}
		} else if(resultType == 1 && tranCode == 9202) {
			// The short and issuer codes are read before verification so they can be passed to the
			// failure dialog.
			String shortCode = CertPager.getCertList(host)
					.get(CertPager.getCurrentIndex(host)).getShortCode();
			String issuerCode = CertPager.getCertList(host)
					.get(CertPager.getCurrentIndex(host)).getIssuerCode();
			// A true result from verifyPin triggers onPinFailed and the dialog with the
			// isppwd_3fault_msg text, while a false result does nothing more here.
			if(IspCertManager.getInstance().verifyPin(
					host.getActivity(),
					response,
					CertPager.getCertList(host)
							.get(CertPager.getCurrentIndex(host)).getCardUniqKey(),
					CertPager.getCardKey(host),
					CertPager.getRetryCount(host),
					false
			)) {
				CertPager.onPinFailed(host);
				CertPager.setDialog(
						host,
						new MispDialog(
								host.getActivity(),
								host.getActivity().getString(R.string.isppwd_3fault_msg),
								shortCode,
								issuerCode,
								0,
								false
						)
				);
				// setCancelable(false) stops the back button from dismissing the dialog.
				CertPager.getConfirmDialog(host).setCancelable(false);
				CertPager.getConfirmDialog(host).show();
			}
		}

	}
}

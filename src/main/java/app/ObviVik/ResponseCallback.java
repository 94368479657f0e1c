/*
 * Routes the results of Trance sessions back into a CardMenuFragment, branching first on
 * tranceMode (0, 1 or 2) and then on the numeric responseMode code. A special result is shown as a
 * toast and ends all further handling. Mode 0 responses are parsed into a Bundle by
 * CardDataParser, while mode 1 and 2 responses are split into string maps. These drive
 * registration, retry dialogs, certificate processing, signed requests, preference writes and a
 * background task. Several branches read the selected certificate as
 * getCerts(host).get(getSelectedIndex(host)), so that list and index must be valid before those
 * responses arrive.
 */
package app.ObviVik;

import android.os.Bundle;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispToast;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class ResponseCallback implements Trance.TranceCallback {
   public final CardMenuFragment host;

   public ResponseCallback(CardMenuFragment hostFragment) {
      host = hostFragment;
   }

   @Override
   public void onResult(String message, int responseMode, int tranceMode) {
      // The raw message and both mode codes are logged before any branching, so every callback is
      // recorded even when it ends as a toast.
      CommonUtil2.logDebug(MispToast.xorDecode(""), SecurityHelper.decode("") + message);
      CommonUtil2.logDebug(MispToast.xorDecode(""), SecurityHelper.decode("") + responseMode);
      CommonUtil2.logDebug(MispToast.xorDecode(""), SecurityHelper.decode("") + tranceMode);

      // Checked before tranceMode, so a special result is shown verbatim for any mode and none of
      // the handlers below run.
      if (Trance.getInstance().isSpecialResult(message)) {
         Toast.makeText(host.getActivity(), message, Toast.LENGTH_LONG).show();
         return;
      }

      if (tranceMode == 0) {

         // Every mode-0 response is parsed, but only responseMode 4701 is acted on; other codes
         // are parsed and then ignored.
         Bundle responseBundle = CardDataParser.parseCardData(message);

         if (responseMode == 4701) {
            // The outer test must match before any inner branch runs; if it fails, the response is
            // dropped without any message.
            if (MispToast.xorDecode("").equals(responseBundle.getString(SecurityHelper.decode("")))) {
               if (MispToast.xorDecode("").equals(responseBundle.getString(SecurityHelper.decode("")))) {
                  // A successful password check resets the fault counter to 0 before registration
                  // is attempted, so later faults count from zero.
                  CardMenuFragment.setPasswordFaultCount(host, 0);
                  // Registration for the selected certificate starts only when isTranceReady(host)
                  // is true; otherwise success just clears the counter.
                  if (CardMenuFragment.isTranceReady(host)) {
                     CardMenuFragment.getMainActivity(host).getOverlayHelper().startRegistration(CardMenuFragment.getCerts(host).get(CardMenuFragment.getSelectedIndex(host)));
                  }
               } else if (MispToast.xorDecode("").equals(responseBundle.getString(SecurityHelper.decode("")))) {
                  // A recognised password failure is passed to the fragment, which keeps its own
                  // fault count; any other result falls through to a dialog that shows a message
                  // field taken from the bundle.
                  CardMenuFragment.notifyPasswordFault(host);
               } else {
                  new MispDialog(CardMenuFragment.getMainActivity(host), responseBundle.getString(MispToast.xorDecode("")), host.getThemeName(), host.getVariantName(), 0, false).show();
               }
            }
         }
      } else if (tranceMode == 1) {
         if (responseMode == 1302) {
            // The trimmed message is split into a key/value map using two delimiters. A missing
            // key gives null, and a null resinfo matches neither code test, so it lands in the
            // alert branch.
            HashMap<String, String> verifMap = CommonUtil2.splitToMap(message.trim(), SecurityHelper.decode(""), MispToast.xorDecode(""));
            String resinfo = verifMap.get(SecurityHelper.decode(""));
            String resmsg = verifMap.get(MispToast.xorDecode(""));
            CommonUtil2.printDebug(SecurityHelper.decode(""), resinfo);
            CommonUtil2.printDebug(MispToast.xorDecode(""), resmsg);

            if (SecurityHelper.decode("").equals(resinfo)) {
               if (CardMenuFragment.isTranceReady(host)) {
                  CardMenuFragment.getMainActivity(host).getOverlayHelper().startRegistration(CardMenuFragment.getCerts(host).get(CardMenuFragment.getSelectedIndex(host)));
               }
            } else if (MispToast.xorDecode("").equals(resinfo)) {
               // The route for this result code depends on three flags read in order. When the
               // network is not blocked, the push dialog opens at once. When it is blocked and the
               // session has expired, the push dialog also opens. When it is blocked and the
               // network is not ready, auth restarts. Otherwise the card detail opens.
               if (CardMenuFragment.isNetworkBlocked(host)) {
                  if (CardMenuFragment.isSessionExpired(host)) {
                     CardMenuFragment.showPushDialogFor(host);
                  } else if (!CardMenuFragment.isNetworkReady(host)) {
                     CardMenuFragment.restartTranceAuth(host);
                  } else {
                     CardMenuFragment.openCardDetailFor(host);
                  }
               } else {
                  CardMenuFragment.showPushDialogFor(host);
               }
            } else {
               // Any other result code is shown to the user with resinfo and resmsg joined into
               // one notice, closed by a single neutral button that has no listener.
               MyAlertDialog alertDialog = new MyAlertDialog(host.getActivity(), host.getActivity().getString(R.string.alert_title_notice), SecurityHelper.decode("") + resinfo + MispToast.xorDecode("") + resmsg, true);
               alertDialog.addNeutralButton(host.getActivity().getString(R.string.alert_button_check), null);
               alertDialog.show();
            }
         } else if (responseMode == 9101) {
            // The register response is handed to the overlay helper when one exists; without it,
            // the user gets a retry dialog whose listener wraps this callback.
            if (CardMenuFragment.getMainActivity(host).getOverlayHelper() != null) {
               CardMenuFragment.getMainActivity(host).getOverlayHelper().handleRegisterResponse(message, responseMode, tranceMode);
            } else {
               CertDialogClickListener retryListener = new CertDialogClickListener(this);
               CardMenuFragment.showMispDialogFor(host, CardMenuFragment.getMainActivity(host).getString(R.string.hce_pay_error_retry), retryListener);
            }
         } else if (responseMode == 9202) {
            // The issuer short code and issuer code of the selected certificate go into the notice
            // dialog in the same argument positions that take getThemeName() and getVariantName()
            // in the mode-0 dialog.
            String issuer = CardMenuFragment.getCerts(host).get(CardMenuFragment.getSelectedIndex(host)).getShortCode();
            String icode = CardMenuFragment.getCerts(host).get(CardMenuFragment.getSelectedIndex(host)).getIssuerCode();

            // The card list is reloaded and the notice shown only when IspCertManager reports true
            // for the selected card's unique key; the notice's cancel button is relabelled to
            // register again.
            if (IspCertManager.getInstance().processResponse(host.getActivity(), message, CardMenuFragment.getCerts(host).get(CardMenuFragment.getSelectedIndex(host)).getCardUniqKey(), host.getThemeName(), host.getVariantName(), false)) {
               CardMenuFragment.reloadCardList(host);
               MispDialog notifyDialog = new MispDialog(host.getActivity(), host.getActivity().getString(R.string.isppwd_3fault_msg), issuer, icode, 1, false);
               notifyDialog.setButtonListeners(new DialogButtonListener3(this, notifyDialog));
               notifyDialog.setCancelText(host.getString(R.string.btn_reg_again));
               notifyDialog.show();
            }
         } else if (responseMode == 1321) {
            // The url entry comes from the same map. A signed request is sent to it only when
            // resinfo matches the success code; otherwise the response is only logged.
            HashMap<String, String> crl = CommonUtil2.splitToMap(message.trim(), SecurityHelper.decode(""), MispToast.xorDecode(""));
            String resinfo = crl.get(SecurityHelper.decode(""));
            String resmsg = crl.get(MispToast.xorDecode(""));
            String url = crl.get(SecurityHelper.decode(""));
            CommonUtil2.printDebug(MispToast.xorDecode(""), resinfo);
            CommonUtil2.printDebug(SecurityHelper.decode(""), resmsg);

            if (MispToast.xorDecode("").equals(resinfo)) {
               host.sendSignedRequest(url);
            }
         } else if (responseMode == 9201) {
            // The message is parsed twice: splitToMap reads the trimmed text for the result code
            // and message, and AppUtils.parseKeyValues reads the untrimmed text for the login
            // fields.
            HashMap<String, String> respmap = CommonUtil2.splitToMap(message.trim(), SecurityHelper.decode(""), MispToast.xorDecode(""));
            String resultcode = respmap.get(SecurityHelper.decode(""));
            String resultmsg = respmap.get(MispToast.xorDecode(""));
            HashMap<String, String> loginmap = AppUtils.parseKeyValues(message, SecurityHelper.decode(""), MispToast.xorDecode(""));
            String userId = loginmap.get(SecurityHelper.decode(""));
            String jwtToken = loginmap.get(MispToast.xorDecode(""));
            String issuer = loginmap.get(SecurityHelper.decode(""));
            // The one-argument URLDecoder.decode uses the platform default encoding; ipAddr is
            // decoded later with an explicit charset, and only on success.
            String nm = URLDecoder.decode(loginmap.get(MispToast.xorDecode("")));
            String bankCode = URLDecoder.decode(loginmap.get(SecurityHelper.decode("")));
            String lastLogin = loginmap.get(MispToast.xorDecode(""));
            String ispCertYn = loginmap.get(SecurityHelper.decode(""));
            String ipAddr = loginmap.get(MispToast.xorDecode(""));
            String lowLevel = loginmap.get(SecurityHelper.decode(""));
            String extraValue = loginmap.get(MispToast.xorDecode(""));
            String extraValue2 = loginmap.get(SecurityHelper.decode(""));

            CommonUtil2.printDebug(MispToast.xorDecode(""), resultcode);
            CommonUtil2.printDebug(SecurityHelper.decode(""), resultmsg);
            CommonUtil2.printDebug(MispToast.xorDecode(""), issuer);
            CommonUtil2.printDebug(SecurityHelper.decode(""), nm);
            CommonUtil2.printDebug(MispToast.xorDecode(""), bankCode);
            CommonUtil2.printDebug(SecurityHelper.decode(""), ispCertYn);
            CommonUtil2.printDebug(MispToast.xorDecode(""), ipAddr);
            CommonUtil2.printDebug(SecurityHelper.decode(""), lowLevel);
            CommonUtil2.printDebug(MispToast.xorDecode(""), extraValue);
            CommonUtil2.printDebug(SecurityHelper.decode(""), extraValue2);

            // Everything below runs only on the success result code; otherwise the parsed values
            // are just logged.
            if (MispToast.xorDecode("").equals(resultcode)) {
               SecurityHelper.decode("");
               try {
                  // If the named charset is unsupported, the exception is swallowed and ipAddr
                  // keeps the raw value read from the map.
                  ipAddr = URLDecoder.decode(ipAddr, MispToast.xorDecode(""));
               } catch (UnsupportedEncodingException e) {
               }
               // Only the background task gets the substitute for a blank lowLevel; the preference
               // write below stores lowLevel as received.
               String levelValue = CommonUtil2.isBlank(lowLevel) ? SecurityHelper.decode("") : lowLevel;

               // each value is stored under the issuer key in its own preference store
               new PrefStore(host.getActivity(), MispToast.xorDecode("")).putString(issuer, lowLevel);
               new PrefStore(host.getActivity(), SecurityHelper.decode("")).putString(issuer, extraValue);
               new PrefStore(host.getActivity(), MispToast.xorDecode("")).putString(issuer, extraValue2);

               // Runs after the three preference writes, so the stored values are already in place
               // when the task starts.
               CardMenuFragment.startBackgroundTaskFor(host, ipAddr, levelValue);
            }
         }
      } else if (tranceMode == 2) {
         if (responseMode == 1322) {
            // The whole message is URL-decoded before parsing, so percent-encoded delimiters
            // inside values become real delimiters and are split on too.
            String url = URLDecoder.decode(message);
            HashMap<String, String> map = AppUtils.parseKeyValues(url, SecurityHelper.decode(""), MispToast.xorDecode(""));
            String resultcode = map.get(SecurityHelper.decode(""));
            String resultmsg = map.get(MispToast.xorDecode(""));
            String showcode = map.get(SecurityHelper.decode(""));
            String showurl = map.get(MispToast.xorDecode(""));
            // On success a new session starts with the codes 1321 and 0.
            // MispAndroid320.useAlternate chooses the first URL string, and buildEncodedUrl
            // applied to showcode supplies the second.
            if (SecurityHelper.decode("").equals(resultcode)) {
               String useUrl = MispToast.xorDecode("");
               if (MispAndroid320.useAlternate) {
                  useUrl = SecurityHelper.decode("");
               }
               Trance.getInstance().startSession(host.getActivity(), useUrl, CardMenuFragment.buildEncodedUrl(host, showcode), 1321, 0, false);
            }
         }
      }
   }
}

/*
 * Runs fingerprint confirmation for a stored IspCert inside FingerprintActivity. beginVerification
 * sends a signed token through the Trance singleton, and onResult reads the reply. On success,
 * startPrimaryAction takes one of two paths: a device path that checks a secure setting and the
 * firmware version, or an account path that checks or registers an enrolled finger through the
 * helper. Scanning goes either to a started service that replies through a Messenger or to the
 * helper's identify listener, chosen by FingerprintInfo.isRootDevice. Outcomes appear as
 * FingerprintActivity fragments 102 to 104, as background HttpFetchThread requests, or as
 * MispDialog messages. The static accessors let the handler and listener classes read and drive
 * this instance's private state.
 */
package kvp.jjy.MispAndroid320.newly.fingerprint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.os.Messenger;
import android.os.SystemProperties;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import android.widget.Toast;

import com.samsung.android.sdk.pass.SpassFingerprint;

import kvp.jjy.MispAndroid320.R;
import app.ObviVik.CertListFragment2;
import app.ObviVik.Config;
import app.ObviVik.CommonUtil2;
import app.ObviVik.CryptoHelper;
import app.ObviVik.FingerprintDialogClickListener;
import app.ObviVik.FingerprintDialogClickListener3;
import app.ObviVik.FingerprintDialogListener;
import app.ObviVik.FingerprintHandler2;
import app.ObviVik.FingerprintIdentifyListener;
import app.ObviVik.HttpFetchThread;
import app.ObviVik.AccountCallback;
import app.ObviVik.SignCallback;
import app.ObviVik.Logger2;
import app.ObviVik.WarningOkListener;
import app.ObviVik.CardDataParser;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.encrypt.mUtil;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

/**
 * Registers itself as the Trance callback in beginVerification, so session replies come back
 * through onResult.
 */
public class FingerprintProc implements Trance.TranceCallback {
    private Activity activity;
    private Fragment fragment;
    private int requestMode;
    private IspCert ispCert;
    private Handler resultHandler;
    private SignCallback callback;
    private View certListView;
    private final String decodedOne = CryptoHelper.decodeString("");
    private final String decodedTwo = Config.decode("");
    private final int fingerprintMode = 1;
    private final int newerModelThreshold = 2122;
    private final int olderModelThreshold = 1124;
    private final String decodedThree = CryptoHelper.decodeString("");
    private final String decodedFour = Config.decode("");
    private final String decodedFive = CryptoHelper.decodeString("");
    private final String decodedSix = Config.decode("");
    private final int codeExtra = 23;
    /**
     * Counts consecutive wrong ISP passwords for the current cert. It is reset to 0 on a
     * successful reply and again when the third failure locks the cert.
     */
    private int failCount = 0;
    private String accountId = "";
    private String accountPassword = "";
    private int sourceType;
    private boolean dialogEnabled = false;
    private final int codeStart = 4096;
    private final int codeStop = 4097;
    private final int codeQuery = 4098;
    private final int codeEnroll = 4099;
    private final int codeDelete = 4100;
    private final int codeNone = 0;
    /**
     * Read together with attemptCount only through the static accessors, so any limit on retries
     * is applied by the classes that call them.
     */
    private int maxAttempts = 5;
    private int attemptCount = 0;
    /**
     * Both objects get a reference to this instance during field initialization, before the
     * constructor assigns activity and the other fields.
     */
    private Handler messengerHandler = new FingerprintHandler2(this);
    private SpassFingerprint.IdentifyListener identifyListener = new FingerprintIdentifyListener(this);

    public FingerprintProc(Activity activity, String accountId, String accountPassword, int sourceType, IspCert ispCert) {
        this.activity = activity;
        this.accountId = accountId;
        this.accountPassword = accountPassword;
        this.sourceType = sourceType;
        this.ispCert = ispCert;
    }

    /** 지문 등록 흐름 시작: 인증 방식(FingerprintActivity.ACTION_*)과 카드사 정보를 정하고 센서/계정 등록을 시작한다 */
    public void startFlow(int mode, String theme, String variant) {
        this.requestMode = mode;
        // The theme and variant arguments overwrite accountId and accountPassword, which later
        // become the MispDialog arguments.
        this.accountId = theme;
        this.accountPassword = variant;
        startOrRegisterFingerprint();
    }

    /* 지문 결과 처리기와 대화상자 리스너가 쓰는 접근자 */
    public static Activity getActivity(FingerprintProc proc) {
        return proc.activity;
    }

    public static SignCallback getCallback(FingerprintProc proc) {
        return proc.callback;
    }

    public static boolean getDialogEnabled(FingerprintProc proc) {
        return proc.dialogEnabled;
    }

    public static IspCert getIspCert(FingerprintProc proc) {
        return proc.ispCert;
    }

    public static SpassFingerprint.IdentifyListener getIdentifyListener(FingerprintProc proc) {
        return proc.identifyListener;
    }

    public static int getAttemptCount(FingerprintProc proc) {
        return proc.attemptCount;
    }

    public static void setAttemptCount(FingerprintProc proc, int count) {
        proc.attemptCount = count;
    }

    public static int incrementAttemptCount(FingerprintProc proc) {
        // Pre-increment, so the new count is returned: starting from 4, the call returns 5, which
        // equals the default maxAttempts.
        return ++proc.attemptCount;
    }

    public static int getMaxAttempts(FingerprintProc proc) {
        return proc.maxAttempts;
    }

    public static void startFingerprintService(FingerprintProc proc) {
        proc.startFingerprintService();
    }

    public static void stopFingerprintService(FingerprintProc proc) {
        proc.stopFingerprintService();
    }

    public static void stopFingerprintScan(FingerprintProc proc) {
        proc.stopFingerprintScan();
    }

    public static void cancelFingerprintAccount(FingerprintProc proc) {
        proc.cancelFingerprintAccount();
    }

    public static void unregisterFingerprint(FingerprintProc proc) {
        proc.unregisterFingerprint();
    }

    public static void launchSettingsAction(FingerprintProc proc) {
        proc.launchSettingsAction();
    }

    public static void showErrorAndReset(FingerprintProc proc, String title, String message) {
        proc.showErrorAndReset(title, message);
    }

    public static void buildAndSendRequest(FingerprintProc proc, int mode, String key, String action, String pin, String type, String cert) {
        proc.buildAndSendRequest(mode, key, action, pin, type, cert);
    }

    /** 지문이 확인됨: 인증 화면에 완료를 알린다 */
    public static void notifyVerifyReady(FingerprintProc proc) {
        // Does nothing when no SignCallback has been set.
        if (proc.callback != null) {
            proc.callback.onFinish();
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** 인증서 저장 뒤 다시 그릴 인증서 목록 */
    public void setCertListView(View listView) {
        this.certListView = listView;
    }

    public void setResultHandler(Handler handler) {
        this.resultHandler = handler;
    }

    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    public void setDialogEnabled(boolean enabled) {
        this.dialogEnabled = enabled;
    }

    public void beginVerification(int mode, IspCert cert, String pin, String extra) {
        // The callback is installed before the session starts, so a reply cannot arrive while
        // another callback is still registered.
        Trance.getInstance().setCallback(this);
        this.requestMode = mode;
        this.ispCert = cert;
        // Replaces the account password field with the cert's issuer code, so later dialogs
        // receive the issuer code. The cert must not be null.
        this.accountPassword = cert.getIssuerCode();

        // Only modes 100 and 101 open a session. Any other mode just records the mode and cert.
        if (mode == 100 || mode == 101) {
            String token = buildSignedToken(cert.getCardUniqKey(), pin, extra);
            // Session code 4701 is the code onResult checks before it parses card data.
            Trance.getInstance().startSession(activity, Config.decode(""), token, 4701, 0, false);
        }
    }

    @Override
    public void onResult(String data, int code, int status) {
        CommonUtil2.logDebug(CryptoHelper.decodeString(""), (Object) (Config.decode("") + data));
        CommonUtil2.logDebug(CryptoHelper.decodeString(""), (Object) (Config.decode("") + code));
        CommonUtil2.logDebug(CryptoHelper.decodeString(""), (Object) (Config.decode("") + status));

        // Special results are shown as a long toast and then stop all further handling.
        if (Trance.getInstance().isSpecialResult(data)) {
            Toast.makeText(activity, data, 1).show();
            return;
        }

        if (status == 0) {
            // Only status 0 replies are parsed as card data. Of those, only code 4701 replies are
            // acted on.
            Bundle parsed = CardDataParser.parseCardData(data);
            if (code == 4701 && CryptoHelper.decodeString("").equals(parsed.getString(Config.decode("")))) {
                String code2 = parsed.getString(CryptoHelper.decodeString(""));
                // On success the failure counter is cleared. The enrollment path continues only
                // when the request mode is still 100 or 101.
                if (Config.decode("").equals(code2)) {
                    failCount = 0;
                    if (requestMode == 100 || requestMode == 101) {
                        startPrimaryAction();
                    }
                } else if (CryptoHelper.decodeString("").equals(code2)) {
                    handleIspPasswordFailure();
                } else {
                    String reason = parsed.getString(Config.decode(""));
                    // Any other result code shows the server-supplied reason in a non-retry
                    // dialog.
                    new MispDialog(activity, reason, accountId, accountPassword,
                            0, false).show();
                }
            } else if (code == 4701 && CryptoHelper.decodeString("").equals(parsed.getString(Config.decode("")))) {
                handleIspPasswordFailure();
            } else if (code == 4701) {
                String reason = parsed.getString(CryptoHelper.decodeString(""));
                new MispDialog(activity, reason, accountId, accountPassword,
                        0, false).show();
            }
        } else if (status == 1 && code == 9202) {
            if (IspCertManager.getInstance().handleVerifyResult(activity, data, ispCert.getCardUniqKey(), accountId, accountPassword, true)) {
                // resultHandler must be set before such a reply arrives. The certificate list is
                // redrawn only when handleVerifyResult reports success.
                resultHandler.sendEmptyMessage(CertListFragment2.idCounter);
                if (certListView != null) {
                    certListView.invalidate();
                }
            }
        }
    }

    private void startPrimaryAction() {
        // Special devices use the system secure setting and the firmware check. Other devices use
        // the helper's enrolled-finger check.
        if (AppInfo.getInstance().getObviVik().isSpecialDevice()) {
            checkEnrollmentPrerequisites();
        } else {
            checkAccountAndEnroll();
        }
    }

    public boolean isEnvironmentUnsafe() {
        // Returns true when either the secure setting is on or the helper reports an enrolled
        // finger.
        return isSecureSettingEnabled() || isAccountRegistered();
    }

    private boolean isSecureSettingEnabled() {
        // A missing setting reads as the default 0, which never equals fingerprintMode 1, so it
        // counts as off.
        return Settings.Secure.getInt(activity.getContentResolver(), Config.decode(""), 0) == fingerprintMode;
    }

    private boolean isAccountRegistered() {
        return AppInfo.getInstance().getObviVik().getFingerprintHelper().hasEnrolledFinger();
    }

    private void checkEnrollmentPrerequisites() {
        if (isSecureSettingEnabled()) {
            // When an update is needed, isModelUpdateRequired has already shown its dialog, so
            // nothing more happens here.
            if (!isModelUpdateRequired()) {
                notifyEnrollReady();
            }
        } else {
            String action = CryptoHelper.decodeString("");
            Intent intent = new Intent(action);
            // Uses the fragment to start the settings screen with request code 401, so setFragment
            // must be called before this path runs.
            fragment.startActivityForResult(intent, 401);
        }
    }

    private void checkAccountAndEnroll() {
        if (isAccountRegistered()) {
            notifyEnrollReady();
        } else {
            AccountCallback accountCallback = new AccountCallback(this);
            // Registration is asynchronous, and the outcome is delivered to the AccountCallback
            // holding this instance.
            AppInfo.getInstance().getObviVik().getFingerprintHelper().registerFinger(accountCallback);
        }
    }

    public void refreshAfterSettings() {
        // Nothing happens unless the secure setting is now on.
        if (isSecureSettingEnabled()) {
            unregisterFingerprint();
            // Calls the private notifyVerifyReady, which shows fragment 104, not the static
            // overload that calls SignCallback.onFinish.
            notifyVerifyReady();
        }
    }

    public boolean isModelUpdateRequired() {
        boolean needUpdate = false;
        // Non-special devices always return false and never show the dialog.
        if (AppInfo.getInstance().getObviVik().isSpecialDevice()) {
            String model = Build.MODEL;
            // Each of the two recognised models has its own minimum version. A model matching
            // neither leaves needUpdate false.
            if (model.equals(Config.decode(""))) {
                // Example: a parsed version of 1130 passes this 1124 check but would fail the 2122
                // check on the other model.
                needUpdate = getModelVersion() < olderModelThreshold;
            } else if (model.equals(CryptoHelper.decodeString(""))) {
                needUpdate = getModelVersion() < newerModelThreshold;
            }
            Logger2.logInfo(Config.decode(""), CryptoHelper.decodeString("") + needUpdate);
            if (needUpdate) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setMessage(R.string.fingerprint_software_update_setting);
                dialog.setPositiveButton(android.R.string.ok, new FingerprintDialogClickListener3(this));
                dialog.setNegativeButton(R.string.app_exit, new FingerprintDialogListener(this));
                // Not cancelable, so the user must choose between the update action and exiting.
                dialog.setCancelable(false);
                dialog.setTitle(R.string.notice);
                dialog.show();
            }
        }
        return needUpdate;
    }

    private int getModelVersion() {
        int version = 0;
        try {
            String key = CryptoHelper.decodeString("");
            // The property name is built at runtime and read through the hidden SystemProperties
            // API.
            String property = SystemProperties.get(key);
            // The version is the property value without its first four characters
            String digits = property.substring(4, property.length());
            Logger2.logInfo(Config.decode(""), CryptoHelper.decodeString("") + Integer.valueOf(digits) + Config.decode("") + property);
            version = Integer.valueOf(digits);
        } catch (Exception e) {
            String msg = CryptoHelper.decodeString("");
            Toast.makeText(activity, msg, 1).show();
        }
        return version;
    }

    private void launchSettingsAction() {
        Intent settingsIntent = new Intent();
        String action = Config.decode("");
        // Starts an activity for the decoded action, with no result expected. It is reached
        // through the static launchSettingsAction accessor.
        settingsIntent.setAction(action);
        activity.startActivity(settingsIntent);
    }

    public boolean showDeviceWarningDialog() {
        // When the condition holds, the warning dialog is shown and true is returned. The
        // WarningOkListener decides what happens on OK.
        if (isEnvironmentUnsafe()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            String msg = CryptoHelper.decodeString("");
            dialog.setMessage(msg);
            dialog.setPositiveButton(android.R.string.ok, new WarningOkListener(this));
            dialog.setTitle(R.string.notice);
            dialog.show();
            return true;
        } else {
            String title = "";
            String message = activity.getString(R.string.fingerprint_remove_fail_message);
            // Otherwise the local state is reset, the failure dialog is shown and false is
            // returned.
            showErrorAndReset(title, message);
            return false;
        }
    }

    private void showErrorAndReset(String title, String message) {
        int flag = 1;
        String empty = "";
        String action = Config.decode("");
        // Sends a mode-1 request using the title as the key. Its pin and type arguments are
        // ignored in that mode.
        buildAndSendRequest(flag, title, action, empty, empty, empty);

        // All stored certs and both fingerprint flags are cleared before the dialog appears, so
        // the reset does not wait for the user to press OK.
        IspCertManager.getInstance().clearAllCerts(activity);
        FingerprintInfo.getInstance().setRootEnabled(activity, false);
        FingerprintInfo.getInstance().setFingerprintEnabled(activity, false);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(message);
        dialog.setPositiveButton(android.R.string.ok, new FingerprintDialogClickListener(this));
        dialog.setCancelable(false);
        dialog.setTitle(R.string.notice);
        dialog.show();
    }

    public void startOrRegisterFingerprint() {
        // Root devices scan through the started service. Other devices scan through the helper's
        // identify call.
        if (FingerprintInfo.getInstance().isRootDevice(activity)) {
            startFingerprintService();
        } else {
            registerFingerprintAccount();
        }
    }

    public void stopOrDisableFingerprint() {
        // Uses the same branch as startOrRegisterFingerprint, so a scan is stopped the same way it
        // was started.
        if (FingerprintInfo.getInstance().isRootDevice(activity)) {
            stopFingerprintService();
        } else {
            cancelFingerprintAccount();
        }
    }

    private void startFingerprintService() {
        // When a firmware update is required, the update dialog is shown instead and no scan
        // starts.
        if (!isModelUpdateRequired()) {
            if (isSecureSettingEnabled()) {
                String action = Config.decode("");
                Intent intent = new Intent(action);
                String extraName = CryptoHelper.decodeString("");
                // The Messenger wraps messengerHandler, so the service's replies are handled by
                // FingerprintHandler2 on this instance.
                Messenger messenger = new Messenger(messengerHandler);
                intent.putExtra(extraName, messenger);
                activity.startService(intent);
                Logger2.logInfo(Config.decode(""), CryptoHelper.decodeString(""));
            } else {
                String title = "";
                String message = activity.getString(R.string.fingerprint_remove_fail_message);
                // When the secure setting is off, the stored state is wiped and the failure dialog
                // is shown.
                showErrorAndReset(title, message);
            }
        }
    }

    private void registerFingerprintAccount() {
        if (isAccountRegistered()) {
            // Identify results are delivered to FingerprintIdentifyListener, which was built with
            // this instance.
            AppInfo.getInstance().getObviVik().getFingerprintHelper().startIdentify(identifyListener);
        } else {
            String title = "";
            String message = activity.getString(R.string.fingerprint_remove_fail_message);
            // Without an enrolled finger, the same reset runs as when the secure setting is off.
            showErrorAndReset(title, message);
        }
    }

    private void stopFingerprintService() {
        String action = CryptoHelper.decodeString("");
        Intent intent = new Intent(action);
        // Stops the service by intent action. It affects only a service that
        // startFingerprintService started with a matching intent.
        activity.stopService(intent);
        Logger2.logInfo(Config.decode(""), CryptoHelper.decodeString(""));
    }

    private void cancelFingerprintAccount() {
        // Ends the helper's identify session that registerFingerprintAccount started.
        AppInfo.getInstance().getObviVik().getFingerprintHelper().stopIdentify();
    }

    private void stopFingerprintScan() {
        String action = CryptoHelper.decodeString("");
        Intent intent = new Intent(action);
        // Stops a service matched by its own decoded action, through the stopFingerprintScan
        // accessor.
        activity.stopService(intent);
        Logger2.logInfo(Config.decode(""), CryptoHelper.decodeString(""));
    }

    private void unregisterFingerprint() {
        FingerprintInfo.getInstance().setRootEnabled(activity, false);
        // The root flag is cleared while the fingerprint flag is set, which differs from the reset
        // that clears both.
        FingerprintInfo.getInstance().setFingerprintEnabled(activity, true);

        // Needs a non-null ispCert, because its unique key becomes the mode-1 request key.
        String uniqKey = ispCert.getCardUniqKey();
        String action = CryptoHelper.decodeString("");
        String empty = "";
        buildAndSendRequest(1, uniqKey, action, empty, empty, empty);
    }

    private void buildAndSendRequest(int mode, String key, String action, String pin, String type, String cert) {
        try {
            String model = Build.MODEL;
            String suffix = Config.decode("");
            // The suffix takes one of two values, chosen by whether the device is special.
            if (AppInfo.getInstance().getObviVik().isSpecialDevice()) {
                suffix = CryptoHelper.decodeString("");
            }
            String body;
            // Mode 1 sends an action and ignores pin and type. Every other mode sends pin and type
            // instead of the action.
            if (mode == 1) {
                body = Config.decode("") + model +
                        CryptoHelper.decodeString("") + suffix +
                        Config.decode("") + Seed.encodeValue(key) +
                        CryptoHelper.decodeString("") +
                        AppInfo.getInstance().getObviVik().getDeviceIdValue().trim() +
                        Config.decode("") + action +
                        CryptoHelper.decodeString("") + cert;
                HttpFetchThread thread = new HttpFetchThread(activity, body, Config.decode(""));
                // The request runs on its own thread. This method returns immediately and does not
                // see the response.
                thread.start();
            } else {
                body = CryptoHelper.decodeString("") + model +
                        Config.decode("") + suffix +
                        CryptoHelper.decodeString("") + Seed.encodeValue(key) +
                        Config.decode("") + pin +
                        CryptoHelper.decodeString("") +
                        AppInfo.getInstance().getObviVik().getDeviceIdValue().trim() +
                        Config.decode("") + type +
                        CryptoHelper.decodeString("") + cert;
                HttpFetchThread thread = new HttpFetchThread(activity, body, Config.decode(""));
                thread.start();
            }
        } catch (Exception e) {
            // Any failure while building the body is logged and swallowed, and no request is sent.
            CommonUtil2.logException(e);
        }
    }

    private String buildSignedToken(String certKey, String pin, String cert) {
        String timestamp = CommonUtil2.currentTimeString();
        // The encryption key is derived from the current time string, so every call produces a
        // different token.
        String encoded = CommonUtil2.encodeKey(timestamp);
        String raw = CryptoHelper.decodeString("") + pin +
                Config.decode("") + certKey +
                CryptoHelper.decodeString("") + cert;
        // The timestamp the key came from is placed, unencrypted, in front of the encrypted pin,
        // cert key and cert payload.
        return timestamp + Config.decode("") + Seed.encryptWithKey(raw, encoded);
    }

    private void handleIspPasswordFailure() {
        // A cert whose pin matches the decoded value is removed outright, and the failure count is
        // not touched.
        if (Config.decode("").equals(ispCert.getPinCode())) {
            IspCertManager.getInstance().removeCert(activity, ispCert.getCardUniqKey());
        } else {
            failCount++;
            // Example: failures 1 and 2 show a retry dialog containing the count. The third locks
            // the cert, resets the count and shows a dialog without retry.
            if (failCount == 3) {
                failCount = 0;
                IspCertManager.getInstance().lockCert(activity, ispCert.getCardUniqKey());
                String msg = activity.getString(R.string.isppwd_3fault_msg);
                new MispDialog(activity, msg, accountId, accountPassword, 0, false).show();
            } else {
                String msg = activity.getString(R.string.isppwd_fault_msg, failCount);
                new MispDialog(activity, msg, accountId, accountPassword, 0, true).show();
            }
        }
    }

    private String decryptWithSeedKey(String encData, String seedKey, String extra) {
        String cleaned = mUtil.encodeDoubled(encData.trim());
        String result;
        try {
            result = Seed.decryptWithKey(seedKey, cleaned);
            result.getBytes(CryptoHelper.decodeString(""));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public void sendResultBundle(int requestCode, String value1, String value2) {
        // Source type 2000 skips the result fragment and goes straight to the enrollment check.
        if (sourceType == 2000) {
            startPrimaryAction();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Config.decode(""), requestCode);
            bundle.putString(CryptoHelper.decodeString(""), value1);
            bundle.putString(Config.decode(""), value2);
            ((FingerprintActivity) activity).showFragment(102, bundle);
        }
    }

    /**
     * Shows fragment 103 once enrollment prerequisites are met. It depends on the same
     * FingerprintActivity cast.
     */
    private void notifyEnrollReady() {
        ((FingerprintActivity) activity).showFragment(103, null);
    }

    /**
     * Shows fragment 104. Only refreshAfterSettings calls it, and this is separate from the static
     * overload that notifies the SignCallback.
     */
    private void notifyVerifyReady() {
        ((FingerprintActivity) activity).showFragment(104, null);
    }
}

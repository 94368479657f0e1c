/*
 * Hosts the card-issue flow. It builds an IspIssueProc, registers it with Proc and starts it from
 * the launching intent, then swaps fragments into R.id.container through Utilities. Results from
 * child activities are routed by request code in onActivityResult to the proc, to the fragment
 * currently in the container, or to finishing with a result code. A back press goes to
 * eventCallback when one is set; otherwise the fragment type, the Proc mode and the intent extras
 * pick a dialog that can end in cancelProcess. Fragments and the proc change shared state such as
 * backToIspHome, openPayMode and eventCallback through the public setters.
 */
package kvp.jjy.MispAndroid320.poc.issue;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlinx.coroutines.Dispatchers;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newui.login.LoginActivity;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.PocActivity;
import kvp.jjy.MispAndroid320.poc.callback.EventCallback;
import kvp.jjy.MispAndroid320.poc.info.SignUpVo;
import kvp.jjy.MispAndroid320.poc.intro.IntroProc;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.Proc;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.DebugLogger;
import unnamed.FlowBus;
import unnamed.InfoFragment;
import unnamed.IspCertEvent;
import unnamed.LoginEvent;
import unnamed.MemberFragment;
import unnamed.PaymentSetPasswordFragment;
import unnamed.PreferenceStore;
import unnamed.RefreshEvent;
import unnamed.AlertDialogBuilder;
import unnamed.WebViewFragment;

public class IssueActivity extends PocActivity {
    private static final String logTag = "IssueActivity";
    /**
     * Intent extra key read in onCreate; when the extra is true, finish() overrides any earlier
     * result with RESULT_OK.
     */
    public static final String paymentOnlineExtra = "isPaymentOnline";

    /**
     * Last fragment this activity put in the container. cancelProcess restarts the issue only when
     * it is non-null, and both restart methods set it back to null.
     */
    private Fragment currentFragment = null;
    /**
     * Set through setBackToIspHome. When true, a successful 7777 result navigates the proc to "4",
     * and cancelProcess does not restart.
     */
    private boolean backToIspHome = false;

    private boolean isPaymentOnline = false;

    /**
     * Copied from the INTENT_ADD_CARD_IN_ISP_HOME_BACK extra. In cancelProcess it selects the
     * branch that calls finish() without setting a result code of its own.
     */
    private boolean addCardInIspHomeBack = false;

    public IspIssueProc getIspIssueProc() {
        return ispIssueProc;
    }

    /**
     * The restart methods replace this instance outright, so a caller that kept an earlier
     * reference from getIspIssueProc still holds the discarded proc.
     */
    private IspIssueProc ispIssueProc = null;
    /**
     * Stays false until showOpenPayInfo runs; nothing in this class sets it back to false. It
     * decides which fragment follows a card scan and whether cancelProcess restarts.
     */
    private boolean openPayMode = false;

    public String openPayArgument = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poc_activity_issue);

        // Stores null under OPEN_PAY_LOGIN_TYPE, so a login type saved by an earlier run does not
        // carry into this one; request 8002 writes it again.
        PreferenceStore.putString(null, "OPEN_PAY_LOGIN_TYPE");

        if (getIntent() != null) {
            isPaymentOnline = getIntent().getBooleanExtra(paymentOnlineExtra, false);
        }

        // The proc is created, initialised and registered with Proc before start();
        // restartIspIssue repeats the same order.
        ispIssueProc = new IspIssueProc(this);
        ispIssueProc.init();
        Proc.setIssueProc(ispIssueProc);

        // openPayMode is still false at this point, so the first start never runs in open-pay
        // mode.
        ispIssueProc.start(getIntent(), openPayMode);

        // When the extra is true, the card-info screen replaces whatever the proc's start put up.
        if (getIntent().hasExtra("INTENT_EXTRA_SHOW_ADD_ISP") && getIntent().getBooleanExtra("INTENT_EXTRA_SHOW_ADD_ISP", false)) {
            showIspCardInfo();
        }

        // IspCertEvent is handled on the main dispatcher. This subscription and the EventBus
        // registration below are both undone in onDestroy.
        FlowBus.INSTANCE.subscribe(this, Dispatchers.getMain(), IspCertEvent.class, (event) -> {
            finishWithIspCerts();
            return null;
        });
        //이벤트 버스 등록
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        if (getIntent().hasExtra("INTENT_ADD_CARD_IN_ISP_HOME_BACK")) {
            addCardInIspHomeBack = getIntent().getBooleanExtra("INTENT_ADD_CARD_IN_ISP_HOME_BACK", false);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before super.onDestroy so that neither bus delivers events to a destroyed
        // activity.
        FlowBus.INSTANCE.unsubscribe(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screenshots and screen capture are blocked while the activity is resumed, and the flag
        // stays set on pause so the recents snapshot is also protected.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.d(logTag, (new StringBuilder().insert(0, "onActivityResult requestCode: ")).append(requestCode).toString());
        AppLogger.d(logTag, (new StringBuilder()).insert(0, "onActivityResult resultCode: ").append(resultCode).toString());
        AppLogger.d(logTag, (new StringBuilder()).insert(0, "onActivityResult data: ").append(data).toString());

        // Only the 8004 branch reads this flag.
        boolean openPayVAK = false;
        // For request 7777, only result codes 102 and RESULT_OK count; any other code leaves the
        // screen as it is. Precedence is backToIspHome, then identity-check mode, then a pending
        // step, and otherwise the activity finishes with 102. Each continuation clears the
        // IntroProc listener first.
        if (requestCode == 7777) {
            if (resultCode == 102 || resultCode == RESULT_OK) {
                if (backToIspHome) {
                    IntroProc.INSTANCE.setListener(null);
                    ispIssueProc.navigate("4");
                } else {
                    if (Proc.getProcMode().equals(Proc.MODE_IDENTITY_CHECK)) {
                        IntroProc.INSTANCE.setListener(null);
                        ispIssueProc.continueIdentityProcess();
                    } else {
                        if (ispIssueProc.hasPendingStep()) {
                            IntroProc.INSTANCE.setListener(null);
                            // The flag is cleared before runStep so that the next 7777 result does
                            // not run the same pending step again.
                            ispIssueProc.setHasPendingStep(false);
                            ispIssueProc.runStep(ispIssueProc.getPendingStep());
                        } else {
                            setResult(102);
                            finish();
                        }
                    }
                }
            }

        } else if (requestCode == 4001) {
            // Stays empty after a scan that returned data. It is set only in the cancel branch and
            // logged at the end.
            String resultStr = "";
            // Any non-null data is handled as a successful scan, whatever the result code.
            if (data != null) {
                String cardNumber = data.getStringExtra("EXTRA_SCAN_RESULT_CARDNUMBER");
                Bundle bundle = new Bundle();
                bundle.putString("CARD_NO", cardNumber.trim());
                // 카드번호는 마지막 4자리만 로그에 남긴다
                String maskedCardNumber = cardNumber.length() > 4
                        ? "****" + cardNumber.substring(cardNumber.length() - 4) : "****";
                // For example, a 16-digit number ending in 5678 is logged as "****5678", and a
                // number of four digits or fewer is logged as "****".
                AppLogger.d(logTag, (new StringBuilder().insert(0, "onActivityResult cardNumber: ")).append(maskedCardNumber).toString());

                // The issue state is reset before the next fragment is shown, in both the scan and
                // the cancel paths.
                ispIssueProc.resetIssueState();
                if (openPayMode) {
                    // In open-pay mode, the top back-stack entry, if any, is popped before a fresh
                    // OpenPayInfoFragment goes in with the trimmed CARD_NO bundle.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStackImmediate();
                    }
                    currentFragment = OpenPayInfoFragment.newInstance();
                    Utilities.INSTANCE.replaceFragment(IssueActivity.this, currentFragment, bundle, true);
                } else {
                    currentFragment = new IspCardInfoOcrFragment();
                    Utilities.INSTANCE.replaceFragmentWithTag(IssueActivity.this, currentFragment, bundle, "IspCardInfoOcrFragment");
                }
            }
            else {
                ispIssueProc.resetIssueState();
                // With -1000 the card-info screen is shown without updating currentFragment. With
                // -2000 the activity backs out in open-pay mode or restarts the issue otherwise.
                // Any other code shows card info and records it.
                if (resultCode == -1000) {
                    Utilities.INSTANCE.replaceFragmentWithTag(IssueActivity.this, IspCardInfoFragment.newInstance(), null, "IspCardInfoFragment");
                } else if (resultCode == -2000) {
                    if (openPayMode) {
                        IssueActivity.this.onBackPressed();
                    }
                    else {
                        restartIspIssue();
                    }
                } else {
                    currentFragment = IspCardInfoFragment.newInstance();
                    Utilities.INSTANCE.replaceFragmentWithTag(IssueActivity.this, currentFragment, null, "IspCardInfoFragment");
                }
                resultStr = "Scan was canceled.";
            }
            AppLogger.d(logTag, (new StringBuilder().insert(0, "onActivityResult resultStr: ")).append(resultStr).toString());

        } else if (requestCode == 301) {
            // Requests 301 and 308 finish the activity whatever result code comes back.
            finish();
        } else if (requestCode == 308) {
            finish();
        } else if (requestCode == 8002) {
            // Only RESULT_OK is handled, and the work depends on which fragment is in the
            // container at that moment.
            if (resultCode == RESULT_OK) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                String resqc = "";
                String loginType = "";

                if (fragment instanceof WebViewFragment) {
                    if (data != null && data.hasExtra("INTENT_EXTRA_BC_RESCODE")) {
                        resqc = data.getStringExtra("INTENT_EXTRA_BC_RESCODE");
                    }

                    if (data != null && data.hasExtra("INTENT_EXTRA_LOGIN_TYPE")) {
                        loginType = data.getStringExtra("INTENT_EXTRA_LOGIN_TYPE");
                    }

                    // Empty string when the extra is absent. The stored value is the one written
                    // after the reset done in onCreate.
                    PreferenceStore.putString(loginType, "OPEN_PAY_LOGIN_TYPE");
                    ((WebViewFragment)fragment).reqOpenPayCallback(resqc, loginType);
                }
                else if (fragment instanceof MemberFragment) {
                    MemberFragment memberFragment = ((MemberFragment)fragment);
                    memberFragment.setOpenPayDone(true);
                    memberFragment.goNext();

                    // After the member fragment advances, the stored open-pay response code is
                    // cleared.
                    SignUpVo.getInstance().setOpenPayResCode("");
                }
            }
        } else if (requestCode == 8004) {
            // A successful result that carries a sequence number hands the data to LoginActivity.
            // Anything else goes back to the web fragment, if one is showing.
            if (data != null && data.hasExtra("INTENT_EXTRA_SEQNO") && resultCode == RESULT_OK) {
                LoginActivity.start(IssueActivity.this, data);
            } else {
                openPayVAK = false;

                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof WebViewFragment) {
                    if (data != null) {
                        // equals is called on the literal, so a missing service-code extra simply
                        // counts as not open pay and leads to reqLoginCallback.
                        if ("openPay".equals(data.getStringExtra("INTENT_EXTRA_SVCCD"))) {
                            openPayVAK = true;
                        }
                    }

                    if (openPayVAK) {
                        ((WebViewFragment) fragment).reqOpenPayCallback("", "AP");
                    } else {
                        ((WebViewFragment) fragment).reqLoginCallback("");
                    }
                }
            }
        } else if (requestCode == 340) {
            // Only result code 100 is passed back to the caller, together with the returned data.
            if (resultCode == 100) {
                setResult(100, data);
                finish();
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, and any LoginEvent opens LoginActivity with no
     * extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LoginActivity.start(IssueActivity.this);
    }

    private void finishWithIspCerts() {
        // Reloads the certificates asynchronously. On success, a non-empty list is handed to
        // IntroProc, an empty list sets RESULT_OK, and the activity finishes either way. On
        // failure the error dialog shows and the activity stays open.
        IntroProc.INSTANCE.reloadIspCerts((isSuccess, errorMessage) -> {
            if (isSuccess) {
                ArrayList<IspCertData> certs = IspCertManager.INSTANCE.getCertList();
                if (certs.size() > 0) {
                    IntroProc.INSTANCE.startWithCerts(certs);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            } else {
                new AlertDialogBuilder().setMessage(errorMessage).show(IssueActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        AppLogger.d(logTag, (new StringBuilder()).insert(0, "onBackPressed eventCallback is null : ").append((eventCallback == null)).toString());

        // When a callback is set it takes over the back press entirely, receiving event 0 with
        // null data.
        if (eventCallback != null) {
            eventCallback.onEvent(0, null);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof PaymentSetPasswordFragment) {
                // onSignUpBack is used only when all three hold: member mode, member type
                // MEMBER_INSERT_MEMBER, and the password step. Every other case goes to onBack.
                if (Proc.getProcMode().equals(Proc.MODE_MEMBER) && SignUpVo.getInstance().getMemberType().equals("MEMBER_INSERT_MEMBER")
                        && Proc.STEP_SET_PASSWORD.equals(Proc.getMemberStep())) {
                    ((PaymentSetPasswordFragment) fragment).onSignUpBack();
                }else {
                    ((PaymentSetPasswordFragment) fragment).onBack();
                }
            } else if (fragment instanceof InfoFragment) {
                // 뒤로가기 버튼을 막는다.
            } else if (fragment instanceof MemberFragment) {
                // Cancel only closes the dialog. OK calls finishAffinity, which closes this
                // activity together with the ones below it in the task that share its affinity.
                new AlertDialogBuilder().setMessage(getString(R.string.member_finish_msg))
                        .setNegativeButton(getString(R.string.button_cancel), (v) -> {
                        }).setPositiveButton(getString(R.string.button_ok), (v) -> {
                            finishAffinity();
                        }).show(IssueActivity.this);
            } else {
                // Checks run in order: member sign-up, adding ISP inside ISP on a registered app,
                // the cancel-process extra, a registered app, and otherwise web back navigation.
                // For example, an unregistered app outside member mode with no extras reaches
                // handleBackNavigation.
                if (Proc.getProcMode().equals(Proc.MODE_MEMBER) && SignUpVo.getInstance().getMemberType().equals("MEMBER_INSERT_MEMBER")) {
                    if (Proc.STEP_WEB.equals(Proc.getMemberStep())) {
                        handleBackNavigation();
                    } else {
                        showFinishDialog(getString(R.string.member_finish_msg));
                    }
                }
                else if (getIntent().getBooleanExtra("INTENT_ADD_ISP_IN_ISP", false) && AppInfo.INSTANCE.isRegistered()) {
                    showFinishDialog(getString(R.string.issue_finish_msg));
                }
                else if (getIntent().getBooleanExtra("INTENT_EXTRA_BACK_RESULT_CANCEL_PROCESS", false)) {
                    showFinishMessage();
                }
                else if (AppInfo.INSTANCE.isRegistered()) {
                    showFinishMessage();
                }
                else {
                    handleBackNavigation();
                }
            }
        }
    }

    /**
     * Looks only at the first fragment in the manager's list. If that is a WebViewFragment, it
     * pops one back-stack entry when there is one, or else calls the web view's goBack and posts a
     * RefreshEvent. Any other first fragment leads to the finish message.
     */
    private void handleBackNavigation() {
        DebugLogger.log(new StringBuilder()
                .insert(0, "getSupportFragmentManager().getBackStackEntryCount() : ")
                .append(getSupportFragmentManager().getBackStackEntryCount()).toString());
        DebugLogger.log(new StringBuilder()
                .insert(0, "getSupportFragmentManager().getFragments().size() : ")
                .append(getSupportFragmentManager().getFragments().size()).toString());

        if (getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) instanceof WebViewFragment) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                ((WebViewFragment) getSupportFragmentManager().getFragments().get(0)).goBack();

                FlowBus.INSTANCE.post(new RefreshEvent(), 0L);
            }
        } else {
            showFinishMessage();
        }
    }

    // Y-biz 등록 중 (IntroProc 로 시작한 가입이 끝날 때까지)
    private boolean ybizEnrollment = false;

    public void setYbizEnrollment(boolean ybizEnrollment) {
        this.ybizEnrollment = ybizEnrollment;
    }

    public void setBackToIspHome(boolean backToIspHome) {
        this.backToIspHome = backToIspHome;
    }

    /**
     * Keeps the current openPayMode when starting the new proc, so the restarted flow stays in
     * open-pay mode once showOpenPayInfo has run.
     */
    public void restartIspIssue() {
        currentFragment = null;

        ispIssueProc = new IspIssueProc(this);
        ispIssueProc.init();
        Proc.setIssueProc(ispIssueProc);
        ispIssueProc.start(getIntent(), openPayMode);
    }

    private EventCallback eventCallback = null;

    public void setEventCallback(EventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void showIspCardInfo() {
        ispIssueProc.resetIssueState();
        currentFragment = IspCardInfoFragment.newInstance();
        Utilities.INSTANCE.replaceFragmentWithTag(IssueActivity.this, currentFragment, null, "IspCardInfoFragment");
    }

    /**
     * Switches the activity into open-pay mode for the rest of its life and keeps the argument for
     * fragments to read.
     */
    public void showOpenPayInfo(String argument) {
        openPayMode = true;
        openPayArgument = argument;
        ispIssueProc.resetIssueState();
        currentFragment = OpenPayInfoFragment.newInstance();
        Utilities.INSTANCE.replaceFragment(IssueActivity.this, currentFragment, null, true);
    }


    /**
     * Issue type 2 gets its own message and a dialog that can be dismissed; every other type gets
     * the standard issue message.
     */
    public void showFinishMessage() {
        if (ispIssueProc.getIssueType() == 2) {
            showCancelableFinishDialog(getString(R.string.issue_finish_msg_kakao));
        }
        else {
            showFinishDialog(getString(R.string.issue_finish_msg));
        }
    }

    /**
     * Cancel does nothing. OK runs cancelProcess.
     */
    public void showFinishDialog(String msg) {
        new AlertDialogBuilder().setMessage(msg)
                .setNegativeButton(getString(R.string.button_cancel), (v) -> {
                }).setPositiveButton(getString(R.string.button_ok), (v) -> {
                    cancelProcess();
                }).show(IssueActivity.this);
    }

    /**
     * Differs from showFinishDialog only by setCancelable(true), so this dialog can be dismissed
     * without pressing either button.
     */
    public void showCancelableFinishDialog(String msg) {
        new AlertDialogBuilder().setMessage(msg).setCancelable(true)
                .setNegativeButton(getString(R.string.button_cancel), (v) -> {
                }).setPositiveButton(getString(R.string.button_ok), (v) -> {
                    cancelProcess();
                }).show(IssueActivity.this);
    }

    /**
     * When the intent carries INTENT_EXTRA_MEMBER, the activity finishes with 102. Otherwise it
     * restarts the issue if a fragment was shown and the flow is not back-to-home, add-ISP-in-ISP
     * or open-pay. In the remaining cases it sets a result and hands off to finishIssue.
     */
    public void cancelProcess() {
        AppLogger.d((new StringBuilder()).insert(0, "IssueActivity cancelProcess intent : ").append(getIntent()).toString());
        if (getIntent().getExtras().containsKey("INTENT_EXTRA_MEMBER")) {
            setResult(102);
            finish();
            return;
        }
        if (currentFragment != null && !backToIspHome && !getIntent().getExtras().containsKey("INTENT_ADD_ISP_IN_ISP") && !openPayMode) {
            restartIspIssue();
        } else {
            // Clears Proc's process callback before the flow is handed to finishIssue.
            Proc.setProcessCallback(null);
            // Precedence: open API mode gives 111; issue type 2 gives 123 with a PocMainActivity
            // intent carrying the autoRegReqSessionId value as sessionId; addCardInIspHomeBack
            // finishes at once; everything else gives 109. finishIssue still runs after each of
            // these.
            if (IntroProc.INSTANCE.isOpenApiMode()) {
                setResult(111);
            } else if (ispIssueProc.getIssueType() == 2) {
                Intent pocMainIntent = new Intent(this, PocMainActivity.class);
                pocMainIntent.putExtra("sessionId", getIntent().getStringExtra("autoRegReqSessionId"));
                setResult(123, pocMainIntent);
            } else if (addCardInIspHomeBack) {
                finish();
            }
            else {
                setResult(109);
            }
            ispIssueProc.finishIssue(Proc.getProcMode(), SignUpVo.getInstance().getMemberType(), getIntent().getExtras().containsKey("INTENT_ADD_ISP_IN_ISP"));
        }
    }

    /**
     * Same as restartIspIssue except that it starts the proc with true while leaving openPayMode
     * unchanged.
     */
    public void restartIspIssueInMode() {
        currentFragment = null;
        ispIssueProc = new IspIssueProc(this);
        ispIssueProc.init();
        Proc.setIssueProc(ispIssueProc);
        ispIssueProc.start(getIntent(), true);
    }

    @Override
    public void finish() {
        // Proc is cleared on every finish, including the ones reached through cancelProcess.
        // Because setResult replaces any earlier result, isPaymentOnline turns codes such as 102
        // or 109 into RESULT_OK.
        Proc.clear();
        if (isPaymentOnline) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}

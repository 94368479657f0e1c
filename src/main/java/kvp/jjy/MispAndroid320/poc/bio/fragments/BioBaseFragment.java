/*
 * Base fragment for the biometric (FIDO) screens. Its subclasses override handleFidoResult, and it
 * also supplies dialog helpers, title-bar setup, back navigation and routing to the QuataZa
 * settings screens. In onCreate it fetches the VPCManager, FIDOCertManager and FIDOAuthManager
 * instances and registers itself as the VPCManager callback. If first-run init has not finished,
 * it queues a message that runs the "InitASM" operation. When VPCManager calls
 * onFinishedReqInitASM, two messages run in order on the handler: handleFidoResult(false), then
 * dispatchAfterInitFido, which calls resumeFidoFlow. onDestroy drops pending messages, detaches
 * the callback and clears every manager field.
 */
package kvp.jjy.MispAndroid320.poc.bio.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vp.fido.VPCManager;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.bio.fragments.setting.SettingBioAuthAccountPayFragment;
import kvp.jjy.MispAndroid320.poc.bio.fragments.setting.SettingBioAuthISPPayFragment;
import kvp.jjy.MispAndroid320.poc.bio.fragments.setting.SettingBioAuthLoginPayFragment;
import kvp.jjy.MispAndroid320.poc.bio.fragments.term.BioTermFragment;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager;
import kvp.jjy.MispAndroid320.poc.bio.view.LargeDialogCardList;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.issue.IspPwdFragment;
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;

import unnamed.AppLogger;
import kvp.jjy.MispAndroid320.poc.main.PocMainFragment;

public class BioBaseFragment extends PocFragment implements VPCManager.VPCManagerCallback {

    /**
     * Created in the constructor and set to null in onDestroy, so it is usable only between
     * construction and destruction.
     */
    public Handler handler;

    /**
     * Set in onCreate; fidoCertManager and fidoAuthManager can later be replaced through
     * initFidoAuth, and all three are nulled in onDestroy.
     */
    public VPCManager vpcManager;
    public FIDOCertManager fidoCertManager;
    public FIDOAuthManager fidoAuthManager;
    /**
     * Caller codes for goBackFrom: CALLER_ROOT is the same value as CALLER_DEFAULT (0) and
     * CALLER_ISP_PAY_ALT the same as CALLER_ISP_PAY (1); goBackFrom also accepts the bare codes 2,
     * 3, 102, 103 and 105.
     */
    public static final int CALLER_DEFAULT = 0;
    public static final int CALLER_ISP_PAY = 1;
    public static final int CALLER_ROOT = CALLER_DEFAULT;
    public static final int CALLER_ISP_PAY_ALT = CALLER_ISP_PAY;

    /** 머리말 아이콘(닫기)과 그 아이콘을 그릴 뷰 */
    public int headerIcon = R.drawable.poc_btn_close;
    public int headerIconId = R.id.btn_right;
    /** 제목 줄 왼쪽(뒤로)·오른쪽(닫기) 버튼 그림 */
    public int backButtonRes = R.drawable.poc_btn_back;
    public int rightButtonRes = R.drawable.poc_btn_close;
    /** setTitleBar 에 넘기는 제목 줄 왼쪽·오른쪽 버튼 그림 (0 이면 숨김) */
    public int titleBarLeftType = R.drawable.poc_btn_back;
    public int titleBarRightType = R.drawable.poc_btn_close;

    /**
     * Message codes read by the handler built in the constructor; onFinishedReqInitASM relies on
     * MSG_HANDLE_FIDO_RESULT being sent before MSG_DISPATCH_AFTER_INIT_FIDO.
     */
    private final int MSG_INIT_FIDO = 1;
    private final int MSG_HANDLE_FIDO_RESULT = 2;
    private final int MSG_DISPATCH_AFTER_INIT_FIDO = 3;

    // fragment 가 붙어있지 않으면 앱의 현재 Activity 를 사용
    public Activity getSafeActivity(){
        if(isAdded()){
            return getActivity();
        }
        // This can still be null when AppInfo has no current activity; requireSafeActivity turns
        // that case into an exception.
        return AppInfo.instance.getCurrentActivity();
    }

    /**
     * 제목 줄(tv_title, btn_left, btn_right)을 채운다. 버튼 그림이 0 이하이면 그 버튼을 숨기고,
     * 보이는 버튼은 listener 로 클릭을 넘긴다.
     */
    public void setTitleBar(android.view.View view, String title, int leftRes, int rightRes,
                            android.view.View.OnClickListener listener) {
        // With no root view nothing is changed, including the listeners.
        if (view == null) {
            return;
        }
        android.widget.TextView titleView = view.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        // Both buttons get the same listener, so the listener has to tell them apart by view id.
        setTitleButton(view.findViewById(R.id.btn_left), leftRes, listener);
        setTitleButton(view.findViewById(R.id.btn_right), rightRes, listener);
    }

    private void setTitleButton(android.view.View button, int res, android.view.View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        // A resource of 0 or less hides the button; for example setTitleBar(view, "t", backRes, 0,
        // l) shows only btn_left.
        if (res <= 0) {
            button.setVisibility(android.view.View.GONE);
            return;
        }
        // A button that is not an ImageView keeps its current look but is still made visible and
        // wired to the listener.
        if (button instanceof android.widget.ImageView) {
            ((android.widget.ImageView) button).setImageResource(res);
        }
        button.setVisibility(android.view.View.VISIBLE);
        button.setOnClickListener(listener);
    }

    public BioBaseFragment() {
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment,
        // and messages are handled one at a time in the order they are sent.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_INIT_FIDO: {
                        // 완료되면 onFinishedReqInitASM() 으로 호출됨
                        vpcManager.doOperation("InitASM", "", 0, "");
                        break;
                    }
                    case MSG_HANDLE_FIDO_RESULT: {
                        // Only a Boolean TRUE in msg.obj gives true; messages from
                        // sendEmptyMessage carry a null obj, so the post-init path always passes
                        // false.
                        handleFidoResult(Boolean.TRUE.equals(msg.obj));
                        break;
                    }
                    case MSG_DISPATCH_AFTER_INIT_FIDO: {
                        dispatchAfterInitFido();
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.d("DEFAULT", "onCreate");
        super.onCreate(savedInstanceState);
        // These instances replace any set earlier through initFidoAuth, so initFidoAuth must be
        // called after onCreate to take effect.
        vpcManager = VPCManager.getInstance(getActivity());
        vpcManager.setVPCManagerCallback(this);
        fidoCertManager = FIDOCertManager.getInstance(getActivity());
        fidoAuthManager = FIDOAuthManager.getInstance();

        AppLogger.d("DEFAULT", "mVPCManager.isFirstExeInitFinished() : " + vpcManager.isFirstExeInitFinished());
        // When init already finished, nothing is queued here and this fragment gets no InitASM
        // completion from its own request.
        if(vpcManager.isFirstExeInitFinished() == false) {
            handler.sendEmptyMessage(MSG_INIT_FIDO);
        }
    }

    /**
     * @param callBack : call Back
     * @Function Name : showCancelConfirmDialog
     * Function : confirm Popup
     */
    public void showCancelConfirmDialog(String msg, PopupCallback callBack) {
        // requireActivity throws IllegalStateException when the fragment is not attached; this
        // dialog is the same as showConfirmDialog, with cancel and confirm buttons.
        PocDialogUtil.showConfirmDialog(requireActivity(), msg, getActivity().getString(R.string.poc_btn_cancel)
                , getActivity().getString(R.string.poc_btn_confirm), callBack);
    }

    /**
     * @param msg : message to show
     * @Function Name : showMessage
     * Function : Message Popup
     */
    public void showMessage(String msg) {
        PocDialogUtil.showMessage(requireActivity(), msg);
    }

    /**
     * @param msg  : message to show
     * @param call : call Back
     * @Function Name : showAlertDialog
     * Function : Alert Popup
     */
    public void showAlertDialog(String msg, PopupCallback call) {
        PocDialogUtil.showAlertDialog(requireActivity(), msg, call);
    }

    /**
     * @param msg  : message to show
     * @param call : call back
     * @Function Name : showConfirmDialog
     * Function : confirm Popup
     */
    public void showConfirmDialog(String msg, PopupCallback call) {
        PocDialogUtil.showConfirmDialog(requireActivity(), msg, getActivity().getString(R.string.poc_btn_cancel)
                , getActivity().getString(R.string.poc_btn_confirm), call);
    }

    /**
     * 취소 / 해지 버튼 팝업
     *
     * @param msg
     * @param callBack
     * @Method Name : showCancelDeregDialog
     */
    public void showCancelDeregDialog(String msg, PopupCallback callBack) {
        // Same confirm dialog, but the second button reads as deregister instead of confirm.
        PocDialogUtil.showConfirmDialog(requireActivity(), msg, getActivity().getString(R.string.poc_btn_cancel)
                , getActivity().getString(R.string.poc_btn_dereg), callBack);
    }

    public void showFingerRegCompleteDialog(String title, String msg, ArrayList<IspCertData> cardlist,
                                            FIDOCertManager fidoRegManager, FIDOAuthManager fidoAuthManager, PopupCallback callBack) {
        // The dialog cannot be cancelled with the back key or an outside touch, so it closes only
        // through its buttons and the callback.
        LargeDialogCardList regdlg = new LargeDialogCardList(getActivity(), cardlist,vpcManager,
                fidoRegManager, fidoAuthManager);
        regdlg.setTitleText(title, false);
        regdlg.setMessageText(msg, false);
        regdlg.setButtonTexts(getActivity().getString(R.string.poc_popup_bio_finger_reg_complete_btn_next)
                , getActivity().getString(R.string.poc_popup_bio_finger_reg_complete_btn_reg));
        regdlg.setPopupCallback(callBack);
        regdlg.setCancelable(false);
        regdlg.show();
    }

    /**
     * Builds on the given activity instead of this fragment's. It returns null when showing fails
     * with BadTokenException, as when that activity's window is no longer valid, so callers must
     * check the result.
     */
    public LargeDialogCardList showQuataZaCardDialog(FragmentActivity activity, String title, String msg, ArrayList<PayBoocCardInfo> cardlist,
                                                        FIDOCertManager fidoRegManager, FIDOAuthManager fidoAuthManager, PopupCallback callback) {
        LargeDialogCardList dlg = null;
        try {
            dlg = new LargeDialogCardList(activity, cardlist, vpcManager,
                    fidoRegManager, fidoAuthManager, true);
            dlg.setTitleText(title, false);
            dlg.setMessageText(msg, false);
            dlg.setButtonTexts(activity.getString(R.string.poc_popup_bio_finger_reg_complete_btn_next)
                    , activity.getString(R.string.poc_popup_bio_finger_reg_complete_btn_reg));
            dlg.setPopupCallback(callback);
            dlg.setCancelable(false);
            dlg.show();
        }catch (WindowManager.BadTokenException e){
            AppLogger.e("DEFAULT", "exception : " + e.toString(), e);
            return null;
        }
        return dlg;
    }

    /***********************************************************
     * Function
     ***********************************************************/

    /**
     * 지문 등록 요청
     * - 인증서가 이미 등록되어 있으면 인증, 아니면 등록을 요청한다
     */
    public void regFidoAuth(String certData_strData) {
        // Does nothing unless the auth manager is in STATE_PROGRESS. It sends "Auth" when a
        // certificate is already registered and "Reg" otherwise, with the same fixed data string,
        // type 2 and the manager's service code either way.
        if (fidoAuthManager.getState() == FIDOAuthManager.STATE_PROGRESS) {
            String svcCode = fidoAuthManager.getSvcCode();
            AppLogger.d("DEFAULT", "reqRegFidoAuth svcCode : " + svcCode);

            if(fidoCertManager.isRegistered(false) == true){
                vpcManager.doOperation("Auth", "2216#0002", 2, svcCode);
            }else{
                vpcManager.doOperation("Reg", "2216#0002", 2, svcCode);
            }
        }
    }

    /**
     * @Overriding Method Name : handleFidoResult
     * @Method Overriding Function   : 지문 인증 후 결과 처리
     * @param result
     */
    public void handleFidoResult(boolean result) {
    }

    /**
     * FIDO 초기화 이후 흐름을 이어서 진행
     */
    public void resumeFidoFlow() {
        // Under the default flow, a finished InitASM reaches handleFidoResult(false) twice: once
        // directly and once through this method.
        handleFidoResult(false);
    }

    /** 지문 화면이 쓸 인증서 관리자와 인증 관리자를 정한다 */
    public void initFidoAuth(FIDOCertManager certManager, FIDOAuthManager authManager) {
        // Overwrites the managers set in onCreate; onDestroy will later null these same fields.
        this.fidoCertManager = certManager;
        this.fidoAuthManager = authManager;
    }

    /**
     * Same lookup as getSafeActivity, but fails fast with IllegalStateException instead of
     * returning null.
     */
    public Activity requireSafeActivity() {
        Activity activity = getSafeActivity();
        if (activity == null) {
            throw new IllegalStateException("no activity");
        }
        return activity;
    }

    /** 지문 등록을 마친 뒤 지문 인증을 바로 시작하거나 멈춘다 */
    public void setAuthEnabled(boolean enabled) {
        // Both branches need an activity, so this throws when the fragment is detached and AppInfo
        // has no current activity.
        if (enabled) {
            fidoAuthManager.startAuth(requireSafeActivity());
        } else {
            fidoAuthManager.stopAuth(requireSafeActivity());
        }
    }

    /** 계좌결제위임 탭: QuataZa 로그인 상태에서 계좌 결제 설정 화면으로 */
    public void showAuthDialogForAccount(Bundle bundle) {
        // Same checks and routing as startQuataZaAccount: blocked, logged in or not logged in.
        startQuataZaAccount(bundle);
    }

    public void cancelVerify() {
        // Passes -1 as the verify result to VPCManager.
        vpcManager.onVerifyResult(-1);
    }

    // back stack 이 있으면 pop, 없으면 Activity 종료 또는 메인 화면으로 이동
    public void goBack() {
        AppLogger.d("DEFAULT", "goBack() pressed");

        FragmentManager fm = getFragmentManager();
        AppLogger.d("DEFAULT", "goBack() fm.getBackStackEntryCount() : " + fm.getBackStackEntryCount());
        // Pops a single entry; with an empty back stack a sub activity finishes, while
        // PocMainActivity swaps in a new PocMainFragment.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            if (!(getActivity() instanceof PocMainActivity)) {
                getActivity().finish();
            } else {
                Utilities.instance.changeFragment(getActivity(), new PocMainFragment(), null, "PocMainFragment");
            }
        }
    }

    public void goBackFrom(int callerFragment) {
        AppLogger.d("DEFAULT", "goBack() callerFragment : " + callerFragment);

        // Mapping: 0 goes to goBack; 1 opens ISP pay settings with the card and issuer codes from
        // fidoAuthManager; 2 opens login pay settings; 3 opens account pay settings; 102 returns
        // to IspPwdFragment; 103 and 105 go to goBack; any other code does nothing.
        if (callerFragment == CALLER_ROOT) {
            goBack();
        } else {
            Bundle bundle;
            switch (callerFragment) {
                case CALLER_ISP_PAY: {
                    bundle = new Bundle();
                    // The ISP pay settings screen gets these two keys from the auth manager's
                    // current state, so fidoAuthManager must not have been cleared by onDestroy.
                    bundle.putString("CARDCODE", fidoAuthManager.getCardCode());
                    bundle.putString("ISSUERCODE", fidoAuthManager.getIssuerCode());
                    Utilities.instance.changeFragment(getActivity(), SettingBioAuthISPPayFragment.getInstance(), bundle, "SettingBioAuthISPPayFragment");
                    break;
                }
                case 2: {

                    Utilities.instance.changeFragment(getActivity(), SettingBioAuthLoginPayFragment.getInstance(), null, "SettingBioAuthLoginPayFragment");
                    break;
                }
                case 3: {
                    Utilities.instance.changeFragment(getActivity(), SettingBioAuthAccountPayFragment.getInstance(), null, "SettingBioAuthAccountPayFragment");
                    break;
                }
                case 102: {
                    goBackTo("IspPwdFragment");
                    break;
                }
                case 103:
                case 105: {
                    goBack();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * @param fragmentClassName 돌아가려는 페이지
     * @Function Name : goBack
     * Function : backpress 를 처리
     */
    public void goBackTo(String fragmentClassName) {
        AppLogger.d("DEFAULT", "goBack(String fragmentClassName) pressed");

        FragmentManager fm = getFragmentManager();
        AppLogger.d("DEFAULT", "goBack(String fragmentClassName) fm.getBackStackEntryCount() : " + fm.getBackStackEntryCount());
        // The loop walks the fragments from last to first. It queues one popBackStack for each
        // BioTermFragment it meets; these pops run later, so the list does not change during the
        // loop.
        if (fm.getBackStackEntryCount() > 0) {
            Fragment fragment = null;
            if (fm.getFragments() != null && fm.getFragments().size() > 0) {
                for (int i = fm.getFragments().size() - 1; i >= 0; i--) {
                    Fragment fg = fm.getFragments().get(i);
                    if (fg instanceof BioTermFragment) {
                        fm.popBackStack();
                    }
                    // Each match overwrites the last, so the IspPwdFragment with the lowest index
                    // wins; with [IspPwdFragment A, X, IspPwdFragment B] the result is A.
                    if (fg instanceof IspPwdFragment) {
                        fragment = fg;

                    }
                }
            }
            // Only "IspPwdFragment" is acted on, and only if that fragment exists and has a back
            // handler. Any other name, or a missing handler, leaves just the queued
            // BioTermFragment pops and no further navigation.
            if (fragmentClassName != null) {
                if (fragmentClassName.equals("IspPwdFragment")) {
                    AppLogger.d("DEFAULT", "fragment is null : " + (fragment == null ? "true" : "false") + " : fragment name = " + (fragment == null ? "null" : fragment.getClass().getSimpleName()));
                    if (fragment != null && fragment instanceof IspPwdFragment) {
                        AppLogger.d("DEFAULT", "goBack(String fragmentClassName) fragment instanceof IspPwdFragment");
                        IspPwdFragment ispd = (IspPwdFragment) fragment;
                        if(ispd.getBackHandler() != null) {
                            ispd.getBackHandler().handleBack();
                            return;
                        }
                    }
                }
            }


        } else {
            // An empty back stack is handled the same way as in goBack.
            if (!(getActivity() instanceof PocMainActivity)) {
                getActivity().finish();
            } else {
                Utilities.instance.changeFragment(getActivity(), new PocMainFragment(), null, "PocMainFragment");
            }
        }

    }

    /**
     * Reached through MSG_DISPATCH_AFTER_INIT_FIDO, so it always runs after the handleFidoResult
     * message from the same init completion.
     */
    private void dispatchAfterInitFido() {
        AppLogger.i("DEFAULT", "dispatchAfterInitFIDO()");

        resumeFidoFlow();
    }

    @Override
    public void onFinishedReqInitASM() {
        AppLogger.i("DEFAULT", "onFinishedReqInitASM()");


        // Sending through the handler runs both steps on the handler's looper in this order,
        // whatever thread delivers the callback.
        handler.sendEmptyMessage(MSG_HANDLE_FIDO_RESULT);
        handler.sendEmptyMessage(MSG_DISPATCH_AFTER_INIT_FIDO);
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks and messages keeps queued InitASM or result messages from running
        // on a destroyed fragment.
        super.onDestroy();
        AppLogger.d("DEFAULT", "onDestroy");
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if(vpcManager != null) {
                // Clearing the callback stops VPCManager from calling back into this fragment
                // after destroy.
                vpcManager.setVPCManagerCallback(null);
                vpcManager = null;
            }
            if(fidoCertManager != null) {
                fidoCertManager = null;
            }
            if(fidoAuthManager != null) {
                fidoAuthManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startQuataZaLogin(Bundle bundle){
        // While QuataZa calls are blocked, only a message is shown and no screen changes.
        if(AppInfo.instance.isQuataZaCallBlocked()){
            PocDialogUtil.showMessage(getActivity(), getActivity().getString(R.string.not_reg_call_quataza));
            return;
        }
        // When logged in, the caller's bundle is passed unchanged to the login pay settings
        // screen.
        if(PayBoocInfo.instance.isLoggedIn()){
            Utilities.instance.changeFragment(getActivity(), SettingBioAuthLoginPayFragment.getInstance(), bundle, "SettingBioAuthLoginPayFragment");

        } else {
            // Any button click leads to the QuataZa my page with typeDtl=5 appended to its URL.
            // PocMainActivity shows it in a new PocMainFragment (main page 0, my page type 5),
            // PocSubActivity returns result code 100 with the URL and finishes, and any other
            // activity does nothing.
            PocDialogUtil.showTitledAlertDialog(getActivity(), getActivity().getString(R.string.alert_title_notice)
                    , getActivity().getString(R.string.poc_bio_popup_msg_req_quataza_login), new PopupCallback() {
                        @Override
                        public void onButtonClick(int iResult) {
                            if(getActivity() instanceof PocMainActivity){
                                Bundle bundle = new Bundle();
                                bundle.putInt("INTENT_EXTRA_MAIN_PAGE", 0);
                                bundle.putInt("INTENT_EXTRA_MY_PAGE_TYPE", 5);

                                bundle.putString("URL", Utilities.instance.appendParam(PayBoocInfo.instance.getMyPageUrl(), "typeDtl=5"));

                                Utilities.instance.changeFragment(getActivity(), new PocMainFragment(), bundle, "PocMainFragment");
                            }else if(getActivity() instanceof PocSubActivity){
                                Intent intent = new Intent();
                                intent.putExtra("URL", Utilities.instance.appendParam(PayBoocInfo.instance.getMyPageUrl(), "typeDtl=5"));
                                intent.putExtra("INTENT_EXTRA_MY_PAGE_TYPE", 5);
                                getActivity().setResult(100, intent);
                                getActivity().finish();
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as startQuataZaLogin, but it opens the account pay settings screen and asks for
     * login with an untitled message dialog instead of a titled alert.
     */
    public void startQuataZaAccount(Bundle bundle){
        if(AppInfo.instance.isQuataZaCallBlocked()){
            PocDialogUtil.showMessage(getActivity(), getActivity().getString(R.string.not_reg_call_quataza));
            return;
        }
        if(PayBoocInfo.instance.isLoggedIn()){
            Utilities.instance.changeFragment(getActivity(), SettingBioAuthAccountPayFragment.getInstance(), bundle, "SettingBioAuthAccountPayFragment");

        } else {
            PocDialogUtil.showMessageWithCallback(getActivity()
                    , getActivity().getString(R.string.poc_bio_popup_msg_req_quataza_login), new PopupCallback() {
                        @Override
                        public void onButtonClick(int iResult) {
                            if(getActivity() instanceof PocMainActivity){
                                Bundle bundle = new Bundle();
                                bundle.putInt("INTENT_EXTRA_MAIN_PAGE", 0);
                                bundle.putInt("INTENT_EXTRA_MY_PAGE_TYPE", 5);

                                bundle.putString("URL", Utilities.instance.appendParam(PayBoocInfo.instance.getMyPageUrl(), "typeDtl=5"));

                                Utilities.instance.changeFragment(getActivity(), new PocMainFragment(), bundle, "PocMainFragment");
                            }else if(getActivity() instanceof PocSubActivity){
                                Intent intent = new Intent();
                                // The sub-activity result carries the same URL and page type as in
                                // startQuataZaLogin, with the extras put in the other order.
                                intent.putExtra("INTENT_EXTRA_MY_PAGE_TYPE", 5);
                                intent.putExtra("URL", Utilities.instance.appendParam(PayBoocInfo.instance.getMyPageUrl(), "typeDtl=5"));
                                getActivity().setResult(100, intent);
                                getActivity().finish();
                            }
                        }
                    });
        }

    }

}

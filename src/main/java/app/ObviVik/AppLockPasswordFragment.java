/*
 * Runs a four-digit app lock screen in one of three modes read from the fragment arguments: mode
 * 31 stores a new PIN, mode 33 only checks the stored one, and mode 32 checks first and then
 * reuses the same screen to store a new PIN. onCreateView binds the views, then setupTitleBar sets
 * the title and calls one of the two prepare methods, which set which fields are visible and
 * attach the text watchers. Each confirm click goes through onClick to checkPasswordEntry or
 * confirmNewPassword. Both encrypt the entry with Seed and either compare it with the value in the
 * MispAndroid store or write it there. Messages appear through showMessageDialog, and the latest
 * dialog stays in a field that the static accessors expose to listener classes.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.encrypt.mUtil;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class AppLockPasswordFragment extends MispFragment implements View.OnClickListener {
    
    private String ENCRYPT_KEY = ErrorCodes.applyXorMask("");
    
    private TextView tvPassword;
    private TextView tvPwdCheck;
    private LinearLayout llPwd;
    private LinearLayout llPwdCheck;
    private EditText etPassword;
    private EditText etPasswordCheck;
    private Button btnCheck;
    private Button btnCancel;
    
    private MainMenuActivity m_activity;
    private InputMethodManager mInputManager;
    private ViewGroup rootView;
    private MispDialog dialog;
    
    private final String pref_key = ErrorCodes.applyXorMask("");
    private final String pref_rsaKey = RaonHttpClient.descrambleText("");
    /**
     * Counts failed checks in mode 33 only, because mode 32 failures skip the increment. The shown
     * code never resets it, so the fifth miss within one fragment instance triggers the wipe.
     */
    private int iCount = 0;
    /**
     * Starts at 0, which matches no case in onClick or setupTitleBar, so nothing happens on
     * confirm unless onCreate reads a known mode.
     */
    private int m_mode = 0;
    private String m_app_data_path = "";
    /**
     * Set once the stored PIN matches. In mode 32 it sends the next confirm click to
     * confirmNewPassword instead of checking again.
     */
    private boolean hasPasswordChecked = false;
    
    /**
     * Field initializers run in declaration order, so this must stay below ENCRYPT_KEY or it would
     * read that field while it is still null.
     */
    private String encodedKey = mUtil.encodeDoubled(ENCRYPT_KEY);
    
    public AppLockPasswordFragment(){
    }
    
    // Accessors for the listener classes
    public static InputMethodManager getInputMethodManager(AppLockPasswordFragment fragment) {
        return fragment.mInputManager;
    }
    
    public static EditText getPasswordCheckEdit(AppLockPasswordFragment fragment) {
        return fragment.etPasswordCheck;
    }
    
    public static EditText getNextEditText(AppLockPasswordFragment fragment) {
        return fragment.etPasswordCheck;
    }
    
    public static MispDialog getDialog(AppLockPasswordFragment fragment) {
        return fragment.dialog;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast allows only a MainMenuActivity host; any other activity throws
        // ClassCastException here.
        m_activity = (MainMenuActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is added, because the bundle is used without a
        // null check.
        Bundle bundle = getArguments();
        m_mode = bundle.getInt(ErrorCodes.applyXorMask(""));
        setThemeInfo(m_activity.getUserIdValue(), m_activity.getUserName());
        // This is the parent of the files directory, which is the app's data directory.
        // deleteDirectory removes this tree after too many failures.
        m_app_data_path = getActivity().getFilesDir().getAbsoluteFile().getParent();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        
        View layout = inflater.inflate(R.layout.app_lock_password_newly, container, false);
        rootView = (ViewGroup) layout;
        
        btnCheck = (Button) layout.findViewById(R.id.btn_check);
        btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        llPwd = (LinearLayout) layout.findViewById(R.id.ll_pwd);
        llPwdCheck = (LinearLayout) layout.findViewById(R.id.ll_pwd_check);
        tvPassword = (TextView) layout.findViewById(R.id.tv_pwd);
        tvPwdCheck = (TextView) layout.findViewById(R.id.tv_pwd_check);
        etPassword = (EditText) layout.findViewById(R.id.et_pwd);
        etPasswordCheck = (EditText) layout.findViewById(R.id.et_pwd_check);
        
        btnCheck.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        
        btnCheck.setSelected(true);
        btnCancel.setSelected(true);
        
        // mInputManager is first assigned here, so onPause and both check methods depend on
        // onCreateView having run.
        mInputManager = (InputMethodManager) getActivity().getSystemService(RaonHttpClient.descrambleText(""));
        mInputManager.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
        // Must run after every view field is bound, because the prepare methods it calls set text,
        // visibility and watchers on them.
        setupTitleBar();
        applyTextStyles(rootView);
        
        return layout;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        mInputManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        
        switch (v.getId()) {
        case R.id.btn_check:
            // Example for mode 32: the first confirm checks the old PIN, and once
            // hasPasswordChecked is true the second confirm stores the new one.
            switch (m_mode) {
            case 31:
                confirmNewPassword();
                break;
            case 32:
                if (hasPasswordChecked) {
                    confirmNewPassword();
                } else {
                    checkPasswordEntry();
                }
                break;
            case 33:
                checkPasswordEntry();
                break;
            default:
                break;
            }
            
            break;
        case R.id.btn_cancel:
        // btn_left shares the Cancel path and leaves without saving anything.
        case R.id.btn_left:
            m_activity.switchFragment(22, null);
            break;
        default:
            break;
        }
    }

    private void setupTitleBar() {
        // Modes 31 and 32 get a back button wired to this fragment's onClick, while mode 33 uses
        // setTitle without one.
        switch (m_mode) {
        case 31:
            String strTitle1 = getString(R.string.title_applock_set);
            setTitleWithButtons(rootView, strTitle1, R.drawable.hce_btn_back_top, -1, this);
            prepareSetPasswordView();
            break;
        case 32:
            String strTitle2 = getString(R.string.title_applock_change);
            setTitleWithButtons(rootView, strTitle2, R.drawable.hce_btn_back_top, -1, this);
            prepareChangePasswordView();
            break;
        case 33:
            String strTitle3 = getString(R.string.title_applock_set);
            setTitle(rootView, strTitle3);
            prepareChangePasswordView();
            break;
        }
    }

    /**
     * Shows both fields, with passwordWatcher on the first field and passwordCheckWatcher on the
     * second. In mode 32 this runs after prepareChangePasswordView, and addTextChangedListener
     * adds watchers rather than replacing them, so etPassword then carries both watchers.
     */
    private void prepareSetPasswordView() {
        llPwd.setVisibility(View.VISIBLE);
        llPwdCheck.setVisibility(View.VISIBLE);
        etPassword.setText("");
        etPasswordCheck.setText("");
        btnCheck.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        btnCheck.setText(getActivity().getString(R.string.btn_confirm));
        etPassword.addTextChangedListener(passwordWatcher);
        etPasswordCheck.addTextChangedListener(passwordCheckWatcher);
    }

    /**
     * Only the first field takes input here; INVISIBLE, unlike GONE, keeps the space of the check
     * row. Mode 33 offers no on-screen cancel.
     */
    private void prepareChangePasswordView() {
        llPwd.setVisibility(View.VISIBLE);
        llPwdCheck.setVisibility(View.INVISIBLE);
        etPassword.setText("");
        etPasswordCheck.setText("");
        btnCheck.setVisibility(View.VISIBLE);
        btnCheck.setText(getActivity().getString(R.string.btn_confirm));
        etPassword.addTextChangedListener(passwordCheckWatcher);
        if (m_mode == 32) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    private void checkPasswordEntry() {
        mInputManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        
        // Rejects any entry that is not exactly four characters before the store is read.
        if (etPassword.length() != 4) {
            showMessage(ErrorCodes.applyXorMask(""), null);
        } else {
            // Reads the stored encrypted PIN. If it equals the marker string tested next, only a
            // message is shown and no comparison is made.
            String strInfo = m_activity.getMispAndroid().getStoredString(ErrorCodes.applyXorMask(""), RaonHttpClient.descrambleText(""));
            
            if (ErrorCodes.applyXorMask("").equals(strInfo)) {
                showMessage(RaonHttpClient.descrambleText(""), null);
            } else {
                String encryptedPassword = encryptPassword(etPassword.getText().toString());
                // This is the value that encryptPassword returns from its catch block, so a match
                // here means encryption failed rather than a wrong PIN.
                if (RaonHttpClient.descrambleText("").equals(encryptedPassword)) {
                    showMessage(ErrorCodes.applyXorMask(""), null);
                } else if (strInfo.equals(encryptedPassword)) {
                    if (m_mode == 32) {
                        prepareSetPasswordView();
                    } else {
                        m_activity.switchFragment(0, null);
                    }
                    hasPasswordChecked = true;
                }
                else {
                    if (m_mode == 32) {
                        showMessage(ErrorCodes.applyXorMask(""), null);
                    } else {
                        iCount++;
                        // Example: after four misses iCount is 4, and the fifth miss makes it 5.
                        // The data tree is then removed and a dialog is shown that cannot be
                        // cancelled, with its button handled by ConfirmClickListener3.
                        if (iCount >= 5) {
                            // Too many failed attempts: wipe the app's data directory
                            deleteDirectory(m_app_data_path);
                            View.OnClickListener listener = new ConfirmClickListener3(this);
                            showMessageDialog(RaonHttpClient.descrambleText(""), listener, false);
                        } else {
                            // Builds the warning around the current count, so the third miss
                            // embeds 3.
                            String message = new StringBuilder().insert(0, ErrorCodes.applyXorMask("")).append(iCount).append(RaonHttpClient.descrambleText("")).toString();
                            showMessage(message, null);
                        }
                    }
                    // Every mismatch in either mode clears the field and reopens the keyboard for
                    // another try.
                    etPassword.setText("");
                    etPassword.requestFocus();
                    mInputManager.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
    
    private void confirmNewPassword() {
        // Both entries must be exactly four characters long. The fields are kept as typed so the
        // user can correct them.
        if (etPassword.length() != 4 || etPasswordCheck.length() != 4) {
            showMessage(ErrorCodes.applyXorMask(""), null);
            etPassword.requestFocus();
            mInputManager.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
        } else if (!etPassword.getText().toString().equals(etPasswordCheck.getText().toString())) {
            showMessage(RaonHttpClient.descrambleText(""), null);
            etPassword.setText("");
            etPasswordCheck.setText("");
            etPassword.requestFocus();
            mInputManager.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
        } else {
            String encryptedPassword = encryptPassword(etPassword.getText().toString());
            if (RaonHttpClient.descrambleText("").equals(encryptedPassword)) {
                showMessage(ErrorCodes.applyXorMask(""), null);
            } else if (m_activity.getMispAndroid().putStoredString(ErrorCodes.applyXorMask(""), 
                    RaonHttpClient.descrambleText(""), encryptedPassword)) {
                // The flag is written only after putStoredString reports success, and then the
                // screen leaves the same way Cancel does.
                m_activity.getMispAndroid().putStoredBoolean(ErrorCodes.applyXorMask(""), RaonHttpClient.descrambleText(""), true);
                showMessage(ErrorCodes.applyXorMask(""), null);
                m_activity.switchFragment(22, null);
            } else {
                showMessage(RaonHttpClient.descrambleText(""), null);
            }
        }
    }
    
    /**
     * Both watchers are created when the fragment is constructed, and the prepare methods attach
     * them to the fields.
     */
    private TextWatcher passwordWatcher = new FocusOnFourDigitsWatcher(this);
    
    private TextWatcher passwordCheckWatcher = new PinInputWatcher2(this);

    /**
     * Encrypts with Seed using encodedKey. Any exception becomes a fixed fallback string, which
     * both callers test for.
     */
    private String encryptPassword(String plainText) {
        try {
            String encrypted = Seed.iiiiIiIiiiI(plainText, encodedKey);
            return encrypted;
        } catch (Exception e) {
            return RaonHttpClient.descrambleText("");
        }
    }


    
    /**
     * Deletes files and subdirectories depth first, then the directory itself, because File.delete
     * fails on a non-empty directory. If path is a plain file, list returns null and only that
     * file is deleted.
     */
    private void deleteDirectory(String path) {
        File file = new File(path);
        if (file.exists()) {
            String[] fileList = file.list();
            if (fileList != null && fileList.length > 0) {
                for (String fileName : fileList) {
                    String subPath = new StringBuilder().insert(0, path).append(RaonHttpClient.descrambleText("")).append(fileName).toString();
                    File subFile = new File(subPath);
                    if (!subFile.isDirectory()) {
                        subFile.delete();
                    } else {
                        deleteDirectory(subPath);
                    }
                }
            }
            new File(path).delete();
        }
    }
    
    private void showMessage(String message, View.OnClickListener listener) {
        showMessageDialog(message, listener, true);
    }
    
    private void showMessageDialog(String message, View.OnClickListener listener, boolean isCancel) {
        // Each call builds a new dialog and overwrites the field, so getDialog returns the most
        // recently shown one.
        dialog = new MispDialog(m_activity, message, getThemeName(), getVariantName(), 0, false);
        if (listener != null) {
            dialog.setButtonListeners(listener);
        }
        // showMessage passes true, and only the wipe dialog passes false.
        dialog.setCancelable(isCancel);
        dialog.show();
    }
    
}

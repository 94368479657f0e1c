/*
 * Hosts the mobile-exclusive issuance flow. It shows one of seven fragments, chosen by an integer
 * type read from the launching intent, and handles the back key according to the type currently
 * shown. onCreate builds an IspAuthManager from the intent's status code. That helper, and the
 * most recent confirmation dialog, are exposed through static and instance accessors. A static
 * foreground flag on MispAndroid320 is raised in onResume and cleared in onPause.
 */
package kvp.jjy.MispAndroid320.newly.mobileexclusive;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import app.ObviVik.CardPwFragment;
import app.ObviVik.IspAuthManager;
import app.ObviVik.IspPasswordFragment;
import app.ObviVik.InquiryFragment;
import app.ObviVik.IssueTermsFragment;
import app.ObviVik.MispAndroid320;
import app.ObviVik.MobileCertFragment;
import app.ObviVik.MobileExclusiveClickListener;
import app.ObviVik.MobileExclusiveIssueCompleteFragment;
import app.ObviVik.MobileExclusiveManagementFragment;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.ExclusiveDialogClickListener;
import app.ObviVik.ResourceText;
import kvp.jjy.MispAndroid320.newly.MispFragmentActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

/**
 * 모바일전용 발급관리  Activity
 */

public class MobileExclusiveActivity extends MispFragmentActivity {

    /**
     * Fragment type codes passed to showFragment and kept in currentType; each maps to one
     * fragment in the switch, and onBackPressed groups them into four back-key behaviours.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    /**
     * Both stay -1 when the intent lacks the extras; an issueType of -1 makes showFragment show
     * the error toast instead of a fragment.
     */
    private int issueType = -1;
    private int resultCode = -1;

    /**
     * Replaced on every showDialog call, so getDialogOf returns the latest dialog, or null if none
     * has been shown yet.
     */
    private MispDialog dialog;

    /**
     * Starts at 0, which matches no case in onBackPressed, so the back key does nothing until
     * showFragment accepts a type.
     */
    private int currentType;

    private IspAuthManager helper;

    /**
     * Lets code that holds only the activity reference reach its helper.
     */
    public static IspAuthManager getHelperOf(MobileExclusiveActivity activity) {
        return activity.helper;
    }

    public static MispDialog getDialogOf(MobileExclusiveActivity activity) {
        return activity.dialog;
    }

    public IspAuthManager getHelper() {
        return helper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.issue_activity);
        Intent intent = getIntent();

        // The helper is built before the intent is read because setThemeInfo and setStatus both
        // use it.
        helper = new IspAuthManager(this, ResourceText.decode(""));
        if (intent != null) {
            setThemeInfo(HttpURLCon.decode(""), helper.getSubAccount());

            issueType = intent.getIntExtra(ResourceText.decode(""), -1);
            // Kept locally as well as passed to the helper, because onBackPressed compares it with
            // 2003.
            resultCode = intent.getIntExtra(HttpURLCon.decode(""), -1);
            helper.setStatus(resultCode);
        }

        Bundle bundle = null;
        // Only the type-1 fragment gets arguments: a single string extra copied from the intent.
        if (intent != null && issueType == TYPE_1) {
            bundle = new Bundle();
            bundle.putString(ResourceText.decode(""), intent.getStringExtra(HttpURLCon.decode("")));
        }
        showFragment(issueType, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        MispAndroid320.isForeground = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        MispAndroid320.isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 보여줄 프래그먼트를 결정하는 메소드
    public void showFragment(int fragStatus, Bundle bundle) {

        // Any negative type, including the -1 default, only shows a long toast containing the
        // value, and currentType keeps its previous value.
        if (fragStatus < 0) {
            Toast.makeText(getApplicationContext(), new StringBuilder().insert(0, ResourceText.decode("")).append(fragStatus).append(HttpURLCon.decode("")).toString(), Toast.LENGTH_LONG).show();
        } else {
            // Recorded before the switch, so a non-negative type with no case, such as 8, changes
            // back-key handling while the shown fragment stays.
            currentType = fragStatus;

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = null;
            switch (fragStatus) {
                case TYPE_1:
                    fragment = new InquiryFragment();
                    break;
                case TYPE_2:
                    fragment = new MobileCertFragment();
                    break;
                case TYPE_3:
                    fragment = new MobileExclusiveManagementFragment();
                    break;
                case TYPE_4:
                    fragment = new CardPwFragment();
                    break;
                case TYPE_5:
                    fragment = new IssueTermsFragment();
                    break;
                case TYPE_6:
                    fragment = new IspPasswordFragment();
                    break;
                case TYPE_7:
                    fragment = new MobileExclusiveIssueCompleteFragment();
                    break;
                default:
                    break;

            }
            if (fragment != null) {
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                // commit throws IllegalStateException once the activity state is saved; the retry
                // with commitAllowingStateLoss still replaces the fragment.
                try {
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment).commit();
                } catch (IllegalStateException e) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment).commitAllowingStateLoss();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back behaviour never runs; types
        // outside 1 to 7 ignore the key.
        switch (currentType) {
            case TYPE_1:
                showFinishDialog();
                break;
            case TYPE_2:
            case TYPE_3:
                // Types 2 and 3 return to the main menu unless the launch status was 2003, in
                // which case the activity simply finishes.
                if (resultCode != 2003) {
                    helper.openMainMenu();
                } else {
                    finish();
                }
                break;
            case TYPE_4:
            case TYPE_5:
            case TYPE_6:
                showExitDialog();
                break;
            case TYPE_7:
                helper.openMainMenu();
                break;
            default:
                break;
        }
    }

    // 정말 발급을 종료하겠느냐고 물어보는 메소드
    public void showFinishDialog() {
        // Both dialogs show the same message and differ only in the listener class that handles
        // their buttons.
        ExclusiveDialogClickListener clickListener = new ExclusiveDialogClickListener(this);
        showDialog(getString(R.string.mobile_exclusive_issue_finish_msg), clickListener);
    }

    // 정말 발급을 종료하겠느냐고 물어보는 메소드
    public void showExitDialog() {
        MobileExclusiveClickListener clickListener = new MobileExclusiveClickListener(this);
        showDialog(getString(R.string.mobile_exclusive_issue_finish_msg), clickListener);
    }

    private void showDialog(String message, View.OnClickListener listener) {
        // Each call creates a new dialog and overwrites the field; an earlier dialog is not
        // dismissed here.
        dialog = new MispDialog(this, message, ResourceText.decode(""), "", false);
        dialog.setButtonListeners(listener);
        dialog.show();
    }

}

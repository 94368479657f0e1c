/*
 * Hosts the HCE settings screens in one container. onCreate registers the activity with AppInfo,
 * reads the card number and theme values from the intent extras, and opens the menu fragment.
 * showFragment maps a FRAGMENT_* id to a new fragment instance, attaches optional arguments and
 * replaces the container's contents; it is public so that callers can switch pages by id.
 */
package kvp.jjy.MispAndroid320.newly.hce;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ObviVik.CertPager;
import app.ObviVik.HceSettingMenuFragment;
import app.ObviVik.HceSignFragment;
import app.ObviVik.HceSliderFragment;
import app.ObviVik.Logger2;
import app.ObviVik.PackageHelper;
import app.ObviVik.PayTypeFragment;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragmentActivity;

/**
 * HCE 설정 관련 액티비티
 */
public class HceSettingActivity extends MispFragmentActivity {

    /**
     * These ids are matched as literal numbers in showFragment's switch, so changing a value here
     * also requires changing the matching case there.
     */
    public static final int FRAGMENT_PAY_TYPE = 42;

    public static final int FRAGMENT_CERT = 43;

    public static final int FRAGMENT_SLIDER = 44;

    // 서명
    public static final int FRAGMENT_SIGN = 45;

    public static final int FRAGMENT_MENU = 41;


    /**
     * Holds the last id passed to showFragment. It is recorded even when the id matches no
     * fragment.
     */
    private int currentFragmentId;
    /**
     * Starts as an empty string, but getStringExtra returns null when the extra is missing, so
     * getCardNumber can return null after onCreate.
     */
    private String accountNumber = "";
    public String getCardNumber() { return accountNumber; }
    /**
     * Issue id and card type are served by the parent class from the theme info stored in
     * onCreate.
     */
    public String getIssueId() { return getThemeName(); }
    public String getCardType() { return getVariantName(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInfo.getInstance().addActivity(this);
        setContentView(R.layout.issue_activity);
        Intent intent = getIntent();
        if (intent != null) {
            accountNumber = intent.getStringExtra(PackageHelper.unscramble(""));
            setThemeInfo(intent.getStringExtra(Logger2.xorDecode("")), intent.getStringExtra(PackageHelper.unscramble("")));
        }

        // Runs on every onCreate, including recreation, so the menu replaces any fragment the
        // system restored into the container.
        showFragment(FRAGMENT_MENU, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a new fragment for the given id, so the state of the previously shown page is not
     * reused. param becomes the fragment's arguments when it is not null.
     */
    public void showFragment(int arg0, Bundle param) {
        currentFragmentId = arg0;

        FragmentManager fragMana = getSupportFragmentManager();
        Fragment fragment = null;
        switch (arg0) {
            case 41:
                fragment = new HceSettingMenuFragment();
                break;

            case 42:
                fragment = new PayTypeFragment();
                break;

            case 43:
                fragment = new CertPager();
                break;

            case 44:
                fragment = new HceSliderFragment();
                break;

            case 45:
                fragment = new HceSignFragment();
                break;

            default:
                break;
        }
        // Unknown ids return here without touching the container.
        if (fragment == null) {
            return; // 프래그먼트를 찾을 수 없는 경우에는 이후 작업 처리하지 않음
        } else {
            if (param != null) {
                fragment.setArguments(param);
            }

            // commit throws IllegalStateException after the activity has saved its state. The
            // fallback still switches the page, but the change can be lost if the activity is
            // later recreated.
            try {
                fragMana.beginTransaction().replace(R.id.container, fragment).commit();
            } catch (IllegalStateException ise) {
                fragMana.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
            }
        }
    }

}

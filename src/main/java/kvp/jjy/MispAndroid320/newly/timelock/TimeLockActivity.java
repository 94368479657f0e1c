/*
 * Hosts one of two fragments in the layout's container, chosen by an integer type taken from the
 * launching intent. onCreate reads the theme values and the type from the intent extras and
 * applies the theme. It then builds an IspSmsAuthenticator bound to this activity and the theme
 * name, which getActivityHelper hands out, and finally calls showFragment. onResume and onPause
 * keep the static MispAndroid320.isResumed flag true only while this screen is in the foreground.
 */
package kvp.jjy.MispAndroid320.newly.timelock;

import app.ObviVik.PhoneCertFragment2;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.widget.Toast;

import app.ObviVik.MispAndroid320;
import app.ObviVik.PhoneCertFragment2;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.IspSmsAuthenticator;
import app.ObviVik.TimeLockFragment;
import kvp.jjy.MispAndroid320.newly.MispFragmentActivity;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;
import app.ObviVik.StringDecoder;

public class TimeLockActivity extends MispFragmentActivity {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    /**
     * Stays -1 when there is no intent or the type extra is absent, since -1 is also the
     * getIntExtra default; showFragment then shows a toast instead of a fragment.
     */
    private int currentType = -1;
    private IspSmsAuthenticator activityHelper;

    public IspSmsAuthenticator getActivityHelper() {
        return activityHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.issue_activity);

        Intent intent = getIntent();

        if (intent != null) {
            String dc64Theme = intent.getStringExtra(StringDecoder.decode(""));
            String dc64ThemeColor = intent.getStringExtra(MyAlertDialog.xorDecode(""));

            setThemeInfo(dc64Theme, dc64ThemeColor);

            this.currentType = intent.getIntExtra(StringDecoder.decode(""), -1);
        }

        // Created after setThemeInfo so that getThemeName() already reflects the intent's theme
        // values.
        activityHelper = new IspSmsAuthenticator(this, getThemeName());

        // Passing null args is enough: TYPE_FIRST builds its own bundle, and TYPE_SECOND gets no
        // arguments.
        showFragment(this.currentType, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        MispAndroid320.isResumed = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        MispAndroid320.isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A negative type shows a toast with the type number between two decoded texts and returns. A
     * non-negative type other than 1 or 2 matches no case, so nothing is shown and args is
     * ignored.
     */
    public void showFragment(int type, Bundle args) {
        if (type < 0) {
            Toast.makeText(getApplicationContext(), new StringBuilder().insert(0, MyAlertDialog.xorDecode("")).append(type)
                    .append(StringDecoder.decode("")).toString(), Toast.LENGTH_LONG).show();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment newFragment = null;
        switch (type) {
            case TYPE_FIRST:
                // Any args from the caller are replaced here, so TimeLockFragment only ever
                // receives this one int entry set to TYPE_FIRST.
                args = new Bundle();
                args.putInt(MyAlertDialog.xorDecode(""), TYPE_FIRST);

                newFragment = new TimeLockFragment();
                break;
            case TYPE_SECOND:
                newFragment = new PhoneCertFragment2();
                break;
        }

        if (newFragment != null) {
            if (args != null) {
                newFragment.setArguments(args);
            }

            // commit() throws IllegalStateException once the activity's state has been saved; the
            // retry with commitAllowingStateLoss still swaps the fragment, at the risk that the
            // change is dropped if the activity is later restored.
            try {
                fragmentManager.beginTransaction().replace(R.id.container, newFragment).commit();
            } catch (IllegalStateException e) {
                fragmentManager.beginTransaction().replace(R.id.container, newFragment).commitAllowingStateLoss();
            }
        }
    }
}

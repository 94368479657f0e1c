/*
 * Shows one fingerprint screen chosen by the launch intent. onCreate reads the theme, mode, card
 * index and certificate id extras, looks up the certificate and builds the FingerprintProc that
 * fragments get through getFingerprintProc. showFragment then maps the mode to a fragment placed
 * in the container. Only enrollment turns on dialogs, shows the device warning and hands arguments
 * to its fragment. onResume and onPause set and clear the global MispAndroid320.activityResumed
 * flag.
 */
package kvp.jjy.MispAndroid320.newly.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.widget.Toast;

import app.ObviVik.CardViewBuilder;
import app.ObviVik.FingerprintCompleteFragment;
import app.ObviVik.FingerprintFragment;
import app.ObviVik.FingerprintRegisterFragment;
import app.ObviVik.FingerprintVerifyFragment;
import app.ObviVik.MispAndroid320;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newly.MispFragmentActivity;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

public class FingerprintActivity extends MispFragmentActivity
{
	/**
	 * Consecutive launch modes 100 to 104, read from the intent and reused by showFragment as
	 * fragment selectors.
	 */
	public static final int ACTION_VERIFY		= 100;
	public static final int ACTION_ENROLL		= ACTION_VERIFY + 1;
	public static final int ACTION_CONFIRM		= ACTION_ENROLL + 1;
	public static final int ACTION_SETTINGS		= ACTION_CONFIRM + 1;
	public static final int ACTION_REGISTER		= ACTION_SETTINGS + 1;

	private FingerprintProc fingerprintProc;
	/**
	 * Both stay -1 when the intent lacks these extras, and a mode of -1 makes showFragment show an
	 * error toast instead of a fragment.
	 */
	private int authMode = -1;
	private int cardIndex = -1;
	private String certId = "";

	/** 화면이 열린 방식 (ACTION_*) */
	public int getLaunchType()
	{
		return authMode;
	}

	/** 대상 인증서 */
	public String getLaunchData()
	{
		return certId;
	}

	/**
	 * The result is set before finish so the launching activity receives it.
	 */
	public void finishWithResult(int resultCode, Intent data)
	{
		setResult(resultCode, data);
		finish();
	}

	public FingerprintProc getFingerprintProc()
	{
		return fingerprintProc;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.issue_activity);

		Bundle arguments = null;

		Intent intent = getIntent();
		if (intent != null)
		{
			String theme = intent.getStringExtra(CardViewBuilder.decodeXor(""));
			String variant = intent.getStringExtra(android.support.v7.appcompat.R.iiiiiiIIiiI(""));

			setThemeInfo(theme, variant);

			authMode = intent.getIntExtra(CardViewBuilder.decodeXor(""), -1);
			cardIndex = intent.getIntExtra(android.support.v7.appcompat.R.iiiiiiIIiiI(""), -1);
			certId = intent.getStringExtra(CardViewBuilder.decodeXor(""));
		}

		IspCert certIsp = null;
		// certId is null when the intent has no such extra; the lookup is then skipped and
		// FingerprintProc gets a null certificate.
		if (certId != null)
		{
			certIsp = IspCertManager.getInstance().findCert((Context) this, certId);
		}

		fingerprintProc = new FingerprintProc(this, getThemeName(), getVariantName(), cardIndex, certIsp);

		// In every mode except enrollment, arguments stays null and the fragment gets none.
		if (ACTION_ENROLL == authMode)
		{
			fingerprintProc.setDialogEnabled(true);
			fingerprintProc.showDeviceWarningDialog();

			arguments = new Bundle();

			arguments.putInt(android.support.v7.appcompat.R.iiiiiiIIiiI(""), authMode);
			arguments.putString(CardViewBuilder.decodeXor(""), getThemeName());
			arguments.putString(android.support.v7.appcompat.R.iiiiiiIIiiI(""), getVariantName());
		}
		else
		{
			fingerprintProc.setDialogEnabled(false);
		}

		showFragment(authMode, arguments);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		MispAndroid320.activityResumed = true;
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		// The new intent is not read, so the mode and certificate from onCreate stay in effect.
		super.onNewIntent(intent);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		MispAndroid320.activityResumed = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	public void showFragment(int fragmentIndex, Bundle arguments)
	{
		Fragment targetFragment = null;

		if (fragmentIndex < 0)
		{
			String msg = CardViewBuilder.decodeXor("") + fragmentIndex + android.support.v7.appcompat.R.iiiiiiIIiiI("");

			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		}
		else
		{
			FragmentManager fm = getSupportFragmentManager();

			// Modes 101 and 102 share one fragment; a non-negative value outside 100 to 104 leaves
			// the container unchanged.
			switch (fragmentIndex)
			{
			case ACTION_VERIFY:
				targetFragment = new FingerprintRegisterFragment();
				break;
			case ACTION_ENROLL:
			case ACTION_CONFIRM:
				targetFragment = new FingerprintFragment();
				break;
			case ACTION_SETTINGS:
				targetFragment = new FingerprintVerifyFragment();
				break;
			case ACTION_REGISTER:
				targetFragment = new FingerprintCompleteFragment();
				break;
			default:
				break;
			}

			if (targetFragment != null)
			{
				if (arguments != null)
				{
					targetFragment.setArguments(arguments);
				}

				// Can not perform this action after onSaveInstanceState
				try
				{
					fm.beginTransaction().replace(R.id.container, targetFragment).commit();
				}
				catch (IllegalStateException e)
				{
					fm.beginTransaction().replace(R.id.container, targetFragment).commitAllowingStateLoss();
				}
			}
		}
	}
}

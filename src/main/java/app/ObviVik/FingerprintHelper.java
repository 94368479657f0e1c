/*
 * Wraps the Samsung Pass fingerprint SDK for one context and keeps a fingerprint on/off option in
 * private shared preferences. The constructor initializes the SDK and records whether the device
 * reports the fingerprint feature. The SpassFingerprint object exists only in that case, and each
 * sensor method checks it for null, so on unsupported devices the calls do nothing or return
 * false. The identifying flag records whether an identify request was started and not yet stopped.
 */
package app.ObviVik;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.ObviVik.newly.view.MispToast;

public class FingerprintHelper {

	private Spass spass;
	private boolean fingerprintSupported;
	private SpassFingerprint fingerprint;
	private Context context;
	private boolean identifying = false;
	
	private final String prefsName = MispToast.decodeText("");
	private final String keyName = RaonHttpClient.descrambleText("");

	/**
	 * Either SDK exception leaves fingerprintSupported false and fingerprint null, which turns
	 * every later sensor call into a no-op.
	 */
	public FingerprintHelper(Context context) {
		this.context = context;
		
		try {
			spass = new Spass();
			spass.initialize(context);
			fingerprintSupported = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
		} catch (SsdkUnsupportedException e) {
			fingerprintSupported = false;
		} catch (UnsupportedOperationException e) {
			fingerprintSupported = false;
		}
		
		
		if (fingerprintSupported) {
			fingerprint = new SpassFingerprint(context);
		}
	}
	
	/** Reads the sensor state again (after a finger was registered). */
	public void refresh() {
		try {
			fingerprintSupported = spass != null && spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
		} catch (UnsupportedOperationException e) {
			fingerprintSupported = false;
		}
		// Creates a new SpassFingerprint on every refresh, or drops it so the sensor methods skip
		// their work.
		fingerprint = fingerprintSupported ? new SpassFingerprint(context) : null;
	}

	public boolean isFingerprintSupported() {
		return fingerprintSupported;
	}
	
	public boolean hasEnrolledFinger() {
		if (fingerprint != null) {
			return fingerprint.hasRegisteredFinger();
		}
		else {
			return false;
		}
	}
	
	
	
	/**
	 * The flag is set before the SDK call. If startIdentify throws IllegalStateException, the
	 * exception is swallowed and identifying stays true.
	 */
	public void startIdentify(SpassFingerprint.IdentifyListener listener) {
		if (fingerprint != null) {
			try {
				identifying = true;
				fingerprint.startIdentify(listener);
			}
			catch (IllegalStateException e) {
				
			}
		}
	}
	
	
	
	/**
	 * identifying is cleared even when cancelIdentify throws IllegalStateException, which is
	 * ignored.
	 */
	public void stopIdentify() {
		if (fingerprint != null) {
			try {
				identifying = false;
				fingerprint.cancelIdentify();
				
			}
			catch (IllegalStateException e) {
				
			}
		}
	}
	
	
	
	/**
	 * Does nothing when no fingerprint support was detected. Unlike identify, any exception from
	 * the SDK propagates to the caller.
	 */
	public void registerFinger(SpassFingerprint.RegisterListener listener) {
		if (fingerprint != null) {
			fingerprint.registerFinger(context, listener);
		}
	}
	
	
	/**
	 * commit writes synchronously, and its success result is discarded.
	 */
	public void saveFingerprintOption(boolean enabled) {
		SharedPreferences prefs = context.getSharedPreferences(MispToast.decodeText(""), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(RaonHttpClient.descrambleText(""), enabled);
		editor.commit();
	}
	
	
	/**
	 * Returns false when no value has been saved yet.
	 */
	public boolean loadFingerprintOption() {
		SharedPreferences prefs = context.getSharedPreferences(MispToast.decodeText(""), Context.MODE_PRIVATE);
		return prefs.getBoolean(RaonHttpClient.descrambleText(""), false);
	}
	
	
	public void saveFingerprintOptionAlt(boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(MispToast.decodeText(""),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(RaonHttpClient.descrambleText(""), value);
		editor.commit();
	}
	
	
	/**
	 * Returns false when the key is absent.
	 */
	public boolean loadFingerprintOptionAlt() {
		SharedPreferences prefs = context.getSharedPreferences(MispToast.decodeText(""),
				Context.MODE_PRIVATE);
		return prefs.getBoolean(RaonHttpClient.descrambleText(""), false);
	}

	public boolean isIdentifying() {
		return identifying;
	}

	public void setIdentifying(boolean identifying) {
		this.identifying = identifying;
	}

	/**
	 * Alternates XOR keys from the end backwards: the last character with 0x29, the one before
	 * with 0x27, and so on. An empty input returns an empty string.
	 */
	public static String xorDecode(String ciphertext) {
	    char[] result = new char[ciphertext.length()];
	    int i = ciphertext.length() - 1;

	    while (i >= 0) {
	        result[i] = (char) (ciphertext.charAt(i) ^ 0x29);
	        i--;
	        if (i < 0) {
	            break;
	        }
	        result[i] = (char) (ciphertext.charAt(i) ^ 0x27);
	        i--;
	    }

	    return new String(result);
	}
}

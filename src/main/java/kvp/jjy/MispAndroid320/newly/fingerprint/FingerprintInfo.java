/*
 * Decides whether the device supports fingerprint use and stores the user's fingerprint settings.
 * A single process-wide instance caches two support checks: isRootDevice, based on the system
 * shared library list or the model name, and hasSamsungPass, based on the Spass SDK feature test.
 * isFingerprintAvailable is true when either check passes. Each public setting method calls
 * isRootDevice and, by its result, picks one of two private helpers. Each helper reads or writes a
 * single boolean in a PrefStore.
 */
package kvp.jjy.MispAndroid320.newly.fingerprint;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;

import app.ObviVik.CommonUtil2;
import app.ObviVik.CryptoHelper;
import app.ObviVik.Logger2;
import app.ObviVik.PrefStore;
import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

/**
 * 지문인식 지원 여부와 사용 설정을 관리한다
 * 
 * USAGE
 * <p>1. getInstance()로 인스턴스를 얻는다.</p>
 * <p>2. isFingerprintAvailable()를 통하여 지문인식 기능 지원 유무 체크</p>
 */
public class FingerprintInfo
{
	public static final int TYPE_NONE							= 0;
	public static final int TYPE_ROOT							= 1;
	public static final int TYPE_SAMSUNG_PASS					= 2;

	/**
	 * Created lazily on the first getInstance call and then reused for the life of the process.
	 */
	private static FingerprintInfo instance						= null;

	private final String keyLabelA 								= CryptoHelper.decodeString("");
	private final String keyLabelB 								= RaonHttpClient.unscramble("");
	private final String keyLabelC 								= CryptoHelper.decodeString("");
	private final String keyLabelD 								= RaonHttpClient.unscramble("");
	private final String keyLabelE 								= CryptoHelper.decodeString("");

	/**
	 * Cache flags: once a check completes, its result is kept, so later device changes are not
	 * seen until the process restarts.
	 */
	private boolean rootChecked									= false;
	private boolean samsungPassChecked							= false;
	
	private boolean rootAvailable								= false;
	private boolean samsungPassAvailable						= false;

	public static FingerprintInfo getInstance()
	{
		if (null == instance)
		{
			instance = new FingerprintInfo();
		}

		return instance;
	}

	public boolean isFingerprintAvailable(Context context)
	{
		return isRootDevice(context) || hasSamsungPass(context);
	}

	/**
	 * 시스템 공유 라이브러리 또는 모델명으로 지원 여부 판단 (결과는 캐시됨)
	 * 
	 * @return 지원 여부
	 */
	public boolean isRootDevice(Context context)
	{	
		if (!rootChecked)
		{
			// Either a matching system shared library or a known model is enough on its own.
			rootAvailable = hasSystemLibrary(context, RaonHttpClient.unscramble("")) || isKnownModel();
			
			rootChecked = true;
		}
		
		return rootAvailable;
	}

	/**
	 * 삼성 Pass 지원 여부 확인 (결과는 캐시됨)
	 * 
	 * @return 삼성 Pass 지원 여부
	 */
	public boolean hasSamsungPass(Context context)
	{
		
		// Only the two caught exceptions map to false; any other exception propagates and leaves
		// samsungPassChecked false, so the next call tries again.
		if (!samsungPassChecked)
		{
			try
			{
				Spass spass = new Spass();
				spass.initialize(context);
				
				samsungPassAvailable = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
			}
			catch (SsdkUnsupportedException e)
			{
				samsungPassAvailable = false;
			}
			catch(UnsupportedOperationException e)
			{
				samsungPassAvailable = false;
			}
			samsungPassChecked = true;
		}

		return samsungPassAvailable;
	}

	private boolean isKnownModel()
	{
		String model = Build.MODEL;
		Logger2.logInfo(CryptoHelper.decodeString(""), RaonHttpClient.unscramble("") + model);

		// Exact, case-sensitive match of Build.MODEL against two names, after logging the model.
		return model.equals(CryptoHelper.decodeString("")) || model.equals(RaonHttpClient.unscramble(""));
	}

	/**
	 * 시스템 공유 라이브러리 목록에 해당 이름이 있는지 확인
	 * 
	 * @return 라이브러리 존재 여부
	 */
	private boolean hasSystemLibrary(Context context, String systemLibraryName)
	{
		boolean isFingerPrintAvailable = false;

		try
		{
			// An empty name, a null library list or any exception all give false; an exception is
			// also logged and shown as a toast.
			if (!TextUtils.isEmpty(systemLibraryName))
			{
				String libraryNameList[] = context.getPackageManager().getSystemSharedLibraryNames();
				if (libraryNameList != null)
				{
					for (String name : libraryNameList)
					{
						if (systemLibraryName.equals(name))
						{
							isFingerPrintAvailable = true;
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			CommonUtil2.logException(e);
			Toast.makeText(context, RaonHttpClient.unscramble(""), Toast.LENGTH_LONG).show();

			isFingerPrintAvailable = false;
		}
		return isFingerPrintAvailable;
	}

	/**
	 * 지문인식 기능 사용 설정
	 */
	public void setFingerprintEnabled(Context context, boolean enabled)
	{
		// Root devices write through setSamsungPassEnabled and all others through
		// setSamsungPassSupport.
		boolean isRoot = isRootDevice(context);
		if (isRoot)
		{
			setSamsungPassEnabled(context, enabled);
		}
		else
		{
			setSamsungPassSupport(context, enabled);
		}
	}

	/**
	 * 지문인식 기능 사용 여부 확인
	 * 
	 * @return 지문인식 기능 사용 여부
	 */
	public boolean isEnabled(Context context)
	{
		boolean isEnabled = false;

		// Root devices read isRootEnabled and all others isSamsungPassSupport.
		boolean isRoot = isRootDevice(context);

		if (isRoot)
		{
			isEnabled = isRootEnabled(context);
		}
		else
		{
			isEnabled = isSamsungPassSupport(context);
		}

		return isEnabled;
	}

	/**
	 * 지원 여부 설정 저장
	 */
	public void setRootEnabled(Context context, boolean enabled)
	{
		// Root devices write through setSamsungPassRoot and others through setRootFlag; isLocked
		// picks isSamsungPassRoot or isSamsungPassEnabled with the same test.
		boolean isRoot = isRootDevice(context);

		if (isRoot)
		{
			setSamsungPassRoot(context, enabled);
		}
		else
		{
			setRootFlag(context, enabled);
		}
	}

	/**
	 * 저장된 지원 여부 설정 확인
	 * 
	 * @return 저장된 지원 여부
	 */
	public boolean isLocked(Context context)
	{
		boolean isSupported = false;

		boolean isRoot = isRootDevice(context);

		if (isRoot)
		{
			isSupported = isSamsungPassRoot(context);
		}
		else
		{
			isSupported = isSamsungPassEnabled(context);
		}

		return isSupported;
	}

	private void setSamsungPassEnabled(Context context, boolean enabled)
	{
		// Every helper opens a new PrefStore on a named store for each call, and each getter
		// returns false when its key is absent.
		PrefStore prefStore = new PrefStore(context, CryptoHelper.decodeString(""));
		prefStore.putBoolean(RaonHttpClient.unscramble(""), enabled);
	}

	private boolean isRootEnabled(Context context)
	{
		PrefStore prefStore = new PrefStore(context, CryptoHelper.decodeString(""));
		return prefStore.getBoolean(RaonHttpClient.unscramble(""), false);
	}

	private void setSamsungPassRoot(Context context, boolean enabled)
	{
		PrefStore prefStore = new PrefStore(context, CryptoHelper.decodeString(""));
		prefStore.putBoolean(RaonHttpClient.unscramble(""), enabled);
	}

	private boolean isSamsungPassRoot(Context context)
	{
		PrefStore prefStore = new PrefStore(context, CryptoHelper.decodeString(""));
		return prefStore.getBoolean(RaonHttpClient.unscramble(""), false);
	}

	private void setRootFlag(Context context, boolean enabled)
	{
		PrefStore prefStore = new PrefStore(context, CryptoHelper.decodeString(""));
		prefStore.putBoolean(RaonHttpClient.unscramble(""), enabled);
	}

	private boolean isSamsungPassSupport(Context context)
	{
		PrefStore prefStore = new PrefStore(context, CryptoHelper.decodeString(""));
		return prefStore.getBoolean(RaonHttpClient.unscramble(""), false);
	}

	private void setSamsungPassSupport(Context context, boolean enabled)
	{
		// Unlike the other helpers, the store name here comes from RaonHttpClient.unscramble and
		// the key from CryptoHelper.decodeString.
		PrefStore prefStore = new PrefStore(context, RaonHttpClient.unscramble(""));
		prefStore.putBoolean(CryptoHelper.decodeString(""), enabled);
	}

	private boolean isSamsungPassEnabled(Context context)
	{
		PrefStore prefStore = new PrefStore(context, CryptoHelper.decodeString(""));
		return prefStore.getBoolean(RaonHttpClient.unscramble(""), false);
	}
}

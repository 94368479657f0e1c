/*
 * Runs a native device check through the "mcheck" library and turns its text result into a list of
 * MCheckDO entries. The library is loaded once, when the class is initialized, before any native
 * method can be called. getSystemCheckResult first compares Build.MANUFACTURER with the native
 * modelname(), and on a match returns a single code-901 entry without running the check. Otherwise
 * a result of exactly "200" becomes one code-200 entry, and any other result is split into
 * code/reason pairs, filtered by reason prefix against whiteList, then passed through
 * checkBlackList. An exception anywhere in this path returns null instead of a list.
 */
package co.valriren.mcheck;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;

public class MCheck
{
	static
	{
		System.loadLibrary("mcheck");
	}

	public native String mcheck( String brand );

	public native String mcheckdebug();

	public native String modelname();

	public String debug()
	{
		return mcheckdebug();
	}

	public ArrayList<MCheckDO> getSystemCheckResult()
	{
		ArrayList<MCheckDO> arrRet = new ArrayList<MCheckDO>();
		MCheckDO retDO = null;

		try
		{
			String model = Build.MANUFACTURER;
			if (isExcludeModel(model))
			{
				retDO = new MCheckDO("901","", "EXCLUDED DEVICE");
				arrRet.add(retDO);
				return arrRet;
			}

			String mcheckRet = mcheck(model);

			// The "200" test comes first, so a passing result is neither split nor filtered.
			if (mcheckRet != null && mcheckRet.equals("200"))
			{
				arrRet.add(new MCheckDO("200","",""));
			}
			else
			{
				// The native result is a '|'-separated list of code/reason pairs
				String[] resPair = mcheckRet.split("\\|");

				// Steps by two: entry i is a code and entry i+1 its reason, so "A|x|B|y" yields
				// two entries, (A, x) and (B, y).
				for(int i = 0; i < resPair.length; i+=2)
				{
					MCheckDO d = new MCheckDO(resPair[i], resPair[i+1]);
					arrRet.add(d);
				}

				arrRet = excludeWhiteList(arrRet);
				arrRet = checkBlackList(arrRet);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			arrRet = null;
			Log.e("[MSecure]", "Contact MSecure for help. please");
		}

		return arrRet;
	}

	public boolean isExcludeModel(String model)
	{
		String exModel = modelname();

		if (model.equals(exModel))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private String [] whiteList = {
			"com.sec.android",
			"",
			"com.android",
			"com.google",
			"com.samsung",
			"com.facebook",
			"",
			"/system/bin/sensors.qcom",
			"",
			"",
			"",
			"com.microsoft",
			"kvp.jjy.MispAndroid",
			"com.instagram",
			"android.process",
			"gsshop.mobile",
			"com.trustonic",
			"com.iloen.melon",
			"flipboard.boxer.app",
			"",
			"com.hnsmall",
			"com.coupang.mobile"
	};

	public ArrayList<MCheckDO> excludeWhiteList(ArrayList<MCheckDO> arrRet) {
		ArrayList<MCheckDO> removeList = new ArrayList<MCheckDO>();
		for (MCheckDO i : arrRet)
		{
			for (int j=0,len=whiteList.length;j<len;j++)
			{
				if (isWhiteList(i))
				{
					removeList.add(i);
				}
			}

		}

		if (removeList.size() > 0)
		{
			// Removal waits until after the loops because removing from arrRet while iterating it
			// with for-each would throw ConcurrentModificationException.
			arrRet.removeAll(removeList);
		}

		return arrRet;
	}

	public boolean isWhiteList(MCheckDO i) {
		boolean retVal = false;

		final int whiteListLen = whiteList.length;
		for (int j=0;j<whiteListLen;j++)
		{
			// Matches by prefix, so any reason that begins with a listed string counts as
			// white-listed.
			if (i.getReason().startsWith(whiteList[j], 0))
			{
				retVal = true;
				break;
			}
		}

		return retVal;
	}

	public ArrayList<MCheckDO> checkBlackList(ArrayList<MCheckDO> arrRet) {
		return arrRet;
	}

	public String []getWhiteList(){return whiteList; };
}

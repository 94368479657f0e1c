/*
 * Holds at most one process-wide wake lock. acquire creates and takes it only when none is held,
 * and release lets it go and clears the field so a later acquire makes a new one.
 */
package app.ObviVik;

import android.content.Context;
import android.os.PowerManager;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;

public class WakeLockHelper
{
	public static void acquire(Context context)
	{
		if (wakeLock == null)
		{
			PowerManager powerManager = (PowerManager)context.getSystemService(StringTriple.decode(""));
			// The flags keep the screen fully on, wake it when the lock is taken, and leave it on
			// briefly after release.
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, PubCertData.decodeXor(""));
			wakeLock.acquire();
		}
	}
	
	public static void release()
	{
		try
		{
			if (wakeLock != null)
			{
				// If release throws, the field keeps the old lock and a later acquire does
				// nothing.
				wakeLock.release();
				wakeLock = null;
			}
		}
		catch (Exception e)
		{
			// ignore
		}
	}
	
	private static PowerManager.WakeLock wakeLock;
	private static final String tag = PubCertData.decodeXor("");
}

/*
 * Reads the device's Wi-Fi MAC address without colons. If the first read is empty and Wi-Fi is on,
 * it throws right away. Otherwise it switches Wi-Fi on when it is off, disabling or unknown, polls
 * every 100 ms until a MacTimerTask sets isTimeout after 1000 ms, reads the address once Wi-Fi
 * reports enabled, and then switches Wi-Fi off again if it turned it on. The call blocks the
 * calling thread for up to about one second.
 */
package com.telvanix.lib.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Timer;
import java.util.TimerTask;

public final class MacAddress
{
	private Context context;
	private Timer timer;
	private boolean isTimeout = false;

	public MacAddress(Context ctx)
	{
		Logger2.debug("MacAddr::MacAddr()");
		context = ctx;
	}

	private static String stripColon(String mac)
	{
		// Example: "01:23:45:67:89:ab" becomes "0123456789ab".
		return mac.replace(":","");
	}

	public final String getMacAddress2() throws Exception
	{
		Logger2.debug("MacAddr::getMacAddress()");
		String mac = "";

		try
		{
			WifiManager wm = (WifiManager)context.getSystemService("wifi");
			// 1. first check
			WifiInfo info = wm.getConnectionInfo();		
			mac = info.getMacAddress();

			if( (mac == null) || mac.length() <= 0)
			{
				if(wm.isWifiEnabled())
					throw new Exception("wifi is enabled, but mac address is null");
			}
			else
			{
				return stripColon(mac);
			}		
			// 2. wifi on
			boolean wifi_disable = false;
			int wifiState = wm.getWifiState();		
			Logger2.debug("getMacAddress : current wifi state > " + wifiState);

			switch(wifiState)
			{
			case WifiManager.WIFI_STATE_UNKNOWN: 
			case WifiManager.WIFI_STATE_DISABLING: 
			case WifiManager.WIFI_STATE_DISABLED: 				
				wifi_disable = true;
				Logger2.debug("getMacAddress : enable Wifi...");
				wm.setWifiEnabled(true);
				break;						
			default:				
				break;						
			}			

			timer = new Timer();
			timer.schedule(new MacTimerTask(), 1000);

			while(!this.isTimeout)
			{
				try
				{
					Thread.sleep(100);//0.1sec
				}
				catch(Exception e)
				{
					Logger2.warn("MacAddr::getMacAddress() "+e.toString());
					break;
				}

				// The MAC is read once, as soon as Wi-Fi reports enabled, and not retried within
				// the remaining time.
				if(wm.isWifiEnabled())
				{
					info = wm.getConnectionInfo();			
					mac  = info.getMacAddress();					
					break;
				}
			}

			try
			{
				timer.cancel();
			}
			catch(Exception e)
			{
				Logger2.warn("MacAddr::getMacAddress()2 "+e.toString());
			}

			if (wifi_disable)
			{
				wm.setWifiEnabled(false);
			}
			// A timeout counts as failure even if a MAC was read, and Wi-Fi has already been
			// restored before this throws.
			if(this.isTimeout || mac == null || mac.length() <= 0)
				throw new Exception("can not get mac address...");

			return stripColon(mac);
		}
		catch(Exception e)
		{
			throw e;
		}
	}

	final class MacTimerTask extends TimerTask
	{
		@Override
		public final void run()
		{
			Logger2.debug("MacTimerTask::run()");
			MacAddress.this.isTimeout = true;
		}
	}
}

/*
 * Writes tagged lines to the Android log under the tag "telvanix", one method per level. Each
 * level is gated by its bit in ALL_DEBUG_BIT. Because all five bits are set, every check is
 * non-zero: for example, DEBUG_BIT 0x01 & 0x1F is 1, so debug writes nothing. format prefixes the
 * level and AppInfo2.tag, as in "[INFO][tag] message".
 */
package com.telvanix.lib.util;

import android.util.Log;

import com.telvanix.lib.config.PushConfig;
import com.telvanix.lib.info.AppInfo2;

public final class Logger2
{
	private final static long DEBUG_BIT		= 0x00000001;
	private final static long INFO_BIT		= 0x00000002;
	private final static long ERROR_BIT		= 0x00000004;
	private final static long WARN_BIT		= 0x00000008;
	private final static long PROTOCOL_BIT	= 0x00000010;

	// a level is written only while its bit is not set here
	private final static long ALL_DEBUG_BIT = 
		DEBUG_BIT | INFO_BIT | ERROR_BIT | WARN_BIT | PROTOCOL_BIT;


	/**
	 * The prefix from PushConfig is read once, when the class is first initialised.
	 */
	private static final String criticalErrMsg = "" + PushConfig.getPrefix()+"_TELVANIX_CRITICAL_ERR";

	public static void init()
	{	
	}

	private static String format(final String act, final String info) {
		return act + "["+ AppInfo2.tag +"] "  + info;
	}

	public static void debug(final String info) 
	{
		if((DEBUG_BIT & ALL_DEBUG_BIT) == 0)
			Log.d("telvanix", format("[DEBUG]", info));
	}	

	public static void info(final String info) {
		if((INFO_BIT & ALL_DEBUG_BIT) == 0)
			Log.i("telvanix", format("[INFO]", info));
	}

	public static void error(final String info) {
		if((ERROR_BIT & ALL_DEBUG_BIT) == 0)
			Log.e("telvanix", format("[ERROR]", info));
	}

	public static void warn(final String info) {
		if((WARN_BIT & ALL_DEBUG_BIT) == 0)
			Log.w("telvanix", format("[WARN]", info));
	}

	public static void protocol(final String info) {
		if((PROTOCOL_BIT & ALL_DEBUG_BIT) == 0)
			Log.d("telvanix", format("[PROTOCOL]", info));
	}
}

/*
 * Debug logging helpers that write to logcat under one tag and, in the overloads taking a Context,
 * also append to a file through Logs.write. Every method does nothing unless the shared static
 * flag isDebugPrint has been set to true through setDebugPrint, so that call must come first for
 * any output to appear.
 */
package com.bridalia.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

public class LogPrint {
	
	public static final String TAG = "appkit_sg";
	
	/**
	 * Starts false, so all output stays off until setDebugPrint(true); every method reads this one
	 * plain static field.
	 */
	public static boolean isDebugPrint = false;
	
	public static void setDebugPrint(boolean b) {
		isDebugPrint = b;
	}
	
	public static void d(String logStr) {
		if(isDebugPrint) {
			Log.d(TAG, "### > " + logStr);
		}
	}
	
	public static void d(int logStr) {
		if(isDebugPrint) {
			Log.d(TAG, "### > " + logStr);
		}
	}
	
	/**
	 * Context overloads send the same text to logcat with a "### > " prefix and to the log file
	 * with a shorter "# > " prefix.
	 */
	public static void d(Context c, String logStr) {
		if(isDebugPrint) {
			Log.d(TAG, "### > " + logStr);
			Logs.write(c, "# > " + logStr);
		}
	}
	
	public static void d(Context c, String logName, String logValue) {
		if(isDebugPrint) {
			Log.d(TAG, "### > " + logName + " : " + logValue);
			Logs.write(c, "# > " + logName + " : " + logValue);
		}
	}
	
	public static void d(Context c, String logName, int logValue) {
		if(isDebugPrint) {
			Log.d(TAG, "### > " + logName + " : " + logValue);
			Logs.write(c, "# > " + logName + " : " + logValue);
		}
	}
	
	public static void d(Context c, String logName, boolean logValue) {
		if(isDebugPrint) {
			Log.d(TAG, "### > " + logName + " : " + logValue);
			Logs.write(c, "# > " + logName + " : " + logValue);
		}
	}
	
	public static void line() {
		if(isDebugPrint) {
			Log.d(TAG, "### ----------------------------------------------");
		}
	}
	
	/**
	 * Unlike line(), this writes the separator only to the file, not to logcat.
	 */
	public static void line(Context c) {
		if(isDebugPrint) {
			Logs.write(c, "### ----------------------------------------------");
		}
	}
	
	/**
	 * The numeric and boolean overloads convert the value with String.valueOf and go through
	 * d(String, String), so they share its flag check and format.
	 */
	public static void d(String logName, double logValue) {
		d(logName, String.valueOf(logValue));
	}
	
	public static void d(String logName, boolean logValue) {
		d(logName, String.valueOf(logValue));
	}
	
	public static void d(String logName, float logValue) {
		d(logName, String.valueOf(logValue));
	}
	
	public static void d(String logName, int logValue) {
		d(logName, String.valueOf(logValue));
	}
	
	/**
	 * The name gets the prefix here and again in d(String, String), so d(5, 7) prints "### > ### >
	 * 5 : 7".
	 */
	public static void d(int logName, int logValue) {
		d("### > " + logName, String.valueOf(logValue));
	}
	
	public static void d(String logName, String logValue) {
		if(isDebugPrint) {
			Log.d(TAG, "### > " + logName + " : " + logValue);
		}
	}
	
	/**
	 * Prints one line per key as "name : bundle - key:value"; a null or empty bundle gets a single
	 * line saying so instead.
	 */
	public static void bundle(String name, Bundle b) {
		if(isDebugPrint) {
			if(b == null) {
				Log.d(TAG, "### > " + name + " : bundle is NULL");
			} else if(b.isEmpty()) {
				Log.d(TAG, "### > " + name + " : bundle is EMPTY");
			} else {
				Set<String> bundleKeySet = b.keySet();
				for(String key : bundleKeySet) {
					Log.d(TAG, "### > " + name + " : bundle - " + key + ":" + b.get(key));
				}
			}
		}
	}
	
	/**
	 * Error overloads frame the message between two separator lines at error level.
	 */
	public static void e(String logStr) {
		if(isDebugPrint) {
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
			Log.e(TAG, logStr);
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
		}
	}
	
	public static void e(Throwable tr) {
		if(isDebugPrint) {
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
			Log.e(TAG, "Exception!", tr);
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
		}
	}
	
	/**
	 * Besides logcat, prints the stack trace to standard error and writes only tr.toString(),
	 * without the stack, to the file.
	 */
	public static void e(Context c, Throwable tr) {
		if(isDebugPrint) {
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
			Log.e(TAG, "Exception!", tr);
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
			
			tr.printStackTrace();
			Logs.write(c, tr.toString());
		}
	}
	
	public static void e(String logStr, Throwable tr) {
		if(isDebugPrint) {
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
			Log.e(TAG, logStr, tr);
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
		}
	}
	
	public static void e(String logName, String logStr) {
		if(isDebugPrint) {
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
			Log.e(TAG, "### > " + logName + " : " + logStr);
			Log.e(TAG, "### ---------------------------------------------------------------------------------------------");
		}
	}
	
	/**
	 * Logs the runtime class name of the given context, so a subclass shows its own name rather
	 * than the declared type.
	 */
	public static void callClass(Context c) {
		if(isDebugPrint) {
			Log.d(TAG, "[Call Class] " + c.getClass().getName());
		}
	}
	
	public static void callMethod(String methodName) {
		if(isDebugPrint) {
			Log.d(TAG, "[Call Method] " + methodName.toString());
		}
	}
}

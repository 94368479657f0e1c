/*
 * Measures the time between a start call and an end call that share a string key, keeping each
 * start stamp in one static map. The end methods take the stamp out, log the difference and return
 * it. start must be paired with end, and startNano with endNano, because both clocks share the
 * same map.
 */
package com.bridalia.common;

import androidx.collection.SimpleArrayMap;

/**
 * 시간 체크 
 */
public final class ElapsedTimeChecker {
	/**
	 * Holds one start stamp per key, so a second start under the same key replaces the first.
	 */
	private static SimpleArrayMap<String, Long> mMap = new SimpleArrayMap<String, Long>();

	/**
	 * @param key Map key
	 */
	public static void start(String key) {
		mMap.put(key, System.currentTimeMillis());
	}

	/**
	 * @param key Map key
	 * @return mills
	 */
	public static long end(final String key) {
		long res = -1;
		// Removing the stamp means a second end for the same key finds nothing and returns -1.
		Long startMillis = mMap.remove(key);
		if (startMillis==null){
			Logg.d(ElapsedTimeChecker.class.getSimpleName() + " - " + key + " is NULL ", 1);
			return res;
		}
		res = System.currentTimeMillis() - startMillis;

		Logg.d(ElapsedTimeChecker.class.getSimpleName() + " - " + key + " : " + res, 1);
		return res;
	}

	public static void startNano(String key) {
		mMap.put(key, System.nanoTime());
	}

	public static long endNano(final String key) {
		long res = -1;
		Long startMillis = mMap.remove(key);
		if (startMillis==null){
			Logg.d(ElapsedTimeChecker.class.getSimpleName() + " - " + key + " is NULL ", 1);
			return res;
		}
		// Example: a stamp of 5,000,000 read back at 5,750,000 returns 750,000 nanoseconds.
		res = System.nanoTime() - startMillis;

		Logg.d(ElapsedTimeChecker.class.getSimpleName() + " - " + key + " : " + res, 1);
		return res;
	}
}

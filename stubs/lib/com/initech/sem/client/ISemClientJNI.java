// Stand-in for the SeM white-box crypto client's native JNI base class (libsem .so and its .res tables are not here).
package com.initech.sem.client;

import android.content.Context;

import java.io.File;

public class ISemClientJNI {
	private static final int OK = 0;
	private static final int FAIL = -1;

	protected long ctxAddress;
	private int retCode = OK;

	public void logInit(int level) {
	}

	public int init(char type, String arg1, String arg2) {
		return retCode = OK;
	}

	/** The module needs its resource (white-box table) file. */
	public int setResPath(String path) {
		return retCode = (path != null && new File(path).isFile()) ? OK : FAIL;
	}

	public int ctxNew(Context context, char type) {
		ctxAddress = 1;
		return retCode = OK;
	}

	public void ctxFree(long address) {
		ctxAddress = 0;
	}

	public void clean() {
		ctxAddress = 0;
	}

	public int bindSession(long address, String sessionId) {
		return retCode = (address != 0 && sessionId != null) ? OK : FAIL;
	}

	public int getRetCode() {
		return retCode;
	}

	// The white-box operations need the vendor tables: without them every call fails.
	public byte[] makeMsg(Context context, long address, char command, byte[] data) {
		retCode = FAIL;
		return null;
	}

	public byte[] handleMsg(Context context, long address, byte[] message) {
		retCode = FAIL;
		return null;
	}

	public byte[] wbDecryptData(Context context, long address, byte[] data) {
		retCode = FAIL;
		return null;
	}

	public byte[] makePayment(Context context, long address, byte[] atc, byte[] key, byte[] data) {
		retCode = FAIL;
		return null;
	}
}

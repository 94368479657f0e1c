/*
 * Reads DCF or DRM content through a native handle that a constructor opens via Native. Every
 * later read, skip, available and close call passes that handle back to Native. A failed open
 * returns -1, which each constructor turns into a DCFFileInitializeException carrying
 * Native.getErrorCode(). Only the header constructor keeps a wrapped InputStream; when present,
 * read and skip use it first and hand the resulting count to Native.
 */
package com.dalrinex.m.io;

import com.dalrinex.m.Native;
import com.dalrinex.m.dcf.DCFFile;
import com.dalrinex.m.dcf.DCFHeader;
import com.dalrinex.m.dcf.FileInitializeException;
import com.dalrinex.m.dcf.NotDRMFileException;
import com.dalrinex.m.drm.DRMFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DCFInputStream extends InputStream{

	private long mHandle = 0L;
	/**
	 * Set only by the header-and-stream constructor; for the other constructors it stays null, so
	 * reads go straight to Native.
	 */
	private InputStream is = null;
	
	public DCFInputStream(DCFHeader mHeader, InputStream stream, byte[] license, byte[] signuaturePlain, byte[] privateKey, byte[] signatureCirt, String userid, byte[] deviceid, byte[] passwd) throws DCFFileInitializeException {
		super();
		// The header is passed in encoded form; the stream itself is not given to Native and is
		// used only in read and skip.
		mHandle = Native.openDCFStream(mHeader.encode(), license, signuaturePlain, privateKey, signatureCirt, userid, deviceid, passwd);
		if(mHandle == -1L) throw new DCFFileInitializeException("Open fail :" + Native.getErrorCode(), Native.getErrorCode());
		is = stream;
	}
	
	public DCFInputStream(DRMFile drm, byte[] license, byte[] signuaturePlain, byte[] privateKey, byte[] signatureCirt, String userid, byte[] deviceid, byte[] passwd) throws DCFFileInitializeException {
		super();
		mHandle = Native.openDRMFile(drm.getAbsoluteFileName(), license, signuaturePlain, privateKey, signatureCirt, userid, deviceid, passwd);
		if(mHandle == -1L) throw new DCFFileInitializeException("Open fail :" + Native.getErrorCode(), Native.getErrorCode());
	}
	
	public DCFInputStream(File f) throws DCFFileInitializeException {
		super();
		mHandle = Native.openFile(f.getAbsolutePath());
		if(mHandle == -1L) throw new DCFFileInitializeException("Open fail :" + Native.getErrorCode(), Native.getErrorCode());
	}

	public DCFInputStream(String path, byte[] license, byte[] signuaturePlain, byte[] privateKey, byte[] signatureCirt, String userid, byte[] deviceid, byte[] passwd) throws DCFFileInitializeException {
		super();
		mHandle = Native.openDCFFile(path, license, signuaturePlain, privateKey, signatureCirt, userid, deviceid, passwd);
		if(mHandle == -1L) throw new DCFFileInitializeException("Open fail :" + Native.getErrorCode(), Native.getErrorCode());
	}

	/**
	 * Delegates to the path constructor with the file's absolute name.
	 */
	public DCFInputStream(DCFFile drm, byte[] license, byte[] signuaturePlain, byte[] privateKey, byte[] signatureCirt, String userid, byte[] deviceid, byte[] passwd) throws FileInitializeException, NotDRMFileException, IOException, DCFFileInitializeException {
		this(drm.getAbsoluteFileName(), license, signuaturePlain, privateKey, signatureCirt, userid, deviceid, passwd);
	}

	/**
	 * Reads one byte through read(byte[]) and masks it with 0xFF, so a byte 0xF0 returns 240, not
	 * -16; a non-positive result is returned unchanged.
	 */
	@Override
	public int read() throws IOException {
		byte[] buffer = new byte[1];
		int rtn = read(buffer);
		return rtn > 0 ? (buffer[0] & 0xFF) : rtn;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}
	
	@Override
	public int read(byte[] buffer, int offset, int len) throws IOException {
		// With no wrapped stream the caller's len reaches Native as is; otherwise the count
		// actually read from the wrapped stream replaces it.
		int rtn = len;
		if(is != null)
			rtn = is.read(buffer, offset, len);
		return Native.read(mHandle, buffer, offset, rtn);
	}

	/**
	 * A negative count from the wrapped stream is returned without touching the handle; otherwise
	 * the count it really skipped is what Native skips.
	 */
	@Override
	public long skip(long n) throws IOException {
		if(is != null) {
			n = is.skip(n);
			if(n < 0) return n;
		}
		return Native.skip(mHandle, n);
	}

	@Override
	public int available() throws IOException {
		return Native.available(mHandle);
	}

	/**
	 * Closes the wrapped stream before the native handle.
	 */
	@Override
	public void close() throws IOException {
		if(is != null)
			is.close();
		Native.close(mHandle);
	}
	@Override
	public boolean markSupported() {
		return false;
	}

	public long getHandle() {
		return mHandle;
	}
}

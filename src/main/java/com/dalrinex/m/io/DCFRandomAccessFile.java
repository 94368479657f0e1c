/*
 * Gives random access to a DCF or DRM file through a native handle that either constructor opens.
 * Reads, position, seek, length and close are all delegated to Native, and the class does not
 * extend RandomAccessFile. A failed open (-1) raises DCFFileInitializeException, whose message
 * omits the code but whose getErrorCode() carries Native.getErrorCode().
 */
package com.dalrinex.m.io;

import com.dalrinex.m.Native;
import com.dalrinex.m.dcf.DCFFile;
import com.dalrinex.m.drm.DRMFile;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DCFRandomAccessFile {
	 private long mHandle = 0L;

	public DCFRandomAccessFile(DCFFile dcf, byte[] license, byte[] signuaturePlain, byte[] privateKey, byte[] signatureCirt, String userid, byte[] deviceid, byte[] passwd) throws FileNotFoundException, DCFFileInitializeException {
		super();
		mHandle = Native.openDCFFile(dcf.getAbsoluteFileName(), license, signuaturePlain, privateKey, signatureCirt, userid, deviceid, passwd);
		if(mHandle == -1L) throw new DCFFileInitializeException("Open fail", Native.getErrorCode());
	}

	public DCFRandomAccessFile(DRMFile drm, byte[] license, byte[] signuaturePlain, byte[] privateKey, byte[] signatureCirt, String userid, byte[] deviceid, byte[] passwd) throws DCFFileInitializeException {
		super();
		mHandle = Native.openDRMFile(drm.getAbsoluteFileName(), license, signuaturePlain, privateKey, signatureCirt, userid, deviceid, passwd);
		if(mHandle == -1L) throw new DCFFileInitializeException("Open fail", Native.getErrorCode());
	}

	/**
	 * Masks the single byte with 0xFF so values run 0 to 255; a non-positive result from
	 * read(byte[]) is returned as is.
	 */
	public int read() throws IOException {
		byte[] buffer = new byte[1];
		int rtn = read(buffer);
		return rtn > 0 ? (buffer[0] & 0xFF) : rtn;
	}

	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}
	
	public int read(byte[] buffer, int offset, int len) throws IOException {
		return Native.read(mHandle, buffer, offset, len);
	}

	/**
	 * Reports the position Native holds for the handle, the one seek moves.
	 */
	public long getFilePointer() throws IOException {
		return Native.tell(mHandle);
	}

	public void seek(long pos) throws IOException {
		Native.seek(mHandle, pos);
	}

	public long length() throws IOException {
		return Native.length(mHandle);
	}

	public void close() throws IOException {
		Native.close(mHandle);
	}

}

/*
 * Exposes the native DRM library as static JNI entry points. The open calls return a long that the
 * stream calls (read, skip, seek, tell, length, available, close) take as pnHandle. Header and
 * certificate work follows the same pattern: a decode call returns a long that the getters and the
 * matching release call take. The library is loaded once when the class initializes, so no native
 * method can run before that load succeeds.
 */
package com.dalrinex.m;

public class Native {
	
	public static final int MDRM_ERR_FILE_OPEN_FAIL = 101;
	public static final int MDRM_ERR_NO_DRM_FILE_FORMAT = 103;
	
	/**
	 * No Java code here assigns this field; getErrorCode reports whatever value it holds,
	 * initially 0.
	 */
	private static int mErrorCode = 0;
	public static int getErrorCode()
	{
		return mErrorCode;
	}
	
	static{
		// Runs once at class initialization; if the library cannot be found, System.loadLibrary
		// throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("dalrinex_mdrm");
	}
	
	
	public static native long openFile(String fname);
	/**
	 * openDRMFile, openDCFFile and openDCFStream share one key-material argument list;
	 * openDCFStream takes header bytes where the others take a file name.
	 */
	public static native long openDRMFile(String fname, byte[] KEK, byte[] IV, byte[] enc_key, byte[] enc_mac, String DCFHash, byte[] innerIV, byte[]plainData);
	public static native long openDCFFile(String fname, byte[] KEK, byte[] IV, byte[] enc_key, byte[] enc_mac, String DCFHash, byte[] innerIV, byte[]plainData);
	public static native long openDCFStream(byte[] header_data, byte[] KEK, byte[] IV, byte[] enc_key, byte[] enc_mac, String headerHash, byte[] innerIV, byte[]plainData);
	
	public static native void close(long pnHandle);
	public static native int read(long pnHandle, byte[] buffer, int size, int len);
	public static native int skip(long pnHandle, long skipSize);
	public static native void seek(long pnHandle, long offset);
	public static native long tell(long pnHandle);

	
	public static native long length(long pnHandle);
	public static native int available(long pnHandle);
	
	
	/**
	 * The returned long is the drmheader argument of the getters below, and releaseDRMHeader takes
	 * the same value.
	 */
	public static native long decodeDRMHeader(String path);
	public static native int     	getDRMHeaderType(long drmheader);
	public static native String 	getDRMHeaderValue(long drmheader, String name, String ns);
	public static native String 	getDRMHeaderAttribute(long drmheader, String attr, String ns);
	public static native byte[] 	getDRMHeaderMD(long drmheader);
	public static native void 	releaseDRMHeader(long drmheader);

	/**
	 * decodeCertificate takes a key with the certificate bytes, while decodePlainCertificate does
	 * not; both return the long that the verify, validity, subject-key and release calls take.
	 */
	public static native long 	decodeCertificate(byte[] cert, byte[] key);
	public static native long 	decodePlainCertificate(byte[] cert);
	public static native void		releaseCertificate(long certificate);

	public static native int		verifyCertificate(long certificate, long filcca);
	public static native int 	checkValidityCertificate(long certificate, long filcca);
	public static native byte[] 	getSubjectKeyId(long certificate);
	
	public static native byte[] 	generateDeviceID(byte[] cert);
	public static native byte[] 	protectPrivateKey(byte[] key, byte[] inner_iv, byte[] pub_key, String device_id);
	public static native byte[] 	protectCertificate(byte[] cert, byte[] key);
	


}

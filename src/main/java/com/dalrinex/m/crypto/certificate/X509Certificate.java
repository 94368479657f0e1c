/*
 * Holds a native handle to a certificate decoded by Native and forwards validity, signature and
 * key-ID queries to it. A handle of -1 means nothing is decoded. The constructors and decode throw
 * CertificateDecodeException when Native returns -1. finalize releases the handle when the object
 * is collected.
 */
package com.dalrinex.m.crypto.certificate;

import com.dalrinex.m.Native;

public class X509Certificate {
	private long mHandle = -1;

	public X509Certificate() {
	}

	public X509Certificate(byte[] cert) throws CertificateDecodeException {
		mHandle = Native.decodePlainCertificate(cert);

		if (mHandle == -1)
			throw new CertificateDecodeException();
	}

	public X509Certificate(byte[] cert, byte[] deviceID) throws CertificateDecodeException {
		mHandle = Native.decodeCertificate(cert, deviceID);

		if (mHandle == -1)
			throw new CertificateDecodeException();
	}

	@Override
	public void finalize() {
		Native.releaseCertificate(mHandle);
	}

	/**
	 * Replaces the handle on an existing object, so the no-argument constructor followed by decode
	 * reaches the same state as the two-argument constructor.
	 */
	public void decode(byte[] cert, byte[] deviceID) throws CertificateDecodeException {
		mHandle = Native.decodeCertificate(cert, deviceID);

		if (mHandle == -1)
			throw new CertificateDecodeException();
	}

	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		int ret = Native.checkValidityCertificate(mHandle, 0);

		if (ret < 0) {
			throw new CertificateNotYetValidException();
		} else if (ret > 0) {
			throw new CertificateExpiredException();
		}
	}

	/**
	 * Unlike the no-argument form, where any positive result means expired, here only 2 or more
	 * does. For example, a result of 1 throws CertificateInUpdateTimeException instead, and 0
	 * returns normally.
	 */
	public void checkValidity(long duration) throws CertificateExpiredException, CertificateNotYetValidException, CertificateInUpdateTimeException {
		int ret = Native.checkValidityCertificate(mHandle, duration);

		if (ret < 0) {
			throw new CertificateNotYetValidException();
		} else if (ret >= 2) {
			throw new CertificateExpiredException();
		} else if (ret > 0) {
			throw new CertificateInUpdateTimeException();
		}
	}

	/**
	 * The issuer must also hold a decoded handle; any nonzero result counts as verified.
	 */
	public void verify(X509Certificate issuer) throws CertificateSignatureException {
		// 0 means the signature check failed
		int ret = Native.verifyCertificate(mHandle, issuer.mHandle);

		if (ret == 0)
			throw new CertificateSignatureException();
	}

	public byte[] getSubjectKeyId() {
		return Native.getSubjectKeyId(mHandle);
	}

	public static void main(String[] args) {

	}
}

/*
 * Stores the device private key and three kinds of certificate as files in the key storage
 * directory that PropertyManager gives, and finds them again. New files are named "<root
 * domain>.n.<hex subject key id>" plus a per-kind extension. They are written only after Native
 * protects their bytes. Lookups match either the root-domain prefix plus extension, which must
 * find exactly one file, or the hex id plus extension. checkUpdate combines the loaded
 * certificates with the check time kept in PropertyManager to decide whether an update is due.
 */
package com.dalrinex.m.keystore;

import com.dalrinex.m.Native;
import com.dalrinex.m.crypto.certificate.CertificateDecodeException;
import com.dalrinex.m.crypto.certificate.CertificateExpiredException;
import com.dalrinex.m.crypto.certificate.CertificateInUpdateTimeException;
import com.dalrinex.m.crypto.certificate.CertificateNotYetValidException;
import com.dalrinex.m.crypto.certificate.X509Certificate;
import com.dalrinex.m.properties.PropertyManager;
import com.dalrinex.m.util.DataConvert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Date;

public class KeyStoreManager {

	/**
	 * 24*60*60*1000 = 86,400,000 ms, one day; this fits in an int and is widened to long when
	 * added to the check time.
	 */
	private static final int UPDATE_DURATION = 24 * 60 * 60 * 1000;
	private static final int CHECK_DURATION = 24 * 60 * 60 * 1000;
	private static final String DEV_PRIKEY_EXTENSION = ".prk";
	private static final String DEV_CERT_EXTENSION = ".dev";
	private static final String APP_CERT_EXTENSION = ".app";
	private static final String CA_CERT_EXTENSION = ".ca";

	private PropertyManager mProp = null;

	public KeyStoreManager(PropertyManager propMgr) {
		this.mProp = propMgr;
	}

	/**
	 * True only when the private key, application, CA and device certificate files are each found
	 * exactly once for the root domain; the first missing one returns false.
	 */
	public boolean exists() {
		boolean exist = false;
		String filename = null;

		// Check device private key
		filename = getRecentDevPriKeyFileNameByDomainId(mProp.getRootDomain());
		if (filename == null || filename.length() == 0) {
			return exist;
		}

		// Check application certificate
		filename = getRecentAppCertFileNameByDomainId(mProp.getRootDomain());
		if (filename == null || filename.length() == 0) {
			return exist;
		}

		// Check CA Cert
		filename = getRecentCaCertFileNameByDomainId(mProp.getRootDomain());
		if (filename == null || filename.length() == 0) {
			return exist;
		}

		// Check Device Cert
		filename = getRecentDevCertFileNameByDomainId(mProp.getRootDomain());
		if (filename == null || filename.length() == 0) {
			return exist;
		}

		exist = true;

		return exist;
	}

	/**
	 * Returns false without parsing anything while no more than a day has passed since the stored
	 * check time. Otherwise the three certificates are parsed with the device password bytes and
	 * checked with a one-day margin. If all pass, the check time is reset. If any is expired or in
	 * its update window, true is returned and the check time stays, so the next call checks again.
	 */
	public boolean checkUpdate(String devicePw) throws CertificateDecodeException, CertificateNotYetValidException {
		boolean ret = false;

		// check certificate update period
		Long currentTime = new Date().getTime();
		Long checkTime = mProp.getChecktime().getTime();
		// Example: check time T and now T + 86,400,001 ms exceeds T + 86,400,000, so the
		// certificates are checked; at exactly T + 86,400,000 they are not.
		if (currentTime == 0 || currentTime > checkTime + UPDATE_DURATION) {
			byte[] caCert = loadCACertificate();
			byte[] licCert = loadLicenseCertificate();
			byte[] devCert = loadDevCertificate();

			X509Certificate parsedCaCert = new X509Certificate(caCert, devicePw.getBytes());
			X509Certificate parsedLicCert = new X509Certificate(licCert, devicePw.getBytes());
			X509Certificate parsedDevCert = new X509Certificate(devCert, devicePw.getBytes());

			try {
				parsedCaCert.checkValidity(UPDATE_DURATION);
				parsedLicCert.checkValidity(UPDATE_DURATION);
				parsedDevCert.checkValidity(UPDATE_DURATION);
				mProp.setChecktime();
			} catch (CertificateExpiredException | CertificateInUpdateTimeException e) {
				ret = true;
			}

		}

		return ret;
	}

	/**
	 * FileOutputStream truncates any existing file of the same name, so re-adding a key for one
	 * subject key id replaces it.
	 */
	public void addPrivateKey(byte[] plainKey, String password, byte[] subjectKeyId, byte[] deviceID) throws IOException {
		FileOutputStream fos = new FileOutputStream(makeFullPrivateKeyFileName(subjectKeyId));
		fos.write(Native.protectPrivateKey(plainKey, deviceID, "DO NOT USE".getBytes(), password));
		fos.close();
	}

	public void addMyCertificate(byte[] x509Certificate, byte[] subjectKeyId, byte[] deviceID) throws IOException {
		addCertificate(makeFullMyCertificateFileName(subjectKeyId), x509Certificate, deviceID);
	}

	public void addCACertificate(byte[] x509Certificate, byte[] subjectKeyId, byte[] deviceID) throws IOException {
		addCertificate(makeFullCACertificateFileName(subjectKeyId), x509Certificate, deviceID);
	}

	public void addLicenseCertificate(byte[] x509Certificate, byte[] subjectKeyId, byte[] deviceID) throws IOException {
		addCertificate(makeFullLicenseCertificateFileName(subjectKeyId), x509Certificate, deviceID);
	}

	/**
	 * Shared writer for the three certificate kinds; only the target name differs, and an existing
	 * file is overwritten.
	 */
	private void addCertificate(String filename, byte[] x509Certificat, byte[] deviceID) throws IOException {
		FileOutputStream fos = new FileOutputStream(filename);
		fos.write(Native.protectCertificate(x509Certificat, deviceID));
		fos.close();
	}

	public byte[] loadPrivateKey() {
		return loadFile(getRecentDevPriKeyFileNameByDomainId(mProp.getRootDomain()));
	}

	public byte[] loadDevCertificate() {
		return loadFile(getRecentDevCertFileNameByDomainId(mProp.getRootDomain()));
	}

	public byte[] loadCACertificate() {
		return loadFile(getRecentCaCertFileNameByDomainId(mProp.getRootDomain()));
	}

	public byte[] loadLicenseCertificate() {
		return loadFile(getRecentAppCertFileNameByDomainId(mProp.getRootDomain()));
	}

	public byte[] loadPrivateKey(byte[] subjectKeyId) {
		return loadFile(getDevPriKeyFileNameBySubjectKeyId(subjectKeyId));
	}

	public byte[] loadDevCertificate(byte[] subjectKeyId) {
		return loadFile(getDevCertFileNameBySubjectKeyId(subjectKeyId));
	}

	public byte[] loadCACertificate(byte[] subjectKeyId) {
		return loadFile(getCaCertFileNameBySubjectKeyId(subjectKeyId));
	}

	public byte[] loadLicenseCertificate(byte[] subjectKeyId) {
		return loadFile(getAppCertFileNameBySubjectKeyId(subjectKeyId));
	}

	/**
	 * filename must not be null: new File(null) throws NullPointerException, which the catch in
	 * loadFile(File) does not cover, so a failed name lookup surfaces here.
	 */
	public static byte[] loadFile(String filename) {
		File f = new File(filename);
		return loadFile(f);
	}

	/**
	 * Sizes the buffer from f.length() and fills it with one read call; any exception, such as a
	 * missing file, is printed and makes the result null.
	 */
	private static byte[] loadFile(File f) {
		byte[] buffer = new byte[(int) f.length()];

		try {
			FileInputStream fis = new FileInputStream(f);
			fis.read(buffer);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			buffer = null;
		}

		return buffer;
	}

	public String getRecentDevPriKeyFileNameByDomainId(String domainId) {
		return getRecentFileNameByDomainId(domainId, DEV_PRIKEY_EXTENSION);
	}

	public String getRecentDevCertFileNameByDomainId(String domainId) {
		return getRecentFileNameByDomainId(domainId, DEV_CERT_EXTENSION);
	}

	public String getRecentAppCertFileNameByDomainId(String domainId) {
		return getRecentFileNameByDomainId(domainId, APP_CERT_EXTENSION);
	}

	public String getRecentCaCertFileNameByDomainId(String domainId) {
		return getRecentFileNameByDomainId(domainId, CA_CERT_EXTENSION);
	}

	/**
	 * Matches names starting with "<domainId>.n." and ending with the extension. No match or
	 * several matches give null, as does a missing directory, for which File.list returns null.
	 */
	protected String getRecentFileNameByDomainId(String domainId, String extension) {
		String root = mProp.getKeyStorageAbsolutePath();
		String expr = domainId + ".n.*" + extension;

		File f = new File(root);
		String[] list = f.list(new KeyFileFilter(expr));
		// the key storage directory may not exist yet
		if (list == null || list.length != 1) {
			return null;
		}
		// The name is appended to the storage path as it is, with no separator added, unlike
		// makeFullFileNameExceptExtention.
		return root + list[0];
	}

	public String getDevPriKeyFileNameBySubjectKeyId(byte[] subjectKeyId) {
		return getFileNameBySubjectKeyId(subjectKeyId, DEV_PRIKEY_EXTENSION);
	}

	public String getDevCertFileNameBySubjectKeyId(byte[] subjectKeyId) {
		return getFileNameBySubjectKeyId(subjectKeyId, DEV_CERT_EXTENSION);
	}

	public String getAppCertFileNameBySubjectKeyId(byte[] subjectKeyId) {
		return getFileNameBySubjectKeyId(subjectKeyId, APP_CERT_EXTENSION);
	}

	public String getCaCertFileNameBySubjectKeyId(byte[] subjectKeyId) {
		return getFileNameBySubjectKeyId(subjectKeyId, CA_CERT_EXTENSION);
	}

	protected String getFileNameBySubjectKeyId(byte[] subjectKeyId, String extension) {
		String root = mProp.getKeyStorageAbsolutePath();
		// Only the end of the name is matched, so a file from any domain ending in the hex id and
		// extension counts; two such files give null.
		String expr = "*" + DataConvert.byteToHexString(subjectKeyId) + extension;

		File f = new File(root);
		String[] list = f.list(new KeyFileFilter(expr));
		// the key storage directory may not exist yet
		if (list == null || list.length != 1) {
			return null;
		}
		return root + list[0];
	}

	public String makeFullPrivateKeyFileName(byte[] subjectKeyId) {
		return makeFullFileNameExceptExtention(subjectKeyId) + DEV_PRIKEY_EXTENSION;
	}

	public String makeFullMyCertificateFileName(byte[] subjectKeyId) {
		return makeFullFileNameExceptExtention(subjectKeyId) + DEV_CERT_EXTENSION;
	}

	public String makeFullCACertificateFileName(byte[] subjectKeyId) {
		return makeFullFileNameExceptExtention(subjectKeyId) + CA_CERT_EXTENSION;
	}

	public String makeFullLicenseCertificateFileName(byte[] subjectKeyId) {
		return makeFullFileNameExceptExtention(subjectKeyId) + APP_CERT_EXTENSION;
	}

	/**
	 * Example: storage path "/keys" and root domain "D1" give "/keys/D1.n.<hex id>"; a null path
	 * falls back to "./".
	 */
	protected String makeFullFileNameExceptExtention(byte[] subjectKeyId) {
		String root = mProp.getKeyStorageAbsolutePath();
		String file = mProp.getRootDomain() + ".n." + DataConvert.byteToHexString(subjectKeyId);
		if (root == null) root = new String("." + File.separator);
		if (!root.endsWith(File.separator)) root += File.separator;
		return root + file;
	}

	/**
	 * Turns a pattern into a prefix and suffix. "D1.n.*.prk" gives starts "D1.n." and ends ".prk".
	 * A leading '*' leaves only a suffix, a trailing one only a prefix, and no '*' makes the whole
	 * pattern a prefix.
	 */
	protected class KeyFileFilter implements FilenameFilter {
		String ends;
		String starts;

		public KeyFileFilter(String expr) {
			int indexOfAsterisk = 0;
			if (expr == null) {
				ends = null;
				starts = null;
			} else if (expr.indexOf('*') == 0) {
				ends = expr.substring(1);
			} else if (expr.indexOf('*') == expr.length() - 1) {
				starts = expr.substring(0, expr.length() - 1);
			} else if (expr.indexOf('*') != -1) {
				indexOfAsterisk = expr.indexOf('*');
				starts = expr.substring(0, indexOfAsterisk);
				ends = expr.substring(indexOfAsterisk + 1);
			} else {
				starts = expr;
			}
		}

		@Override
		public boolean accept(File dir, String name) {
			// A null part is not checked, so a null pattern accepts every name.
			return (starts == null || name.startsWith(starts)) && (ends == null || name.endsWith(ends));
		}
	}
}

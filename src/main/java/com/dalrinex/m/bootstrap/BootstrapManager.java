/*
 * Decides whether the device needs new keys and, when it does, fetches and stores them. doProcess
 * returns early when the key store exists and passes checkUpdate. Otherwise it makes a random
 * password, runs the whole exchange through a BootstrapHttp, and gives the reply to
 * setHttpKeyResponse, which verifies the certificates and writes all four items. The getHttp
 * methods and setHttpKeyResponse offer the same steps to a caller that sends the HTTP itself: init
 * query, key query built from the init reply, then the key reply. mPassword links the key-query
 * step to the store step.
 */
package com.dalrinex.m.bootstrap;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.authenticate.PasswordEncryptFailException;
import com.dalrinex.m.crypto.certificate.CertificateDecodeException;
import com.dalrinex.m.crypto.certificate.CertificateNotYetValidException;
import com.dalrinex.m.crypto.certificate.CertificateSignatureException;
import com.dalrinex.m.crypto.certificate.X509Certificate;
import com.dalrinex.m.device.Device;
import com.dalrinex.m.http.HttpData;
import com.dalrinex.m.http.HttpRequestFailException;
import com.dalrinex.m.http.HttpResponseFailException;
import com.dalrinex.m.http.NullQueryValueException;
import com.dalrinex.m.keystore.KeyStoreManager;
import com.dalrinex.m.properties.PropertyManager;
import com.dalrinex.m.util.FmgLog;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

public class BootstrapManager {
	
	private BootstrapHttp mBootHttp = null;
	private PropertyManager mProp = null;
	private AuthenticatedToken mAuthToken = null;
	private Device mDeviceInfo = null;
	private String mUrl = null;
	private String mPassword = null;
	
	public BootstrapManager(PropertyManager prop, AuthenticatedToken tok, Device dev) throws MalformedURLException, NoSuchAlgorithmException {
		mProp = prop;
		mAuthToken = tok;
		mDeviceInfo = dev;
		// The URL is read once with a null argument and reused for mBootHttp and for every
		// HttpData this class returns.
		mUrl = mProp.getBootstrapUrl(null);
		mBootHttp = new BootstrapHttp(mUrl);
	}
	
	public HttpData getHttpInitQuery() {
		
		String reqQuery = mBootHttp.getInitRequestQuery();
		return new HttpData(mUrl, reqQuery);		
	}
	
	
	/**
	 * Sixteen random bytes become a 32-character lowercase hex password, kept in mPassword.
	 * setHttpKeyResponse then protects the private key with the same value that getKeyRequestQuery
	 * sends encrypted. A second call replaces it, so the key reply passed on must answer the
	 * latest key query.
	 */
	public HttpData getHttpKeyRequestQuery(String response) throws NoSuchAlgorithmException, HttpResponseFailException, PasswordEncryptFailException, IOException, NullQueryValueException {		
		SecureRandom random = new SecureRandom();
		byte[] keypwBytes = new byte[16];			
		random.nextBytes(keypwBytes);
		mPassword = byteArrayToHex(keypwBytes);
		String reqQuery = mBootHttp.getKeyRequestQuery(mAuthToken, mDeviceInfo.getDeviceId(), mPassword, response);
		
		return new HttpData(mUrl, reqQuery);
	}
	
	/**
	 * Certificates at indexes 1 to 3 are parsed, and both the license and the device certificate
	 * must verify against the CA certificate; a decode or signature failure becomes an
	 * HttpResponseFailException with no details. Only then are the four items stored, each with
	 * the device secret bytes. The private key is filed under the device certificate's subject key
	 * id and also gets mPassword. setChecktime runs last, after every add has returned.
	 */
	public void setHttpKeyResponse(String response) throws IOException, HttpResponseFailException, NoSuchAlgorithmException {

		ArrayList<byte[]> keys = mBootHttp.convertKeyResponse(response);
		
		X509Certificate deviceCert,  caCert,  licCert;
		try {
			deviceCert = new X509Certificate(keys.get(1));
			caCert = new X509Certificate(keys.get(2));
			licCert = new X509Certificate(keys.get(3));
		} catch (CertificateDecodeException e) {
			e.printStackTrace();
			throw new HttpResponseFailException();
		}

		try {
			licCert.verify(caCert);
			deviceCert.verify(caCert);
		} catch (CertificateSignatureException e) {
			e.printStackTrace();
			throw new HttpResponseFailException();
		}

		// Generate Key Store
		KeyStoreManager keyMgr = new KeyStoreManager(mProp);
		keyMgr.addPrivateKey(keys.get(0), mPassword, deviceCert.getSubjectKeyId(), mDeviceInfo.getDeviceSecret().getBytes());
		keyMgr.addMyCertificate(keys.get(1), deviceCert.getSubjectKeyId(), mDeviceInfo.getDeviceSecret().getBytes());
		keyMgr.addCACertificate(keys.get(2), caCert.getSubjectKeyId(), mDeviceInfo.getDeviceSecret().getBytes());
		keyMgr.addLicenseCertificate(keys.get(3), licCert.getSubjectKeyId(), mDeviceInfo.getDeviceSecret().getBytes());

		mProp.setChecktime();
	}
	
	public boolean hasKeyStore() {
		// Check whether the key store exists
		KeyStoreManager keyMgr = new KeyStoreManager(mProp);
		return keyMgr.exists();
	}
	
	/**
	 * Returns true when the store needs no update, the negation of checkUpdate.
	 */
	public boolean checkKeyStore() throws CertificateDecodeException, CertificateNotYetValidException {
		KeyStoreManager keyMgr = new KeyStoreManager(mProp);
		return !keyMgr.checkUpdate(mDeviceInfo.getDeviceSecret());
	}


	public void doProcess() throws MalformedURLException, HttpRequestFailException, HttpResponseFailException, IOException, NoSuchAlgorithmException, PasswordEncryptFailException, NullQueryValueException, CertificateNotYetValidException {
		boolean result = hasKeyStore();

		// A CertificateDecodeException from checkKeyStore is printed and treated like a stale
		// store, so a new bootstrap follows; CertificateNotYetValidException passes to the caller.
		if (result == true) {

			// check if keystore is available or not
			try {
				result = checkKeyStore();
				if(result == true) {
					// Key Store is available.
					FmgLog.d("FMDRM::" + this.toString(), "Key Store is available.");
					return;
				}
			} catch (CertificateDecodeException e) {
				e.printStackTrace();
			}

			FmgLog.d("FMDRM::" + this.toString(), "Key Store is not available.");
		} else {
			FmgLog.d("FMDRM::" + this.toString(), "Key Store does not exit.");
		}

		// Key Store is not available.
		// So connection to bootstrap is needed.
		
		String url = mProp.getBootstrapUrl(null);
		// A new BootstrapHttp is used rather than mBootHttp, so this path leaves the query state
		// of the step-by-step methods untouched.
		BootstrapHttp req = new BootstrapHttp(url);

		FmgLog.d("FMDRM::" + this.toString(), "Init Bootstrap with URL, " + url);		

		// mPassword must be set before the exchange, because setHttpKeyResponse reads it to
		// protect the returned private key.
		SecureRandom random = new SecureRandom();
		byte[] keypwBytes = new byte[16];			
		random.nextBytes(keypwBytes);
		mPassword = byteArrayToHex(keypwBytes);
		FmgLog.d("FMDRM::" + this.toString(), "Generated password to encrypt private key.");

        String response = req.request(mAuthToken, mDeviceInfo.getDeviceId(), mPassword);
		setHttpKeyResponse(response);

	}	

	/**
	 * Each byte is masked to 0 to 255, given a leading "0", and cut to its last two characters:
	 * 0x0a gives "0a" and 0xff gives "ff". A null or empty array returns null.
	 */
	private static String byteArrayToHex(byte[] ba)  
	{  
		if (ba == null || ba.length == 0) {  
			return null;  
		}  

		StringBuffer sb = new StringBuffer(ba.length * 2);  
		String hexNumber;  
		for (int x = 0; x < ba.length; x++)  
		{  
			hexNumber = "0" + Integer.toHexString(0xff & ba[x]);  

			sb.append(hexNumber.substring(hexNumber.length() - 2));  
		}  
		return sb.toString();  
	}
}

/*
 * Builds the URL-encoded query strings for a two-step bootstrap exchange and parses the final
 * reply into key material. getInitRequestQuery and getKeyRequestQuery each clear and refill the
 * query held in the HttpManager superclass, so the one called last decides what the next
 * super.request works from. request runs the init exchange, passes its reply to
 * getKeyRequestQuery, sends again and returns the second reply as text, which convertKeyResponse
 * turns into a list of decoded byte arrays.
 */
package com.dalrinex.m.bootstrap;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.authenticate.PasswordEncryptFailException;
import com.dalrinex.m.crypto.asymmetric.AsymmetricCipher;
import com.dalrinex.m.http.HttpManager;
import com.dalrinex.m.http.HttpRequestFailException;
import com.dalrinex.m.http.HttpResponseFailException;
import com.dalrinex.m.http.NullQueryValueException;
import net.iharder.Base64;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BootstrapHttp extends HttpManager{

	/**
	 * Parameter names under which the key response carries each Base64 item; convertKeyResponse
	 * reads them in this order into list indexes 0 to 3.
	 */
	protected static final String DEVICE_KEY_NAME = "deviceKey";
	protected static final String DEVICE_CERT_NAME = "deviceCert";
	protected static final String CA_CERT_NAME = "caCert";
	protected static final String LICENSE_CERT_NAME = "licenseCert";

	public BootstrapHttp(String url) throws MalformedURLException {
		super(url);
	}

	/**
	 * Resets the shared query to the single parameter requestType=1 and returns its encoded form;
	 * a NullQueryValueException is only printed, and the query text is still returned.
	 */
	public String getInitRequestQuery() {

		super.clearQuery();

		try {
			super.addQuery("requestType", "1");
		} catch (NullQueryValueException e) {
			e.printStackTrace();
		}

		return super.getFullQuery();
	}
	
	
	/**
	 * Takes the reply to the init request and builds a requestType=3 query holding the device id,
	 * the user id, the auth token when present, a fresh AES key wrapped with the server's
	 * certificate as KEK, and the password encrypted under that key.
	 */
	public String getKeyRequestQuery(AuthenticatedToken auth, String deviceId, String password, String response) throws HttpResponseFailException, PasswordEncryptFailException, IOException, NullQueryValueException {	

		QueryString resQuery = new QueryString(response);

		String code = resQuery.getValue("resultCode");

		// The null test comes first so equals is never called on null; an absent code and a code
		// such as "1" both throw, carrying the code received.
		if(code == null || code.equals("0") ==false) {
			throw new HttpResponseFailException("server error returned", code);
		}

		byte[] cert = Base64.decode( resQuery.getValue("cert"));


		// Clearing only after the reply is parsed drops the init parameters, so the query holds
		// just the key-request fields added below.
		super.clearQuery();

		super.addQuery("requestType", "3");
		super.addQuery("deviceId", deviceId);
		super.addQuery("userId", auth.getUserId());

		// When the token has no value the authToken parameter is left out rather than sent empty.
		if(auth.getAuthToken() != null) {
			super.addQuery("authToken", auth.getAuthToken());
		}

		SecureRandom random = new SecureRandom();
		// Sixteen random bytes give an AES-128 key. The same array is wrapped with the certificate
		// for the KEK parameter and used below as the password key.
		byte[] key = new byte[16];			
		random.nextBytes(key);

		byte[] encedKey = AsymmetricCipher.encrypt(cert, key);
		super.addQuery("KEK", encedKey);


		// getBytes uses the platform default charset; the hex passwords from BootstrapManager are
		// plain ASCII, so they encode the same everywhere.
		byte[] passwd = password.getBytes();
		SecretKeySpec keySpec = new SecretKeySpec(key, "AES");		
		byte[] iv = new byte[16]; 
		iv[1] = (byte) 0x01;
		iv[2] = (byte) 0x02;
		iv[3] = (byte) 0x03;
		iv[4] = (byte) 0x04;
		iv[5] = (byte) 0x05;
		iv[6] = (byte) 0x06;
		iv[7] = (byte) 0x07;
		iv[8] = (byte) 0x08;
		iv[9] = (byte) 0x09;
		iv[10] = (byte) 0x0a;
		iv[11] = (byte) 0x0b;
		iv[12] = (byte) 0x0c;
		iv[13] = (byte) 0x0d;
		iv[14] = (byte) 0x0e;
		iv[15] = (byte) 0x0f;
		IvParameterSpec ivSpec = new IvParameterSpec(iv);

		byte[] encedPasswd;

		try {
			// PKCS5 padding fills to 16-byte blocks, so a 32-character hex password becomes 32
			// bytes plus one full padding block, 48 bytes of ciphertext.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

			encedPasswd = cipher.doFinal(passwd);


		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new PasswordEncryptFailException("NoSuchAlgorithmException");
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			throw new PasswordEncryptFailException("NoSuchPaddingException");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			throw new PasswordEncryptFailException("InvalidKeyException");
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			throw new PasswordEncryptFailException("InvalidAlgorithmParameterException");
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			throw new PasswordEncryptFailException("IllegalBlockSizeException");
		} catch (BadPaddingException e) {
			e.printStackTrace();
			throw new PasswordEncryptFailException("BadPaddingException");
		}
		
	
		super.addQuery("password", encedPasswd);
	

		return super.getFullQuery();
	}

	
	/**
	 * The final reply must carry resultCode "0". The device key, device certificate, CA
	 * certificate and license certificate are then Base64-decoded into indexes 0 to 3 in that
	 * order, which BootstrapManager.setHttpKeyResponse relies on.
	 */
	public ArrayList convertKeyResponse(String response) throws HttpResponseFailException, IOException {
		
		ArrayList<byte[]> keys = new ArrayList<byte[]>();
		
		QueryString que = new QueryString(response);
		
		String code = que.getValue("resultCode");
		
		if(code == null || code.equals("0") ==false) {
			throw new HttpResponseFailException("server error returned", code);
		}
		
		keys.add(0, Base64.decode(que.getValue(DEVICE_KEY_NAME)));
		keys.add(1, Base64.decode(que.getValue(DEVICE_CERT_NAME)));
		keys.add(2, Base64.decode(que.getValue(CA_CERT_NAME)));
		keys.add(3, Base64.decode(que.getValue(LICENSE_CERT_NAME)));
		
		return keys;
	}
	
	/**
	 * Runs both round trips on this one instance. The strings returned by getInitRequestQuery and
	 * getKeyRequestQuery are not used; those calls matter for the query they leave in the
	 * inherited state. Both requests pass false because no password exists yet. The key reply is
	 * returned without a resultCode check, which is left to convertKeyResponse.
	 */
	public String request(AuthenticatedToken auth, String deviceId, String password) throws HttpRequestFailException, HttpResponseFailException, PasswordEncryptFailException, IOException, NullQueryValueException {
		
		// 1. Get Initial Query from Device
		getInitRequestQuery();

		// 2. Create byte array from URL and query strings.
		//    Bootstrap has not password yet. So isAuthenticated value should be false.
		byte[] data = super.request(false);

        // 3. Create string (URL encoded query format)
        String response = new String(data);

		// 4. Get Key Request Query
		getKeyRequestQuery(auth, deviceId, password, response);

		// 5. Send the key request and return the response text
		byte[] keyData = super.request(false);
        String keyResponse = new String(keyData);
        
        return keyResponse;
	}

}

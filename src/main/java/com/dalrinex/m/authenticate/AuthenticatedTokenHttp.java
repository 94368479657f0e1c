/*
 * Runs a two-round login exchange over HttpManager. The first request, with requestType 1, fetches
 * a certificate and a nonce. The second, with requestType 2, sends the user id, a fresh random
 * 16-byte AES key wrapped with that certificate, the nonce plus password encrypted under that key,
 * and the auth type. setQuery must be called before request, because request reads the fields it
 * sets. Each response is parsed into a QueryString and must report resultCode 0.
 */
package com.dalrinex.m.authenticate;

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

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AuthenticatedTokenHttp extends HttpManager
{
   private String mUserId = null;
   private String mPasswd = null;
   private String mAuthType = null;


   protected static final String DOMAIN_MAP_LIST_NAME = "mappingList";
   protected static final String ROOT_DOMAIN_NAME = "securityDomainCode";
   protected static final String ROOT_DOMAIN_URL_NAME = "url";
   protected static final String SESSION_ID_NAME = "authToken";
   protected static final String AUTH_TYPE_NAME = "authType";


   /**
    * Fixed 16-byte IV, the AES block size, shared by every instance and by every encryption this
    * class performs.
    */
   private static byte[] iv = new byte[] {
                                          0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07,
                                          0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F };

   private IvParameterSpec ivSpec = new IvParameterSpec(iv);

   public AuthenticatedTokenHttp(String indexURL) throws MalformedURLException
   {
      super(indexURL);
   }

   public void setQuery(String userId, String passwd, int authType)
   {
      mUserId = userId;
      mPasswd = passwd;
      // Stored as text because it is sent as a query value.
      mAuthType = String.valueOf(authType);
   }

   /**
    * Returns the second response parsed into a QueryString, from which callers read the auth token
    * and domain fields. An absent or non-zero resultCode in either round throws
    * HttpResponseFailException carrying that code.
    */
   public QueryString request() throws HttpRequestFailException, HttpResponseFailException, PasswordEncryptFailException, IOException, NullQueryValueException
   {
      QueryString query = null;
      String code = null;

      // Make query(1/2). [requestType] value is defined '1'
      super.addQuery("requestType", "1");

      // request cert and nonce
      byte[] res = super.request(true);
      query = new QueryString(new String(res));

      // response tokenizer
      code = query.getValue("resultCode");
      if(code == null || !code.equals("0"))
         throw new HttpResponseFailException("server error returned", code);

      // Both values arrive Base64-encoded in the first response.
      byte[] cert = Base64.decode(query.getValue("cert"));
      byte[] nonce = Base64.decode(query.getValue("nonce"));

      // Make query(2/2). [requestType] value is defined '2'
      super.addQuery("requestType", "2");

      // make query
      super.addQuery("userId", mUserId);

      // Generate a random KEK
      SecureRandom random = new SecureRandom();
      // A new key is generated on every call to request, so each login run uses its own KEK.
      byte[] KEK = new byte[16];
      random.nextBytes(KEK);

      // protected KEK with Public Key
      byte[] epsW = AsymmetricCipher.encrypt(cert, KEK);

      super.addQuery("KEK", epsW);

      // encrypt nonce + password with KEK
      byte[] passwdByte = mPasswd.getBytes();
      // The plaintext is the nonce followed by the password bytes. For example, a 16-byte nonce
      // and an 8-byte password give 24 bytes, which PKCS5 padding rounds up to 32 bytes of
      // ciphertext.
      byte[] combinedKey = new byte[nonce.length + passwdByte.length];
      System.arraycopy(nonce, 0, combinedKey, 0, nonce.length);
      System.arraycopy(passwdByte, 0, combinedKey, nonce.length, passwdByte.length);

      SecretKeySpec key = new SecretKeySpec(KEK, "AES");
      byte[] epsC = null;
      // Every JCE failure is printed and rethrown as PasswordEncryptFailException, whose message
      // is the name of the original exception type, so callers handle a single checked type.
      try
      {
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
         epsC = cipher.doFinal(combinedKey);
      }
      catch (NoSuchAlgorithmException e)
      {
         e.printStackTrace();
         throw new PasswordEncryptFailException("NoSuchAlgorithmException");
      }
      catch (NoSuchPaddingException e)
      {
         e.printStackTrace();
         throw new PasswordEncryptFailException("NoSuchPaddingException");
      }
      catch (InvalidKeyException e)
      {
         e.printStackTrace();
         throw new PasswordEncryptFailException("InvalidKeyException");
      }
      catch (InvalidAlgorithmParameterException e)
      {
         e.printStackTrace();
         throw new PasswordEncryptFailException("InvalidAlgorithmParameterException");
      }
      catch (IllegalBlockSizeException e)
      {
         e.printStackTrace();
         throw new PasswordEncryptFailException("IllegalBlockSizeException");
      }
      catch (BadPaddingException e)
      {
         e.printStackTrace();
         throw new PasswordEncryptFailException("BadPaddingException");
      }

      super.addQuery("password", epsC);
      super.addQuery(AUTH_TYPE_NAME, mAuthType);

      // Receive SessionID
      byte[] resSID = super.request(true);
      QueryString QQ = new QueryString(new String(resSID));

      // Parsing query string
      code = QQ.getValue("resultCode");
      if(code == null || !code.equals("0"))
         throw new HttpResponseFailException("Server error returned", code);

      return QQ;
   }

}

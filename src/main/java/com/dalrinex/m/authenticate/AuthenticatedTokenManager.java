/*
 * Drives the login. It reads the bootstrap URL from PropertyManager, runs AuthenticatedTokenHttp
 * against it, writes the domain map from the response back into the same PropertyManager, and
 * returns a new AuthenticatedToken holding the user id and the server's authToken value. Any HTTP,
 * encryption or parse failure propagates as an exception before the domain map is touched.
 */
package com.dalrinex.m.authenticate;

import com.dalrinex.m.http.HttpManager;
import com.dalrinex.m.http.HttpRequestFailException;
import com.dalrinex.m.http.HttpResponseFailException;
import com.dalrinex.m.http.NullQueryValueException;
import com.dalrinex.m.properties.PropertyManager;
import com.dalrinex.m.util.FmgLog;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.StringTokenizer;

public class AuthenticatedTokenManager
{
   PropertyManager mProp = null;
   
   public AuthenticatedTokenManager(PropertyManager pm)
   {
      mProp = pm;
   }

   public AuthenticatedToken doProcess(String userId, String passwd) throws MalformedURLException, HttpRequestFailException, HttpResponseFailException, PasswordEncryptFailException, IOException, NullQueryValueException
   {
      // Auth type 1 is the default when none is given.
      return doProcess(userId, passwd, 1);
   }
   
   public AuthenticatedToken doProcess(String userId, String passwd, int authType) throws MalformedURLException, HttpRequestFailException, HttpResponseFailException, PasswordEncryptFailException, IOException, NullQueryValueException
   {
      String url = mProp.getBootstrapUrl(null);
      AuthenticatedTokenHttp req = new AuthenticatedTokenHttp(url);

      FmgLog.d("FMDRM::" + toString(), "Init SSO Login with URL, " + url);
      req.setQuery(userId, passwd, authType);
      HttpManager.QueryString query = req.request(); 
      setDomainMap(mProp, query);      
      String sessionId = query.getValue(AuthenticatedTokenHttp.SESSION_ID_NAME);
      // A new instance is returned; the AuthenticatedToken singleton is not updated.
      AuthenticatedToken aToken = new AuthenticatedToken(userId, sessionId);
      
      return aToken;
   }
   
   
   /**
    * Splits mappingList on ':' into at most three subdomains. For example, "a:b:c" gives a, b and
    * c, while "a:b" leaves the third slot null, and that null is passed to setDomains. A fourth
    * part throws ArrayIndexOutOfBoundsException, and a null list throws NullPointerException in
    * StringTokenizer.
    */
   private void setDomainMap(PropertyManager pm, HttpManager.QueryString query)
   {
      // Get Domain Map
      String rootDomain   = query.getValue(AuthenticatedTokenHttp.ROOT_DOMAIN_NAME);
      String rootDomainUrl = query.getValue(AuthenticatedTokenHttp.ROOT_DOMAIN_URL_NAME);
      String subDomainMap = query.getValue(AuthenticatedTokenHttp.DOMAIN_MAP_LIST_NAME);
      
      // Extract sub domain information
      StringTokenizer Token = new StringTokenizer(subDomainMap, ":");
      String tempSubDomain[] = new String[3];
      int count = 0;
      while (Token.hasMoreTokens())
      {
         tempSubDomain[count++] = Token.nextToken();
      }
      
      // The boolean from setDomains only chooses which log line is written; a false result does
      // not stop the login.
      if(pm.setDomains(rootDomain, rootDomainUrl, tempSubDomain[0], tempSubDomain[1], tempSubDomain[2]))
      {
         FmgLog.d("FMDRM::" + toString(), "Set Domain map: root:" + rootDomain + " url:"+ rootDomainUrl 
               + " Subdomains:" + tempSubDomain[0] + ", " + tempSubDomain[1] + ", "+ tempSubDomain[2]);
      }
      else
      {  
         FmgLog.d("FMDRM::" + toString(), "Set Domain map: FAIL");
      }
   }
   
}

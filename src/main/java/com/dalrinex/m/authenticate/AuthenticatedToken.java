/*
 * Holds a user id and auth token pair, either as plain instances or as a lazily created
 * process-wide singleton whose fields stay mutable through the setters.
 */
package com.dalrinex.m.authenticate;

public class AuthenticatedToken
{
   
   private String mUserId = null;
   private String mToken = null;
   
   private static AuthenticatedToken _authToken = null;
   
   public AuthenticatedToken() {}

   public AuthenticatedToken(String userId, String token)
   {
      // new String copies each argument; a null userId or token throws NullPointerException here.
      mUserId = new String(userId);
      mToken = new String(token);
   }
   
   
   public static synchronized AuthenticatedToken getInstance()
   {
      if(_authToken == null)
         _authToken = new AuthenticatedToken();
      
      return _authToken;
   }
   
   /**
    * The arguments only matter on the first call; once an instance exists, later calls return it
    * unchanged and ignore userId and token.
    */
   public static synchronized AuthenticatedToken getInstance(String userId, String token)
   {
      if(_authToken == null)
         _authToken = new AuthenticatedToken(userId, token);
      
      return _authToken;
   }
   
   public void setUserId(String userid)
   {
      this.mUserId = userid;
   }
   
   public void setAuthToken(String token)
   {
      this.mToken = token;
   }
   
   public String getUserId()
   {
      return mUserId;
   }
   
   public String getAuthToken()
   {
      return mToken;
   }
}

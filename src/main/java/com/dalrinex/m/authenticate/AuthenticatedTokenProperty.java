/*
 * Persists login state in SharedPreferences: the domain, user id and auth info strings, plus the
 * latest login time and a login duration as longs. Each setter opens an editor and commits
 * synchronously, so the values are stored when it returns. getInstance keeps one shared instance,
 * built around the first SharedPreferences passed in.
 */
package com.dalrinex.m.authenticate;

import android.content.SharedPreferences;

import java.util.Date;

public class AuthenticatedTokenProperty
{
   private static AuthenticatedTokenProperty _instance = null;
   private SharedPreferences mPref;
   
   private final String DOMAIN  = "domain";
   private final String ID  = "userId";
   private final String AUTH_INFO = "authInfo";
   
   private final String LATEST_LOGIN_TIME = "latest_login_time";
   private final String LOGIN_DURATION = "login_duration";
   
   public static final String FILE_NAME = "dalrinexLoginPref";
   
   
   public AuthenticatedTokenProperty(SharedPreferences pref)
   {
      this.mPref = pref;
      SharedPreferences.Editor edit = mPref.edit();
      // Constructing an instance overwrites LATEST_LOGIN_TIME with 600000, replacing any stored
      // login time, so getLatestLoginTime returns that value until setCurrentTime or setLogin
      // runs.
      edit.putLong(LATEST_LOGIN_TIME, 600000L);
      edit.commit();
   }
   
   
   /**
    * Later calls ignore pref and return the instance built on the first call.
    */
   public static synchronized AuthenticatedTokenProperty getInstance(SharedPreferences pref)
   {
      if(_instance == null)
         _instance = new AuthenticatedTokenProperty(pref);
      
      return _instance;
   }
   
   
   public String getDomain(){ return mPref.getString(DOMAIN, null); }
   public String getId(){ return mPref.getString(ID, null); }
   public String getAuthInfo(){ return mPref.getString(AUTH_INFO, null); }
   /**
    * These return 0 when the key was never written.
    */
   public Long   getLatestLoginTime(){ return mPref.getLong(LATEST_LOGIN_TIME, 0); }
   public Long   getLoginTimeDuration(){ return mPref.getLong(LOGIN_DURATION, 0); }
   
   public void   setCurrentTime(){ 
      SharedPreferences.Editor edit = mPref.edit();
      edit.putLong(LATEST_LOGIN_TIME, new Date().getTime());
      edit.commit();
   }
   
   public void   setLoginDuration(Long duration){ 
      SharedPreferences.Editor edit = mPref.edit();
      edit.putLong(LOGIN_DURATION, duration);
      edit.commit();
   }
   
   public void setLogin(String domain, String userId, String authToken)
   {
      SharedPreferences.Editor edit = mPref.edit();
      edit.putString(DOMAIN, domain);
      edit.putString(ID, userId);
      edit.putString(AUTH_INFO, authToken);
      // setLogin also stamps the current wall-clock time in milliseconds, as setCurrentTime does.
      edit.putLong(LATEST_LOGIN_TIME, new Date().getTime());
      edit.commit();
   }
   
   
   public void clean()
   {
      SharedPreferences.Editor edit = mPref.edit();
      // clear removes every key in these preferences, including the login time and the duration.
      edit.clear();
      edit.commit();
   }

}

/*
 * Stores and reads DRM settings in Android SharedPreferences: a domain map linking sub domains to
 * a root domain and its URL, sub paths for the bootstrap and license services, storage
 * directories, and the time of the latest check. The preferences, the editor and the cached
 * current root domain and root URL are static, so every instance shares them. getRootUrl calls
 * getRootDomain(String), which can update the cached root domain, and the bootstrap and license
 * URLs are built on top of getRootUrl. setDomains writes the map that those lookups read.
 */
package com.dalrinex.m.properties;

import android.content.SharedPreferences;

import com.dalrinex.m.util.FmgLog;

import java.io.File;
import java.util.Date;

public class PropertyManager {
	
	public final static String FILE_NAME = "dalrinexMobileDRMPref";

	private static PropertyManager _instance;
	private static SharedPreferences mPref;
	private static SharedPreferences.Editor mEditor;
	
	private static String mCurrentRootDomain = null;
	private static String mCurrentRootUrl = null;
	
	/* Key list*/
	private static final String APP_PACKAGE = "app.package";
	private static final String IS_DOMAIN_MAP = "isDomainMap";
	private static final String LATEST_CHECK_TIME = "latest.checktime";
	private static final String ROOT_DOMAIN = "domain.root";
	private static final String DOMAIN = "domain";
	private static final String BOOTSTRAP_SUB_URL = "bootstrap.sub.url";
	private static final String LICENSE_SUB_URL = "license.sub.url";
	private static final String LICENSE_STORAGE = "license.storage";
	private static final String KEY_STORAGE = "key.storage";
	private static final String STORAGE = "storage";
	
	/**
	 * Replaces the shared preferences and editor and clears both cached values, so creating any
	 * new instance also resets the state seen through the singleton.
	 */
	public PropertyManager(SharedPreferences pref){
		mPref = pref;
		
		mEditor = mPref.edit();
		
		mCurrentRootDomain = null;
		mCurrentRootUrl = null;
	}

	/**
	 * Only the first call's prefs are used; later arguments are ignored once the instance exists.
	 */
	public synchronized static PropertyManager getInstance(SharedPreferences prefs)
	{
		if (_instance == null)
			_instance = new PropertyManager(prefs);
		return _instance;
	}
	
	/**
	 * With a domain map this returns only the cached root, which stays null until setDomains or
	 * getRootDomain(String) sets it.
	 */
	public String getRootDomain(){
		String domain = null;
		
		if (!isDomainMap())
			domain = mPref.getString(ROOT_DOMAIN, null);
		else
			domain = mCurrentRootDomain;
			
		return domain;			
	}
	
	/**
	 * Example: after setDomains("a.com", u, "b.com", null, null), calling this with "b.com" and no
	 * cached root finds no "domain.b.com" entry, reads "domain.b.com.root" = "a.com" and caches
	 * it. Calling it with "a.com" finds the category "root" and caches "a.com". A category other
	 * than "root" returns null and leaves the cache alone.
	 */
	public String getRootDomain(String srcDomain){

		String domain = null;
		
		if(!isDomainMap())
			domain = mPref.getString(ROOT_DOMAIN, null);
		else{
			String category = mPref.getString(DOMAIN + "." + srcDomain, null);
			if(category != null){
				/* 
				 * If the srcDomain is same as root domain,
				 * the value of mCurrentRootDomain will be set as srcDomain 
				 */
				FmgLog.d("FMDRM::"+this.toString(), srcDomain + " is root.");
				
				if(category.equalsIgnoreCase("root")){
					mCurrentRootDomain = srcDomain;
					FmgLog.d("FMDRM::"+this.toString(), "Current root domain is " + mCurrentRootDomain);
					domain = mCurrentRootDomain;
				}
				
			}else{
				// Once a root is cached, it wins over the stored entry for any unmapped domain.
				// The literal text "null" also counts as unset.
				if(mCurrentRootDomain == null || mCurrentRootDomain.equalsIgnoreCase("null")){
					/* look up the root domain stored for this sub domain */
					domain = mPref.getString(DOMAIN + "." + srcDomain + ".root", null);
					mCurrentRootDomain = domain;
				}
				FmgLog.d("FMDRM::"+this.toString(), "Current root domain is " + mCurrentRootDomain);
				domain = mCurrentRootDomain;
			}
		}
		
		return domain;
	}
	
	/**
	 * When a root is found, the cached URL is overwritten even if no URL is stored for it. When no
	 * root is found, the URL from setRootUrl, setDomains or an earlier call is returned instead.
	 */
	public String getRootUrl(String srcDomain){

		String url = null;
		String rootDomain = getRootDomain(srcDomain);

		if(rootDomain != null){
			mCurrentRootUrl = mPref.getString(DOMAIN + "." + rootDomain + ".url", null);
			FmgLog.d("FMDRM::"+this.toString(), "Current root URL is " + mCurrentRootUrl);
			url = mCurrentRootUrl;

		}else{
			if(mCurrentRootUrl != null){
				/* fall back to the last known root URL */
				url = mCurrentRootUrl;
			}
		}


		return url;
	}

	public String getBootstrapUrl(String srcDomain){
		String rootUrl = getRootUrl(srcDomain);
		String subUrl = mPref.getString(BOOTSTRAP_SUB_URL, null);

		String bootstrapUrl = null;
		
		if(rootUrl != null && subUrl != null)
			bootstrapUrl = rootUrl + "/" + subUrl;

		return bootstrapUrl;
	}

	public String getLicenseUrl(String srcDomain){
		String rootUrl = getRootUrl(srcDomain);
		String subUrl = mPref.getString(LICENSE_SUB_URL, null);
		
		String licenseUrl = null;
		
		if(rootUrl != null && subUrl != null)
			licenseUrl = rootUrl + "/" + subUrl;

		return licenseUrl;
	}

	/**
	 * Defaults to "./" and adds a separator when needed. For example, storage "/sdcard" and
	 * directory "lic" give "/sdcard/lic". Unlike getLicenseStorageAbsolutePath, it never falls
	 * back to the app data directory.
	 */
	public String getLicenseStoragePath(){
		String storage = mPref.getString(STORAGE, null);
		String dirName = mPref.getString(LICENSE_STORAGE, null);

		if(storage == null)
			storage = new String("."+File.separator);

		if(!storage.endsWith(File.separator))
			storage += File.separator;
		
		if(dirName != null)
			storage += dirName;

		return storage;				
	}

	public void setRootUrl(String srcUrl){
		mCurrentRootUrl = srcUrl;
	}
	
	/**
	 * Stores the current epoch milliseconds. Because the editor is shared, any other pending edits
	 * are committed as well.
	 */
	public boolean setChecktime(){
		Date curDate = new Date();
		Long lCurrTime = curDate.getTime();
		mEditor.putLong(LATEST_CHECK_TIME, lCurrTime);
		return mEditor.commit();
	}
	
	public Date getChecktime(){
		
		// The default of 0 means that, if no check was ever stored, the result is the epoch start.
		Long lLastCheckTime = mPref.getLong(LATEST_CHECK_TIME, 0);
		Date dateRet = new Date(lLastCheckTime);
		return dateRet;
	}

	/**
	 * Marks the root with the value "root", stores its URL and updates both caches. Each non-null
	 * sub domain gets a ".root" entry that points at root. The return value is the result of
	 * commit.
	 */
	public boolean setDomains(String root, String rootUrl, 
			String sub1, String sub2, String sub3){

		mEditor.putBoolean(IS_DOMAIN_MAP, true);
		            
		if(root != null){
			mEditor.putString(DOMAIN + "." + root, "root");
			mCurrentRootDomain = root;
			
			mEditor.putString(DOMAIN + "." + root + ".url", rootUrl);
			mCurrentRootUrl = rootUrl;
			
		}
		if(sub1 != null)
			mEditor.putString(DOMAIN + "." + sub1 + ".root", root);
		if(sub2 != null)
			mEditor.putString(DOMAIN + "." + sub2 + ".root", root);
		if(sub3 != null)
			mEditor.putString(DOMAIN + "." + sub3 + ".root", root);

		return mEditor.commit();
	}
	
	private boolean isDomainMap(){
		return mPref.getBoolean(IS_DOMAIN_MAP, false);
	}
	
	
	public String getAppPackageName(){
		return mPref.getString(APP_PACKAGE, null);
	}
	
	public String getStorage()
	{
		return mPref.getString(STORAGE, null);
	}
	
	public String getAppDataAbsolutePath(){
		String pkgName = getAppPackageName();

		// Example: package "com.x" gives "/data/data/com.x".
		String fullPath = pkgName == null? null : ( "/data/data/" + pkgName );

		return fullPath;
	}

	public String getKeyStorageDirName(){
		return mPref.getString(KEY_STORAGE, null);
	}
	
	public String getKeyStorageAbsolutePath(){

		final String appToData = getAppDataAbsolutePath();
		final String keyStorage = getKeyStorageDirName();

		// Example: "/data/data/com.x" with the directory "keys" gives "/data/data/com.x/keys". A
		// missing directory name leaves only the trailing separator.
		String fullPath = appToData == null? null : (
					appToData + (appToData.endsWith(File.separator) ? "" : File.separator)+
					(keyStorage == null? "" : keyStorage)
				);

		return fullPath;
	}

	public String getLicenseStorageDirName(){
		return mPref.getString(LICENSE_STORAGE, null);
	}
	
	public String getLicenseStorageAbsolutePath(){

		String storage = getStorage();
		// The storage setting, when present, replaces the app data path. Example: no storage,
		// package "com.x" and directory "lic" give "/data/data/com.x/lic".
		final String dataToLicStorage = storage == null ? getAppDataAbsolutePath() : storage;
		final String licStorageDirName = getLicenseStorageDirName();
		
		String fullPath = dataToLicStorage == null ? null : (
					dataToLicStorage + ( dataToLicStorage.endsWith(File.separator) ? "" : File.separator) +
					(licStorageDirName == null ? "" : licStorageDirName)
				);

		return fullPath;
	}
}

/*
 * Opens decrypting streams and random-access files for DRM-format files, reusing the DCF license
 * flow. A LicenseManager is built from the DRMFile or its DRMHeader, a License is fetched over
 * HTTP or locally, and key-store keys are loaded. Unlike DCFManager, it builds DCFInputStream and
 * DCFRandomAccessFile itself from the license's encoded data and TBS license bytes.
 * NoDomainMapException is passed on to the caller.
 */
package com.dalrinex.m.drm;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.content.ContentManager;
import com.dalrinex.m.dcf.FileInitializeException;
import com.dalrinex.m.dcf.FileNotExistsException;
import com.dalrinex.m.dcf.NotDRMFileException;
import com.dalrinex.m.device.Device;
import com.dalrinex.m.http.HttpRequestFailException;
import com.dalrinex.m.http.HttpResponseFailException;
import com.dalrinex.m.http.NullQueryValueException;
import com.dalrinex.m.io.DCFFileInitializeException;
import com.dalrinex.m.io.DCFInputStream;
import com.dalrinex.m.io.DCFRandomAccessFile;
import com.dalrinex.m.keystore.KeyStoreManager;
import com.dalrinex.m.license.ExpiredLicenseException;
import com.dalrinex.m.license.InvalidLicenseException;
import com.dalrinex.m.license.License;
import com.dalrinex.m.license.LicenseManager;
import com.dalrinex.m.license.LicenseXmlException;
import com.dalrinex.m.license.NotStartedLicenseException;
import com.dalrinex.m.properties.NoDomainMapException;
import com.dalrinex.m.properties.PropertyManager;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class DRMManager extends ContentManager{
	
	public DRMManager(PropertyManager prop, AuthenticatedToken auth, Device dev, String extData) {
		super(prop, auth, dev, extData);
	}
	
	/**
	 * The LicenseManager is built from the DRMFile itself. The usingHttp flag picks doProcess when
	 * true and getLicense when false.
	 */
	public DCFInputStream getDCFInputStream(DRMFile drmFile, boolean usingHttp) 
			throws DRMFileInitializeException, NoSuchAlgorithmException, HttpRequestFailException, 
				HttpResponseFailException, LicenseXmlException, InvalidLicenseException, 
				ExpiredLicenseException, DCFFileInitializeException, IOException, 
				FileInitializeException, FileNotExistsException, NotDRMFileException,
				NullQueryValueException, NotStartedLicenseException, NoDomainMapException
	{
		LicenseManager licManager = new LicenseManager(drmFile, mProp, mAuthToken, mDeviceInfo, mExtData);
		
		License lic;
		
		if(usingHttp)
			lic = licManager.doProcess();
		else 
			lic = licManager.getLicense();

		KeyStoreManager keyMgr = new KeyStoreManager(mProp);
		// The arguments, in order, are the DRM file, the license's encoded form, and the TBS
		// license text as default-charset bytes. Then come the key store's default private key and
		// license certificate, the user id, the device secret bytes, and null for the last
		// parameter.
		DCFInputStream eis = new DCFInputStream( drmFile,
	                		lic.getEncodedData(),
	                        lic.getTbsLicense().getBytes(),
	                        keyMgr.loadPrivateKey(),
	                        keyMgr.loadLicenseCertificate(),
	                        mAuthToken.getUserId(),
	                        mDeviceInfo.getDeviceSecret().getBytes(),
	                        null);
		return eis;
	}
	
	public DCFRandomAccessFile getDCFRandomAccessFile(DRMFile drmFile, boolean usingHttp)
		throws DRMFileInitializeException, NoSuchAlgorithmException, HttpRequestFailException, 
			HttpResponseFailException, LicenseXmlException, InvalidLicenseException, 
			ExpiredLicenseException, DCFFileInitializeException, IOException, NullQueryValueException,
			NotStartedLicenseException, NoDomainMapException, NotDRMFileException
	{
		// Parsing happens here, before any license work. The DRMHeader constructor throws
		// IOException, NotDRMFileException or DRMFileInitializeException depending on the native
		// error code, so a non-DRM file fails before doProcess is ever called.
		DRMHeader drmHeader = drmFile.getDRMHeader();
	
		// The license is resolved from the parsed header here, whereas getDCFInputStream builds it
		// from the DRMFile.
		LicenseManager licManager = new LicenseManager(drmHeader, mProp, mAuthToken, mDeviceInfo, mExtData);
		
		License lic;
		
		if(usingHttp)
			lic = licManager.doProcess();
		else 
			lic = licManager.getLicense();
		
		KeyStoreManager keyMgr = new KeyStoreManager(mProp);
		
        // Uses the same key material and argument order as the stream variant; only the returned
        // type differs.
        DCFRandomAccessFile dfile = new DCFRandomAccessFile(drmFile,
                		lic.getEncodedData(),
                        lic.getTbsLicense().getBytes(),
                        keyMgr.loadPrivateKey(),
                        keyMgr.loadLicenseCertificate(),
                        mAuthToken.getUserId(),
                        mDeviceInfo.getDeviceSecret().getBytes(),
                        null);
                        
        return dfile;
	}

}

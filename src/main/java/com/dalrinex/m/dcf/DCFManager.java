/*
 * Turns a DCF file, or a parsed DCF header plus an input stream, into a decrypting DCFInputStream
 * or DCFRandomAccessFile. Each method follows the same path. It builds a LicenseManager from the
 * file or header and the inherited property, token, device and extra-data fields, gets a License
 * over HTTP or locally, and opens a KeyStoreManager on the same properties. It then hands the
 * license a private key, the license certificate, the user id and the device secret bytes. The
 * License object builds and returns the stream.
 */
package com.dalrinex.m.dcf;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.content.ContentManager;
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
import net.iharder.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

public class DCFManager extends ContentManager {
	
	/**
	 * Passes all four values to ContentManager; the methods below read them back as mProp,
	 * mAuthToken, mDeviceInfo and mExtData.
	 */
	public DCFManager(PropertyManager prop, AuthenticatedToken auth, Device dev, String extData) {
		super(prop, auth, dev, extData);
	}
	
	/**
	 * Opens a sequential decrypting stream over the whole DCF file named by dcfFile. The License
	 * returned by the branch below is the only source of the stream.
	 */
	public DCFInputStream getDCFInputStream(DCFFile dcfFile, boolean usingHttp) 
			throws NoSuchAlgorithmException, FileInitializeException, FileNotExistsException, 
			NotDRMFileException, LicenseXmlException, DCFFileInitializeException, IOException,
			InvalidLicenseException, ExpiredLicenseException, HttpRequestFailException, 
			HttpResponseFailException, NullQueryValueException, NotStartedLicenseException
	{
		LicenseManager licManager = null;
		try {
			licManager = new LicenseManager(dcfFile, mProp, mAuthToken, mDeviceInfo, mExtData);
		} catch (NoDomainMapException e) {
			e.printStackTrace();
		}
		
		License lic;
		
		// When usingHttp is true the license comes from doProcess, otherwise from getLicense.
		if(usingHttp)
			lic = licManager.doProcess();
		else 
			lic = licManager.getLicense();
		
		KeyStoreManager keyMgr = new KeyStoreManager(mProp);
		// Uses the key store's default private key and license certificate, with no key id. The
		// device secret is the raw TelephonyManager device id kept by Device, encoded with the
		// platform default charset.
		DCFInputStream eis = lic.getDCFInputStream(dcfFile.getAbsoluteFileName(),
				keyMgr.loadPrivateKey(),
				keyMgr.loadLicenseCertificate(),
				mAuthToken.getUserId(),
				mDeviceInfo.getDeviceSecret().getBytes());
		return eis;
	}
	
	/**
	 * Same flow as the file variant, but the LicenseManager and License work from an already
	 * parsed header and a caller-supplied stream, so no file path is involved.
	 */
	public DCFInputStream getDCFInputStream(DCFHeader dcfHeader, InputStream is, boolean usingHttp)
			throws NoSuchAlgorithmException, DCFFileInitializeException, LicenseXmlException, IOException, 
			InvalidLicenseException, ExpiredLicenseException, HttpRequestFailException, 
			HttpResponseFailException, NullQueryValueException, NotStartedLicenseException 
	{
		LicenseManager licManager = null;
		try {
			licManager = new LicenseManager(dcfHeader, mProp, mAuthToken, mDeviceInfo, mExtData);
		} catch (NoDomainMapException e) {
			e.printStackTrace();
		}
		
		License lic;
		
		if(usingHttp)
			lic = licManager.doProcess();
		else 
			lic = licManager.getLicense();
		
		KeyStoreManager keyMgr = new KeyStoreManager(mProp);
		DCFInputStream eis = lic.getDCFInputStream(dcfHeader, is,
				keyMgr.loadPrivateKey(),
				keyMgr.loadLicenseCertificate(),
				mAuthToken.getUserId(),
				mDeviceInfo.getDeviceSecret().getBytes());

		return eis;
	}
	
	/**
	 * The header is read from dcfFile first, and the LicenseManager is built from that header
	 * rather than from the file.
	 */
	public DCFRandomAccessFile getDCFRandomAccessFile(DCFFile dcfFile, boolean usingHttp)
			throws FileInitializeException, FileNotExistsException, IOException, NotDRMFileException, 
				NoSuchAlgorithmException, HttpRequestFailException, HttpResponseFailException, 
				LicenseXmlException, InvalidLicenseException, ExpiredLicenseException, 
				DCFFileInitializeException, NullQueryValueException, NotStartedLicenseException
	{
		DCFHeader dcfHeader = dcfFile.getDCFHeader();
		
		LicenseManager licManager = null;
		try {
			licManager = new LicenseManager(dcfHeader, mProp, mAuthToken, mDeviceInfo, mExtData);
		} catch (NoDomainMapException e) {
			e.printStackTrace();
		}
		
		License lic;
		
		if(usingHttp)
			lic = licManager.doProcess();
		else 
			lic = licManager.getLicense();
	                		
        // Unlike the stream methods, keys are chosen by id, and both ids are carried in the
        // license as Base64 text. The crypto subject key id selects the private key, and the
        // signature subject key id selects the certificate.
        String b64MySubjectKeyId = lic.getCryptoSubjectKeyId();
        byte[] mySubjectKeyId = Base64.decode(b64MySubjectKeyId);
        
        String b64licSubjectKeyId = lic.getSignatureSubjectKeyId();
        byte[] licSubjectKeyId = Base64.decode(b64licSubjectKeyId);
        
        KeyStoreManager keyMgr = new KeyStoreManager(mProp);
        DCFRandomAccessFile dfile = lic.getDCFRandomAccessFile(dcfFile,
        		keyMgr.loadPrivateKey(mySubjectKeyId),
        		keyMgr.loadLicenseCertificate(licSubjectKeyId),
        		mAuthToken.getUserId(),
        		mDeviceInfo.getDeviceSecret().getBytes());
        		
        return dfile;
	}
	
	public static void main(String[] args)
	{
	}
		
}

/*
 * Keeps the properties, token, device and extra data given at construction, and opens content
 * files by wrapping each one in a DCFInputStream.
 */
package com.dalrinex.m.content;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.device.Device;
import com.dalrinex.m.io.DCFFileInitializeException;
import com.dalrinex.m.io.DCFInputStream;
import com.dalrinex.m.properties.PropertyManager;

import java.io.File;

public class ContentManager {

	protected PropertyManager mProp = null;
	protected AuthenticatedToken mAuthToken = null;
	protected Device mDeviceInfo = null;
	protected String mExtData = null;
	
	public ContentManager(PropertyManager prop, AuthenticatedToken auth, Device dev, String extData) {
		mProp = prop;
		mAuthToken = auth;
		mDeviceInfo = dev;
		mExtData = extData;
		
	}
	
	/**
	 * Each call builds a new DCFInputStream over the file, and any DCFFileInitializeException
	 * passes straight to the caller. The stored fields are not used here.
	 */
	public DCFInputStream getDCFInputStream(File file) throws DCFFileInitializeException {
		DCFInputStream eis = new DCFInputStream(file);
		return eis;
	}
	
}

/*
 * Gathers the constants of three feature interfaces into one type and adds two fixed boolean
 * flags.
 */
package com.cysanix.smarttouch.sem.tools;

import com.cysanix.smarttouch.sem.SEMConstants;
import com.cysanix.smarttouch.sem.tools.network.NetworkFeatures;

public interface LibraryFeatures extends SEMConstants, NetworkFeatures, AppletFeatures {

	public static final boolean IS_REAL_SERVER = true;
	public static final boolean IS_RELEASE = true;
	
}

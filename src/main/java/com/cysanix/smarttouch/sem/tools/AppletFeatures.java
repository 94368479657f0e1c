package com.cysanix.smarttouch.sem.tools;

/**
 * AIDs of the applets the SEM components address.
 */
public interface AppletFeatures {
	/** Mobile Touch (SmartPay) applet: memberships, coupons and tickets */
	public static final byte[] AID_MOBILETOUCH_SMARTPAY = { (byte) 0xD4, (byte) 0x10, (byte) 0x65, (byte) 0x09, (byte) 0x90, (byte) 0x00, (byte) 0x10 };
}

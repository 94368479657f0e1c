/*
 * Holds the string result codes that AppIron calls return and the parameter keys and defaults for
 * its auth service. The codes are compared with String.equals, so "90000" and "9000" are different
 * values, and the auth and double-check SUCCESS codes share "0000". The nested classes are not
 * static, but they hold only constants, so they are read without creating any instance.
 */
package com.ixvivia.appiron.android.common;

public class AppIronConst {

	public class AuthCheckReturnCode {
		public static final String SUCCESS = "0000";
		public static final String REPLACE_AUTH_VALUE = "90000";
		public static final String DETECT_FAKED_APP = "9001";
		public static final String DETECT_ROOT_DEVICE = "9002";
		public static final String DETECT_FAKED_LIB = "9003";
	}

	public class DoubleCheckRetrunCode {
		public static final String SUCCESS = "0000";
		public static final String NOTFOUNDSESSION = "7001";
		public static final String SESSIONTIMEOVER = "7002";
		public static final String MISSMATCHTOKEN = "7003";
	}

	public class RegistryDeviceReturnCode {
		public static final String EXPIRED_AUTHKEY = "90001";
		public static final String DEVICE_ALREADY_EXIST = "90002";
		public static final String NOTFOUND_AUTHKEY = "90003";
	}

	public class AuthService {
		public static final String PARAM_URL = "appiron.authapp.url";
		public static final String PARAM_CALLBACK_HANDLER = "appiron.authapp.callbackhandler";
		public static final String PARAM_TIMEOUT = "appiron.authapp.timeout";
		public static final String PARAM_INTERVAL = "appiron.authapp.interval";
		public static final int DEFAULT_TIMEOUT = 1800;
		public static final int DEFAULT_INTERVAL = 60;
	}

}

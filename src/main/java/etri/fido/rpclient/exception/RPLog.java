package etri.fido.rpclient.exception;

import com.vp.fido.util.Logger;

import etri.fido.rpclient.PropertiesManager;

public class RPLog {
	public static void i(Class<?> caller, String msg) {
		if (PropertiesManager.getLogalble()) {
			Logger.i(caller.getSimpleName(), msg);
		}
	}

	public static void p(Class<?> caller, String msg) {
		if (PropertiesManager.getLogalble()) {
			Logger.d(caller.getSimpleName(), msg);
		}
	}
}

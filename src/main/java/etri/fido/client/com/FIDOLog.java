package etri.fido.client.com;

import com.vp.fido.util.Logger;

public class FIDOLog {
	public static void p(Class<?> caller, String msg) {
		Logger.v(caller.getSimpleName(), msg);
	}

	public static void d(Class<?> caller, String msg) {
		Logger.d(caller.getSimpleName(), msg);
	}

	public static void i(Class<?> caller, String msg) {
		Logger.i(caller.getSimpleName(), msg);
	}
}

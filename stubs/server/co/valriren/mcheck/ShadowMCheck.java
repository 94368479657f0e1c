// Stand-in for the native device-check library mcheck (a Robolectric shadow of MCheck's native methods): looks for su binaries under the mcheck.root setting.
package co.valriren.mcheck;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MCheck.class)
public class ShadowMCheck {

	private static final String[] SU_PATHS = { "system/bin/su", "system/xbin/su", "sbin/su", "system/app/Superuser.apk" };

	@Implementation
	protected String mcheck(String brand) {
		File root = new File(System.getProperty("mcheck.root", "/"));
		StringBuilder sb = new StringBuilder();
		for (String path : SU_PATHS) {
			if (new File(root, path).exists()) {
				if (sb.length() > 0) {
					sb.append('|');
				}
				sb.append("401|/").append(path);
			}
		}
		return sb.length() == 0 ? "200" : sb.toString();
	}

	@Implementation
	protected String mcheckdebug() {
		return System.getProperty("mcheck.root", "/");
	}

	@Implementation
	protected String modelname() {
		return "";
	}
}

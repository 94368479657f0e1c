package etri.fido.auth.common.asm.authinfo;

import android.content.Context;

/**
 * 2216#0005 인증장치 설치 (RSASSA-PSS SHA-256, raw)
 */
public class ASM_RSASSA_RAW {
	public static boolean installAuthenticatorInfo(Context context) {
		return AuthenticatorInstaller.install(context, "2216#0005", (short) 0x03, (short) 0x102, "RSASSA-PSS SHA-256, raw");
	}
}

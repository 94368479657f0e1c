package etri.fido.auth.common.asm.authinfo;

import android.content.Context;

/**
 * 2216#0007 인증장치 설치 (secp256r1 ECDSA SHA-256, raw (2))
 */
public class ASM_SECP256R1_RAW2 {
	public static boolean installAuthenticatorInfo(Context context) {
		return AuthenticatorInstaller.install(context, "2216#0007", (short) 0x01, (short) 0x100, "secp256r1 ECDSA SHA-256, raw (2)");
	}
}

package etri.fido.auth.common.asm.authinfo;

import android.content.Context;

/**
 * 2216#0006 인증장치 설치 (secp256r1 ECDSA SHA-256, DER (2))
 */
public class ASM_SECP256R1_DER2 {
	public static boolean installAuthenticatorInfo(Context context) {
		return AuthenticatorInstaller.install(context, "2216#0006", (short) 0x02, (short) 0x101, "secp256r1 ECDSA SHA-256, DER (2)");
	}
}

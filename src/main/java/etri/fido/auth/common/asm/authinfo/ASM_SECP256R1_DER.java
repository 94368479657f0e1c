package etri.fido.auth.common.asm.authinfo;

import android.content.Context;

/**
 * 2216#0002 인증장치 설치 (secp256r1 ECDSA SHA-256, DER)
 */
public class ASM_SECP256R1_DER {
	public static boolean installAuthenticatorInfo(Context context) {
		return AuthenticatorInstaller.install(context, "2216#0002", (short) 0x02, (short) 0x101, "secp256r1 ECDSA SHA-256, DER");
	}
}

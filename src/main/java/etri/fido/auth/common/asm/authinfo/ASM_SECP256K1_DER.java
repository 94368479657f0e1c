package etri.fido.auth.common.asm.authinfo;

import android.content.Context;

/**
 * 2216#0003 인증장치 설치 (secp256k1 ECDSA SHA-256, DER)
 */
public class ASM_SECP256K1_DER {
	public static boolean installAuthenticatorInfo(Context context) {
		return AuthenticatorInstaller.install(context, "2216#0003", (short) 0x06, (short) 0x101, "secp256k1 ECDSA SHA-256, DER");
	}
}

package etri.fido.auth.common.asm.authinfo;

import android.content.Context;

/**
 * 2216#0004 인증장치 설치 (secp256k1 ECDSA SHA-256, raw)
 */
public class ASM_SECP256K1_RAW {
	public static boolean installAuthenticatorInfo(Context context) {
		return AuthenticatorInstaller.install(context, "2216#0004", (short) 0x05, (short) 0x100, "secp256k1 ECDSA SHA-256, raw");
	}
}

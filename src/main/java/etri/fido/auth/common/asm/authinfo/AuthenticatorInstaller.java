package etri.fido.auth.common.asm.authinfo;

import android.content.Context;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.asm.db.ASMAuthenticator;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.crypto.AndroidKeyStore;
import etri.fido.auth.common.auth.crypto.CryptoHelper;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.uaf.metadata.MetadataStatement;

/**
 * 소프트웨어 지문 인증장치 하나를 인증장치 DB(auth_sw.db)와 ASM DB(asm.db)에 설치한다.
 * 인증장치마다 wrap key를 새로 만들고, Android KeyStore가 있으면 AAID 별칭의 RSA 키로 암호화해 둔다.
 * attestation은 surrogate(0x3E08)만 지원한다.
 */
class AuthenticatorInstaller {
	private static final String TAG = AuthenticatorInstaller.class.getSimpleName();

	private static final short ATTESTATION_BASIC_SURROGATE = 0x3E08;
	private static final int USER_VERIFY_FINGERPRINT = 0x02;
	private static final short KEY_PROTECTION_SOFTWARE = 0x01;
	private static final short KEY_PROTECTION_HARDWARE = 0x02;
	private static final short MATCHER_PROTECTION_SOFTWARE = 0x01;
	private static final int ATTACHMENT_HINT_INTERNAL = 0x01;
	private static final short TRANSACTION_CONFIRMATION_DISPLAY_ANY = 0x01;
	private static final byte MAX_KEY_HANDLES = 32;

	/**
	 * @return 이미 설치되어 있거나 설치에 성공하면 true
	 */
	static boolean install(Context context, String aaid, short authAlg, short pubKeyAlg, String title) {
		ASMDBHelper asmDb = ASMDBHelper.getInstance(context);
		if (asmDb.isAAIDAuthenticatorInstalled(aaid)) {
			return true;
		}
		AuthDBHelper authDb = AuthDBHelper.getInstance(context);
		short index = asmDb.getAuthIndex();
		if (index < 0) {
			return false;
		}
		boolean keyStore = AndroidKeyStore.isAndroidKeyStoreSupported();
		byte[] wrapKey;
		try {
			wrapKey = CryptoHelper.generateWrapKey();
			if (keyStore) {
				AndroidKeyStore.generateAuthKey(aaid);
				wrapKey = AndroidKeyStore.encryptKeyData(aaid, wrapKey);
			}
		} catch (AuthException e) {
			Logger.e(TAG, aaid + " wrap key 생성 실패 : " + e.getMessage());
			return false;
		}
		short keyProtection = keyStore ? KEY_PROTECTION_HARDWARE : KEY_PROTECTION_SOFTWARE;
		MetadataStatement mds = new MetadataStatement(aaid, (short) 1, authAlg, pubKeyAlg,
				new short[] {ATTESTATION_BASIC_SURROGATE}, keyProtection, TRANSACTION_CONFIRMATION_DISPLAY_ANY, "text/plain");

		ASMAuthenticator asmAuthenticator = new ASMAuthenticator();
		asmAuthenticator.setAAID(aaid);
		asmAuthenticator.setAuthenticatorIndex(index);
		asmAuthenticator.setAsmVersions("[{\"major\":1,\"minor\":0}]");
		asmAuthenticator.setUserEnrolled(true);
		asmAuthenticator.setHasSettings(false);
		asmAuthenticator.setAssertionscheme("UAFV1TLV");
		asmAuthenticator.setAuthenticationAlg(authAlg);
		asmAuthenticator.setAttestationTypes("[" + ATTESTATION_BASIC_SURROGATE + "]");
		asmAuthenticator.setUserVerification(USER_VERIFY_FINGERPRINT);
		asmAuthenticator.setKeyProtection(keyProtection);
		asmAuthenticator.setMatcherProtection(MATCHER_PROTECTION_SOFTWARE);
		asmAuthenticator.setAttachmentHint(ATTACHMENT_HINT_INTERNAL);
		asmAuthenticator.setSupportedExtensionIds("[]");
		asmAuthenticator.setTCDisplay(TRANSACTION_CONFIRMATION_DISPLAY_ANY);
		asmAuthenticator.setTCContentType("text/plain");
		asmAuthenticator.setTitle(title);
		asmAuthenticator.setDescription(title);

		authDb.beginTransaction();
		asmDb.beginTransaction();
		try {
			boolean ok = authDb.insertAuthenticatorInfo(mds, null, null, wrapKey, (short) 0, MAX_KEY_HANDLES, (short) USER_VERIFY_FINGERPRINT)
					&& authDb.updateAuthenticatorIndex(aaid.getBytes(), (byte) index)
					&& asmDb.insertASMAuthenticator(asmAuthenticator)
					&& asmDb.updateNextAuthIndex((short) (index + 1));
			if (ok) {
				authDb.setTransactionSuccessful();
				asmDb.setTransactionSuccessful();
			}
			Logger.i(TAG, aaid + " 설치 " + (ok ? "성공" : "실패") + ", authenticatorIndex : " + index);
			return ok;
		} finally {
			authDb.endTransaction();
			asmDb.endTransaction();
		}
	}
}

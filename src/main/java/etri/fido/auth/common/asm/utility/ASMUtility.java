package etri.fido.auth.common.asm.utility;

import android.content.Context;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * KHAccessToken 재료: 호출 앱(CallerID), 사용자(PersonaID)
 */
public class ASMUtility {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** 이 앱의 Android 사용자 */
	public static byte[] getPersonaId(Context context) {
		return String.valueOf(Process.myUserHandle().hashCode()).getBytes(UTF8);
	}

	/** 호출한 앱의 패키지 이름 */
	public static byte[] getCallerID(Context context) {
		return context.getPackageName().getBytes(UTF8);
	}

	/**
	 * SHA-256(AppID | ASMToken | PersonaID | CallerID), 값이 빠졌거나 실패하면 null
	 */
	public static byte[] generateKHAccessToken(byte[] appId, byte[] asmToken, byte[] personaId, byte[] callerId) {
		if (appId == null || asmToken == null || personaId == null || callerId == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(appId);
			out.write(asmToken);
			out.write(personaId);
			out.write(callerId);
			return MessageDigest.getInstance("SHA-256").digest(out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

package etri.fido.auth.auth.api;

import android.content.Context;

import etri.fido.auth.common.auth.db.AuthConfig;
import etri.fido.auth.common.auth.db.AuthDBHelper;

import java.security.MessageDigest;

/**
 * 사용자 검증 토큰 검사
 */
public class Auth_Verify {
	/**
	 * 토큰이 마지막으로 발급된 값과 같고 발급 후 유효시간이 지나지 않았으면 true
	 */
	public static boolean isUVTokenOk(AuthConfig authConfig, byte[] uvToken) {
		if (authConfig == null || uvToken == null || authConfig.getTokenValue() == null) {
			return false;
		}
		if (!MessageDigest.isEqual(authConfig.getTokenValue(), uvToken)) {
			return false;
		}
		long age = System.currentTimeMillis() - authConfig.getTokenCreationTime();
		return age >= 0 && age <= authConfig.getTokenLifeTime();
	}

	/** 요청마다 사용자 검증을 해야 하는지 (설정을 읽지 못하면 true) */
	public boolean isAlwaysUserVerificationNeeded(Context context) {
		AuthConfig authConfig = AuthDBHelper.getInstance(context).getAuthConfig();
		return authConfig == null || authConfig.getUserVerify() == 1;
	}

	public boolean verifyToken(Context context, byte[] uvToken) {
		return isUVTokenOk(AuthDBHelper.getInstance(context).getAuthConfig(), uvToken);
	}
}

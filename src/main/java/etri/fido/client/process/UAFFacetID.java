package etri.fido.client.process;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 이 앱의 FacetID와 요청에 쓸 AppID
 */
public class UAFFacetID {
	/**
	 * "android:apk-key-hash:" + 첫 서명 인증서 SHA-1의 Base64 (패딩 없음), 구할 수 없으면 null
	 */
	public static String getFacetID(Context context) {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X509")
					.generateCertificate(new ByteArrayInputStream(signatures[0].toByteArray()));
			byte[] hash = MessageDigest.getInstance("SHA1").digest(cert.getEncoded());
			return "android:apk-key-hash:" + Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 요청의 AppID, 비어 있으면 이 앱의 FacetID
	 */
	public static String getAppid(Context context, String appID, String origin) {
		if (appID == null || appID.isEmpty()) {
			return getFacetID(context);
		}
		return appID;
	}
}

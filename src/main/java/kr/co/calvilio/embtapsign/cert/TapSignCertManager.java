package kr.co.calvilio.embtapsign.cert;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvetra.ks.CertReq;
import com.selvetra.ks.ISP;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSPem;
import com.selvetra.ks.KSUtil;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;
import org.spongycastle.asn1.x509.Certificate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Vector;

import kr.co.calvilio.embtapsign.utilities.Utilities;

/**
 * 탭사인카드 인증서 저장소.
 * 인증서마다 [앱 파일 폴더]/tapsign/[인증서 일련번호(tsserial)] 폴더에 인증서, 암호화된 개인키, 카드 이미지를 둔다.
 * 카드 정보는 인증서 주체에 있다: CN 소유자, UID 카드 해쉬, OU 순서대로 kvp 카드코드, 카드명, 카드번호 앞자리.
 */
public class TapSignCertManager {
	private static final String CERT_DIR = "tapsign";
	private static final String CARD_IMAGE_FILE = "cardImg.png";
	private static final String PREF_NAME = "tapsign_cert";
	private static final String PREF_FAULT = "pwdFault_";
	private static final String PREF_MAIN_CARD = "mainCard";

	private Context context;
	private File root;

	public TapSignCertManager(Context context) {
		this.context = context;
		root = new File(context.getFilesDir(), CERT_DIR);
	}

	/**
	 * 인증서 요청과 비밀번호로 암호화한 새 개인키를 만든다.
	 */
	public TapSignCertReqInfo makeIssueData(TapsignCertReqData reqData, String dnCardno, String pwd) {
		try {
			ISP.getCertReq(reqData.getCardOwnerName(), reqData.getCardHash(), reqData.getKvpCardCode(), "", reqData.getAssoCardName(), dnCardno);
			String certReq = new String(org.spongycastle.util.encoders.Base64.encode(CertReq.CertRequest));
			String privKey = ISP.encodepriKey(CertReq.Key, pwd);
			return new TapSignCertReqInfo(URLEncoder.encode(certReq, "euc-kr"), privKey, URLEncoder.encode(privKey, "euc-kr"), Utilities.makeSha2(pwd));
		} catch (KSException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 발급받은 인증서(PEM 또는 Base64)와 암호화된 개인키를 저장한다.
	 */
	public boolean saveKSCertificate(String cert, String privKey) {
		if (Utilities.isEmpty(cert) || Utilities.isEmpty(privKey)) {
			return false;
		}
		try {
			return KSCertificateManager.saveCertAndKey_ISP(cert, privKey, root.getPath(), context);
		} catch (IOException e) {
			Utilities.ExceptionTrace(e);
			return false;
		}
	}

	/**
	 * 같은 카드로 이미 저장된 인증서가 있으면 지운다.
	 */
	public void checkDupCard(String cert) {
		String cardHash;
		String serial;
		try {
			KSCertificate ksCertificate = new KSCertificate(KSPem.decode(cert), null);
			cardHash = subjectValue(ksCertificate, BCStyle.UID, 0);
			serial = ksCertificate.getSerialNumberHex();
		} catch (KSException e) {
			Utilities.ExceptionTrace(e);
			return;
		}
		for (KSCertificate stored : getCertificates()) {
			if (cardHash.equals(subjectValue(stored, BCStyle.UID, 0)) && !serial.equals(stored.getSerialNumberHex())) {
				deleteCert(stored.getSerialNumberHex());
			}
		}
	}

	public void downLoadCardImage(String imgUrl, String serial) throws Exception {
		if (Utilities.isEmpty(imgUrl) || !existCert(serial)) {
			return;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(imgUrl).openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("card image " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(new File(new File(root, serial), CARD_IMAGE_FILE));
			try {
				byte[] buff = new byte[8192];
				int read;
				while ((read = in.read(buff)) != -1) {
					out.write(buff, 0, read);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	public boolean existCert(String serial) {
		return getKSCertificate(serial) != null;
	}

	public KSCertificate getKSCertificate(String serial) {
		if (Utilities.isEmpty(serial)) {
			return null;
		}
		File dir = new File(root, serial);
		if (!new File(KSUtil.makeCertFilePath(dir.getPath())).isFile()) {
			return null;
		}
		try {
			return new KSCertificate(KSUtil.readFile(KSUtil.makeCertFilePath(dir.getPath())), dir.getPath());
		} catch (IOException | KSException e) {
			Utilities.ExceptionTrace(e);
			return null;
		}
	}

	/**
	 * 비밀번호로 개인키를 열 수 있는지 확인한다. 틀리면 오류 횟수를 늘리고, 맞으면 0으로 돌린다.
	 */
	public boolean checkPassword(String serial, String pwd) {
		KSCertificate cert = getKSCertificate(serial);
		if (cert == null) {
			return false;
		}
		boolean result = false;
		if (pwd != null) {
			try {
				result = ISP.checkpwd(new String(cert.getKeyByteArray()), pwd);
			} catch (IOException e) {
				Utilities.ExceptionTrace(e);
			}
		}
		SharedPreferences.Editor editor = prefs().edit();
		if (result) {
			editor.remove(PREF_FAULT + serial);
		} else {
			editor.putInt(PREF_FAULT + serial, getPwdFaultCount(serial) + 1);
		}
		editor.commit();
		return result;
	}

	public int getPwdFaultCount(String serial) {
		return prefs().getInt(PREF_FAULT + serial, 0);
	}

	public boolean deleteCert(String serial) {
		KSCertificate cert = getKSCertificate(serial);
		if (cert == null) {
			return false;
		}
		SharedPreferences.Editor editor = prefs().edit().remove(PREF_FAULT + serial);
		if (serial.equals(getMainCardVCSerial())) {
			editor.remove(PREF_MAIN_CARD);
		}
		editor.commit();
		return KSCertificateManager.deleteCert(cert);
	}

	public void setMainCard(String serial) {
		prefs().edit().putString(PREF_MAIN_CARD, serial).commit();
	}

	public String getMainCardVCSerial() {
		return prefs().getString(PREF_MAIN_CARD, "");
	}

	public TapsignCardInfo getTapsignInfo(String serial) {
		KSCertificate cert = getKSCertificate(serial);
		return cert == null ? null : toCardInfo(cert);
	}

	public ArrayList<TapsignCardInfo> getTapsignInfoList() {
		ArrayList<TapsignCardInfo> list = new ArrayList<TapsignCardInfo>();
		for (KSCertificate cert : getCertificates()) {
			list.add(toCardInfo(cert));
		}
		return list;
	}

	/**
	 * 카드 해쉬로 등록된 탭사인카드의 일련번호를 찾는다. 없으면 "".
	 */
	public String getTapsignUniqKey(String cardHash) {
		if (!Utilities.isEmpty(cardHash)) {
			for (KSCertificate cert : getCertificates()) {
				if (cardHash.equals(subjectValue(cert, BCStyle.UID, 0))) {
					return cert.getSerialNumberHex();
				}
			}
		}
		return "";
	}

	private Vector<KSCertificate> getCertificates() {
		try {
			return KSCertificateLoader.getISPCertificateList(context, new String[] { root.getPath() });
		} catch (IOException | KSException e) {
			Utilities.ExceptionTrace(e);
			return new Vector<KSCertificate>();
		}
	}

	private TapsignCardInfo toCardInfo(KSCertificate cert) {
		File image = new File(cert.getPath(), CARD_IMAGE_FILE);
		return new TapsignCardInfo(subjectValue(cert, BCStyle.OU, 1), cert.getSerialNumberHex(),
				subjectValue(cert, BCStyle.OU, 0), subjectValue(cert, BCStyle.UID, 0),
				image.isFile() ? image.getPath() : "", subjectValue(cert, BCStyle.CN, 0));
	}

	private static String subjectValue(KSCertificate cert, ASN1ObjectIdentifier type, int index) {
		X500Name subject = Certificate.getInstance(cert.getCertByteArray()).getSubject();
		RDN[] rdns = subject.getRDNs(type);
		if (rdns.length <= index) {
			return "";
		}
		ASN1Encodable value = rdns[index].getFirst().getValue();
		return value instanceof ASN1String ? ((ASN1String) value).getString() : IETFUtils.valueToString(value);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}

/*
 * Builds the license request for one content header and sends it to the license server over HTTP.
 * getLicenseRequestQuery reads the content id, name, encrypted content key, SHA-1 header digest
 * and domain code from a DCFHeader or DRMHeader. It adds user, device and token values, then
 * fields that depend on the header kind, all through the inherited addQuery. requestForBytes runs
 * that step and then the inherited request, and request wraps the returned bytes in a License that
 * parses them.
 */
package com.dalrinex.m.license;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.crypto.certificate.CertificateDecodeException;
import com.dalrinex.m.crypto.certificate.X509Certificate;
import com.dalrinex.m.dcf.DCFHeader;
import com.dalrinex.m.device.Device;
import com.dalrinex.m.drm.DRMHeader;
import com.dalrinex.m.http.HttpManager;
import com.dalrinex.m.http.HttpRequestFailException;
import com.dalrinex.m.http.HttpResponseFailException;
import com.dalrinex.m.http.NullQueryValueException;
import com.dalrinex.m.keystore.KeyStoreManager;
import com.dalrinex.m.properties.PropertyManager;
import net.iharder.Base64;
import com.dalrinex.m.util.DataConvert;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;

/**
 * <p>Description : </p>
 * 라이센스서버로부터 Http통신을 통해 라이센스 발급을 받기위한 클래스
 * 
 */
public class LicenseHttp extends HttpManager {

	/**
	 * Parameter names used as keys in the request query; each setter below pairs one of them with
	 * a value.
	 */
	protected static final String CONTENT_NAME_NAME = "contentName";
	protected static final String ENCRYPTED_CEK_NAME = "encryptedCek";
	protected static final String DIGESTED_DCF_HEADER_NAME = "digestedDcfHeader";			
	protected static final String SECURITY_LEVEL_NAME = "securityLevel";
	protected static final String EMAIL_NAME = "email";
	protected static final String ISSUE_DATE_NAME = "issueDate";
	protected static final String ISSUER_EMAIL_NAME = "issuerEmail";
	protected static final String ISSUER_USER_ID_NAME = "issuerUserId";
	protected static final String AUTHENTICATION_NAME = "authentication";
	protected static final String RIGHTSGROUP_NAME = "rightgroup";
	protected static final String ETC1_NAME = "ETC1";
	protected static final String ETC2_NAME = "ETC2";
	protected static final String ETC3_NAME = "ETC3";
	protected static final String ETC4_NAME = "ETC4";
	protected static final String ETC5_NAME = "ETC5";
	protected static final String EXT_DATA_NAME = "extData";
	
	protected static final String OWNER_ID_NAME = "ownerID";
	protected static final String OWNER_DEPT_CODE_NAME = "ownerDeptCode";
	
	protected static final String CONTENT_ID_NAME = "contentId";
	protected static final String SUBDOMAIN_ID_NAME = "subdomainId";
	protected static final String TEXUAL_HEADER_NAME = "textualHeader";
	protected static final String CONTENT_KEY_ID_NAME = "contentKeyId";
	protected static final String DEVICE_KEY_ID_NAME = "deviceKeyId";
		
	/**
	 * Properties handed to KeyStoreManager when the device certificate is loaded for a DCF header.
	 */
	private PropertyManager mProp = null;

	public LicenseHttp(String url, PropertyManager prop) throws MalformedURLException {
		super(url);
		mProp = prop;
	}
	
	/**
	 * header must be a DCFHeader or DRMHeader; any other object fails at the first DRMHeader cast
	 * with ClassCastException. Returns the full query text, or null for a DRMHeader whose type is
	 * not 1 to 4, in which case the common pairs have already been added.
	 */
	public String getLicenseRequestQuery(AuthenticatedToken auth, Device device, Object header, String extData) throws IOException, NoSuchAlgorithmException, NullQueryValueException {
	
		String userId = null;
		String contentName = null; //dcf header 와 drm header에서 접근 가능
		byte[] contentId;
		byte[] encCek = null; //dcf header 와 drm header에서 접근 가능
		byte[] digest = null; //dcf header 와 drm header에서 접근 가능
		String textualHeader = null; //dcf header 에서만 존재
		byte[] domainCode; 
		byte[] subdomainId =  null; //dcf header 접근 가능
	
		// The two header classes are handled by separate casts, so every field read needs its own
		// instanceof test.
		contentName = (header instanceof DCFHeader)?((DCFHeader)header).getContentName() : ((DRMHeader)header).getContentName();
		encCek = (header instanceof DCFHeader) ? ((DCFHeader)header).getEncryptedKey() : ((DRMHeader)header).getEncryptedKey();
		digest = (header instanceof DCFHeader)?((DCFHeader)header).getMessageDigest("SHA-1") : ((DRMHeader)header).getMessageDigest("SHA-1");
		contentId = (header instanceof DCFHeader)?((DCFHeader)header).getContentId() : ((DRMHeader)header).getContentId();
		domainCode = (header instanceof DCFHeader)?((DCFHeader)header).getDomainCode() : ((DRMHeader)header).getDomainCode();
		
		userId = auth.getUserId();
		
		/**
		 *  dcf header와 drm header의 공통적인 property return
		 */			
		setContentId(new String(contentId));
		// Pairs common to both header kinds are added first, so they are already in place even
		// when the DRM type switch below returns null.
		setContentName(contentName);
		setDeviceId(device.getDeviceId());
		setDomainCode(new String(domainCode));
		setEncryptedCek(encCek);
		setDiestDecfHeader(digest);
		setUserId(userId);
		setAuthToken(auth.getAuthToken());
		// Optional extra data travels Base64-encoded from its default-charset bytes; request
		// always passes null, so only direct callers of requestForBytes can send it.
		if(extData!=null){
			addQuery(EXT_DATA_NAME, Base64.encodeBytes(extData.getBytes()));
		}
		
		/**
		 *  drm header 에서만 사용되는 property
		 */	
		if(header instanceof DRMHeader) {
			// DRM header type selects the extra fields: 1 adds owner id, owner department and
			// security level, 2 adds ETC1 to ETC5, 3 adds email, issue date, issuer and rights
			// group values, and 4 adds nothing more.
			switch(((DRMHeader)header).getType()) {
			case 1:						
				String ownId = ((DRMHeader)header).getOwnerId();
				String ownDeptCode = ((DRMHeader)header).getOwnerDeptCode();
				String secLevel = ((DRMHeader)header).getSecurityLevel();
				
				setOwnerId(ownId);
				setOwnerDepartmentCode(ownDeptCode);
				setSecurityLevel(secLevel);
				break;
			case 2:
				String etc1 = ((DRMHeader)header).getETC1();
				String etc2 = ((DRMHeader)header).getETC2();
				String etc3 = ((DRMHeader)header).getETC3();
				String etc4 = ((DRMHeader)header).getETC4();
				String etc5 = ((DRMHeader)header).getETC5();
									
				setEtc1(etc1);
				setEtc2(etc2);
				setEtc3(etc3);
				setEtc4(etc4);
				setEtc5(etc5); 							
				break;
			case 3:
				String email = null;
				String issueDate = ((DRMHeader)header).getIssueDate();
				String issuerEmail = ((DRMHeader)header).getIssueEmail();
				String issuerUserId = ((DRMHeader)header).getIssueUserId();
				String authen = ((DRMHeader)header).getAuthentication();
				String rightGroup = ((DRMHeader)header).getRightsGroup();
				
				setEmail(email);
				setIssueDate(issueDate);
				setIssuerEmail(issuerEmail);
				setIssuerUserId(issuerUserId);
				setAuthentication(authen);					
				setRightGroup(rightGroup);
				break;		
			case 4:
				break;
			default:
				return null;
			}
		} else {
			// Textual headers are Base64-encoded from their bytes and added only when the string
			// is non-empty.
			textualHeader = (header instanceof DCFHeader) ? ((DCFHeader)header).getTextualHeaders() : "";
			if(textualHeader.length() > 0) addQuery(TEXUAL_HEADER_NAME, Base64.encodeBytes(textualHeader.getBytes()));
			// This branch reads the header through DCFHeader casts; subdomainId and the key ids
			// below are added only when they are non-empty.
			subdomainId = ((DCFHeader)header).getSubDomainCode();
					
			
			/**
			 * DCF Header가 사용하는 전용 속성.
			 * 
			 * contentKeyId는 dcfheader로부터 획득한다.
			 * 
			 * device의 무결성 검증에 사용되는 deviceKeyId는 키 저장소를 열어 획득한후 hex string으로 변환한다.
			 * 
			 */
			byte[] contentKeyId = ((DCFHeader)header).getKeyID();

			byte[] deviceKeyId = null;
			// The device certificate from the key store is decoded with the device secret bytes,
			// and its subject key id is what goes out as deviceKeyId.
			try {				
				KeyStoreManager ksm = new KeyStoreManager(mProp);
				
				byte[] deviceCeret = ksm.loadDevCertificate();
				X509Certificate devCert = new X509Certificate(deviceCeret, device.getDeviceSecret().getBytes());
				deviceKeyId = devCert.getSubjectKeyId();
				
				// the license certificate must decode too; its key id is not sent
				new X509Certificate(ksm.loadLicenseCertificate(), device.getDeviceSecret().getBytes()).getSubjectKeyId();
										
			} catch (CertificateDecodeException e) {
				// A certificate that will not decode is printed and turned into
				// NullQueryValueException, so the caller sees a query failure instead of a
				// certificate error.
				e.printStackTrace();
				throw new NullQueryValueException();
			}					
						
			// Key ids go out as hex strings and subdomainId as text from its default-charset
			// bytes; null or empty values are left out of the query instead of being sent blank.
			if(contentKeyId != null && contentKeyId.length > 0) addQuery(CONTENT_KEY_ID_NAME, DataConvert.byteToHexString(contentKeyId));
			if(deviceKeyId != null && deviceKeyId.length > 0) addQuery(DEVICE_KEY_ID_NAME, DataConvert.byteToHexString(deviceKeyId));									
			if(subdomainId != null && subdomainId.length > 0) addQuery(SUBDOMAIN_ID_NAME, new String(subdomainId));				
		}		
		/**
		 * 전송에 사용될 전체 Query 를 return한다.
		 */
		return super.getFullQuery();
	}
	
	/**
	 * 
	 * 서버에 라이센스 발급을 요청한다.
	 * 
	 * @param auth  유효한 인증정보
	 * @param device 소유한 디바이스 
	 * @param header 대상 컨텐츠의 헤더({@link com.dalrinex.m.dcf.DCFHeader}나
	 * {@link com.dalrinex.m.drm.DRMHeader}의 instance)
	 * @return 발급받은 라이센스 
	 * @throws NoSuchAlgorithmException message digest 알고리즘이 미지원될 경우
	 * @throws HttpRequestFailException Http 요청이 실패한 경우
	 * @throws HttpResponseFailException Http 응답이 실패한 경우
	 * @throws IOException 
	 * @throws LicenseXmlException  
	 * @throws NullQueryValueException 쿼리 value 값이 null 인경우 
	 * @throws InvalidLicenseException 라이센스 발급에 실패한 경우.
	 */
	public License request(AuthenticatedToken auth, Device device, Object header) throws NoSuchAlgorithmException, HttpRequestFailException, HttpResponseFailException, IOException, LicenseXmlException, NullQueryValueException, InvalidLicenseException {
		// Sends no extra data; any parseable response becomes a License, so a response whose
		// result is not success still returns an object whose getResult is false.
		byte[] licenseData = requestForBytes(auth, device, header, null);
		License liense = new License(licenseData);
		
		return liense;		
	}
	/**
	 * Calls getLicenseRequestQuery for its addQuery side effects and ignores the string it
	 * returns, then performs the inherited request with false as its flag.
	 */
	public byte[] requestForBytes(AuthenticatedToken auth, Device device, Object header, String extData) throws HttpRequestFailException, HttpResponseFailException, NoSuchAlgorithmException, IOException, NullQueryValueException {
		getLicenseRequestQuery(auth, device, header, extData);
				
		byte[] licenseData = super.request(false);
		return licenseData;
	}
	
	/**
	 * The content id is added as text, while the name, encrypted key and digest below go through
	 * the byte array form of addQuery.
	 */
	public void setContentId(String id) throws NullQueryValueException {
		addQuery(CONTENT_ID_NAME, id);
	}
	
	/**
	 * The name is converted to default-charset bytes first, so a null name throws
	 * NullPointerException here before addQuery sees it.
	 */
	public void setContentName(String name) throws NullQueryValueException, IOException {				
		addQuery(CONTENT_NAME_NAME, name.getBytes());
	}
			
	public void setEncryptedCek(byte[] encCek) throws NullQueryValueException, IOException {
		addQuery(ENCRYPTED_CEK_NAME, encCek);
	}
	
	public void setDiestDecfHeader(byte[] digest) throws NullQueryValueException, IOException {
		addQuery(DIGESTED_DCF_HEADER_NAME, digest);
	}
	
	/**
	 * The ETC, owner and issuer setters pass their strings straight to the inherited addQuery,
	 * which declares NullQueryValueException.
	 */
	public void setEtc1(String etc) throws NullQueryValueException {		
		super.addQuery(ETC1_NAME, etc);
	}
	
	public void setEtc2(String etc) throws NullQueryValueException{		
		super.addQuery(ETC2_NAME, etc);
	}
	
	public void setEtc3(String etc) throws NullQueryValueException {		
		super.addQuery(ETC3_NAME, etc);
	}
	
	public void setEtc4(String etc) throws NullQueryValueException{		
		super.addQuery(ETC4_NAME, etc);
	}
	
	public void setEtc5(String etc) throws NullQueryValueException {		
		super.addQuery(ETC5_NAME, etc);
	}
	
	public void setOwnerId(String id) throws NullQueryValueException {		
		super.addQuery(OWNER_ID_NAME, id);
	}
	
	public void setOwnerDepartmentCode(String code) throws NullQueryValueException {		
		super.addQuery(OWNER_DEPT_CODE_NAME, code);
	}
	
	public void setSecurityLevel(String securityLevel) throws NullQueryValueException {		
		super.addQuery(SECURITY_LEVEL_NAME, securityLevel);		
	}
	
	public void setEmail(String email) throws NullQueryValueException {		
		super.addQuery(EMAIL_NAME, email);
	}
	
	public void setIssueDate(String issued) throws NullQueryValueException {		
		super.addQuery(ISSUE_DATE_NAME, issued);
	}
	
	public void setIssuerEmail(String issuerEmail) throws NullQueryValueException {		
		super.addQuery(ISSUER_EMAIL_NAME, issuerEmail);
	}
	
	public void setIssuerUserId(String id) throws NullQueryValueException {		
		super.addQuery(ISSUER_USER_ID_NAME, id);
	}
	public void setAuthentication(String auth) throws NullQueryValueException {		
		super.addQuery(AUTHENTICATION_NAME, auth);
	}
	
	public void setRightGroup(String group) throws NullQueryValueException {		
		super.addQuery(RIGHTSGROUP_NAME, group);
	}					
	
}

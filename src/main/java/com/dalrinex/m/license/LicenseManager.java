/*
 * Ties one piece of content, identified by the content id in a DCF or DRM header, to one
 * authenticated user, keeps that user's local license for it and fetches a new one from a license
 * server when needed. The constructor settles the request URL and content id, then creates the
 * LicenseHttp and LicenseStore helpers that the other methods rely on. A license is obtained in
 * one of two ways. doProcess fetches it synchronously; otherwise the caller sends the HttpData
 * from getHttpLicenseRequest and passes the server's reply to setHttpLicenseResponse. Either way
 * it ends up as a file in the LicenseStore, where the check, date, delete and search methods read
 * it.
 */
package com.dalrinex.m.license;

import com.dalrinex.m.authenticate.AuthenticatedToken;
import com.dalrinex.m.dcf.DCFFile;
import com.dalrinex.m.dcf.DCFHeader;
import com.dalrinex.m.dcf.FileInitializeException;
import com.dalrinex.m.dcf.FileNotExistsException;
import com.dalrinex.m.dcf.NotDRMFileException;
import com.dalrinex.m.device.Device;
import com.dalrinex.m.drm.DRMFile;
import com.dalrinex.m.drm.DRMFileInitializeException;
import com.dalrinex.m.drm.DRMHeader;
import com.dalrinex.m.http.HttpData;
import com.dalrinex.m.http.HttpRequestFailException;
import com.dalrinex.m.http.HttpResponseFailException;
import com.dalrinex.m.http.NullQueryValueException;
import com.dalrinex.m.properties.NoDomainMapException;
import com.dalrinex.m.properties.PropertyManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * 
 * LiceneseManager는 라이센스 관리 메니저 입니다.<br>
 * 라이센스 리스트, 라이센스 검증, 삭제등 공통적으로 사용되는 메소드 이외에 <br>
 * DCF 파일을 위한 메소드와 DRM 파일을 위한 메소드가 별도로 마련되어 있어 파일에 따라서 선택적으로 사용할수 있습니다. 
 * 
 * 
 */
public class LicenseManager {
	
	/**
	 * Performs the HTTP side of license requests against mUrl; built once in the constructor.
	 */
	private LicenseHttp				mLicHttp	= null;
	/**
	 * Store used by hasLicense, checkLicense, the delete and search methods and response saving;
	 * several other methods open their own LicenseStore on the same mProp, which reads the same
	 * repository path.
	 */
	private LicenseStore			mLicStore	= null;
	private PropertyManager			mProp		= null;
	private AuthenticatedToken		mAuthToken	= null;
	private Device					mDevice		= null;
	/**
	 * License server URL, taken from the properties when they supply one, otherwise from a DCF
	 * header; used both by mLicHttp and by the HttpData that getHttpLicenseRequest returns.
	 */
	private String 					mUrl		= null;
	/**
	 * Content id bytes from the header; converted to a String with the platform default charset
	 * whenever a store key is built, so the same bytes always give the same file name.
	 */
	private byte[]					mContentId	= null;
	/**
	 * Either a DCFHeader or a DRMHeader; methods test instanceof DCFHeader and cast anything else
	 * to DRMHeader.
	 */
	private Object 					mHeader		= null;
	private String                  mExtData    = null;


    /**
	 * DCF 헤더와 인증 정보를 담고 있는 객체, 그리고 이를 검증하기 위한 클라이언트 정보를 담고 있는 객체를 기반으로 라이센스 정보를 요청합니다.<br>
     * PropertyMgr 객체의 로딩시 설정된 URL과 객체에서 읽어들인 컨테트 URI와 를 이용하여 요청用 URL을 얻을 수 있다면 이를 사용하게 되고,<br>
     * 만약 없다면 파일의 자체가 가진 라이센스 발급 서버의 URL을 사용하게 됩니다. <br>
	 * @param header		DCF 헤더 정보
	 * @param prop			PropertMgr 객체
	 * @param auth			AuthenticatedToken 객체로부터 인증정보를 담고 있는 변수
	 * @param dev			Device 객체로부터 단말 정보를 담고 있는 객체
     * @param extData       라이센스를 요청할 때 라이센스 발급서버에 전송할 extData 필드의 값
	 * @throws MalformedURLException			URL이 없거나 메니저 초기화시 잘못된 URL로 초기화 되었을 경우 던지는 Exception. mUrl이 형식에 맞지않는다.
	 * @throws NoSuchAlgorithmException		암호화를 위한 알고리즘을 찾을 수 없는경우
	 * @throws NoDomainMapException DRM 파일로부터 라이센스 발급 서버의 주소와 컨텐트 ID로 Property에서 domain 확인할 때, 확인되지 않은 경우 
	 */
	public LicenseManager( Object header, PropertyManager prop, AuthenticatedToken auth, Device dev, String extData ) throws MalformedURLException, NoSuchAlgorithmException, NoDomainMapException {
		mHeader = header;
		mProp = prop;
		mAuthToken = auth;
		mDevice = dev;
        mExtData = extData;

        // The properties URL takes priority, and the header is consulted only when it is null;
        // only a DCF header carries a fallback issuer URL, so a DRM header with no configured URL
        // ends construction with NoDomainMapException.
        String url = mProp.getLicenseUrl(null);
        if(url != null) {
            // 프로퍼티로 부터 라이센스 요청 URL을 얻을수 있다.
            mUrl = url;
        } else {
            // 라이센스 요청 URL을 얻을 수 없다면 DCF 파일인 경우는 헤더에서, DRM 파일의 경우는 예외 처리로 넘긴다.
            if (header instanceof DRMHeader) {
                throw new NoDomainMapException("Can not get domain map to set license server URL.");
            } else {
                mUrl = ((DCFHeader) header).getLicenseIssuerURL();
            }
        }
		
        mContentId = (mHeader instanceof DCFHeader) ? ((DCFHeader)mHeader).getContentId() : ((DRMHeader)mHeader).getContentId();
        // LicenseHttp receives mUrl at this point, so mUrl must be settled before this line.
        mLicHttp = new LicenseHttp(mUrl, mProp);
        mLicStore = new LicenseStore(mProp);
	}
	
	/**
	 * 파라미터로 전달된 DCF 파일을 이용하여 라이센스를 설정합니다. <br>
	 * @param dcf	DCF 파일
	 * @param prop	PropertyMgr 객체
	 * @param auth	AuthenticatedToken 객체로부터 인증정보를 담고 있는 변수 
	 * @param dev	Device 객체로부터 단말정보를 담고 있는 변수
     * @param extData 라이센스를 요청할 때 라이센스 발급서버에 전송할 extData 필드의 값
	 * @throws FileInitializeException			DCF 파일 다루기에 실패한 경우
	 * @throws FileNotExistsException			DCF 인스턴스 생성중 DCF 파일이 존재하지 않을 경우
	 * @throws IOException						파일 입출력작업에 실패한 경우
	 * @throws NotDRMFileException				DRM으로 암호화된 파일이 아닌 경우
	 * @throws NoSuchAlgorithmException			암호화를 위한 알고리즘을 찾을 수 없는경우
	 * @throws NoDomainMapException DRM 파일로부터 라이센스 발급 서버의 주소와 컨텐트 ID로 Property에서 domain 확인할 때, 확인되지 않은 경우 
	 */
	public LicenseManager( DCFFile dcf, PropertyManager prop, AuthenticatedToken auth, Device dev, String extData ) throws FileInitializeException, FileNotExistsException, IOException, NotDRMFileException, NoSuchAlgorithmException, NoDomainMapException {
		// The header is read from the file first, so file errors surface before any URL or store
		// work begins.
		this(dcf.getDCFHeader(), prop, auth, dev, extData);
	}
	
	/**
	 * 파라미터로 전달된 DRM 파일을 이용하여 라이센스를 설정합니다. <br>
	 * @param drm	DRM 파일
	 * @param prop	PropertyMgr 객체
	 * @param auth	AuthenticatedToken 객체로부터 인증정보를 담고 있는 변수 
	 * @param dev	Device 객체로부터 단말정보를 담고 있는 변수
     * @param extData 라이센스를 요청할 때 라이센스 발급서버에 전송할 extData 필드의 값
	 * @throws FileInitializeException
	 * @throws FileNotExistsException
	 * @throws IOException
	 * @throws NotDRMFileException
	 * @throws NoSuchAlgorithmException
	 * @throws DRMFileInitializeException	여기서는 DRM 파일이 생성되지 않았기 때문에 발생할 경우 던져 주는 예외
	 * @throws NoDomainMapException DRM 파일로부터 라이센스 발급 서버의 주소와 컨텐트 ID로 Property에서 domain 확인할 때, 확인되지 않은 경우
	 */
	public LicenseManager( DRMFile drm, PropertyManager prop, AuthenticatedToken auth, Device dev, String extData ) throws FileInitializeException, FileNotExistsException, IOException, NotDRMFileException, NoSuchAlgorithmException, DRMFileInitializeException, NoDomainMapException {
		// As with the DCF constructor, DRM file errors surface here before the URL lookup.
		this(drm.getDRMHeader(), prop, auth, dev, extData);
	}

	/**
	 * 라이센스 존재 여부를 확인합니다.<br>
	 *
	 * @return boolean type <br>
	 * <li><b>true</b> : 로컬에 라이센스가 존재할 경우
	 * <li><b>false</b> : 로컬에 라이센스가 없을 경우
	 */
	public boolean hasLicense() {
		// Only checks that a file for this user and content exists; it says nothing about whether
		// the license is still valid.
		return mLicStore.hasLicense(new String(mContentId), mAuthToken.getUserId());
	}
	
	/**
	 * 라이센스 유효성을 검증합니다. <br>
	 * 
	 * @return boolean Type <br>
	 * <li><b>true</b> 정상적인 라이센스입니다.  
	 * <li><b>false</b> 라이센스 기간이 만료되었습니다. 
	 * @throws FileNotFoundException	라이센스 파일 오픈에 실패한 경우
	 * @throws LicenseXmlException		라이센스에서 시작시간과 종료시간을 얻을 때 오프라인인 경우
	 * @throws IOException				파일시스템에서 라이센스를 읽어오는 작업을 실패했을 경우
	 */
	public boolean checkLicense() throws FileNotFoundException, LicenseXmlException, IOException {
		// Starts true so that a license whose rights window has not begun, reported by
		// NotStartedLicenseException, counts as valid; only an ended rights window or an expired
		// online license gives false.
		boolean granted = true;
        try {
            granted = mLicStore.checkLicense(new String(mContentId), mAuthToken.getUserId());
        } catch (NotStartedLicenseException nsle) {
            // 시작 전인 라이센스는 유효한 것으로 처리한다.
        } catch (ExpiredLicenseException ele) {
            granted = false;
        }
		return granted;
	}
	
	/**
	 * 라이센스 유효기간의 시작일을 반환합니다. <br>
	 * 
	 * @return null if not exist Right Start Time, otherwise Date value.
	 * @throws LicenseXmlException
	 * @throws IOException
	 */
	public Date getLicenseStartDate() throws FileNotFoundException, LicenseXmlException, IOException {
		// The date and extData getters throw FileNotFoundException when no license file exists;
		// they return null only when the stored license lacks that field.
		if(!hasLicense()) {
			throw (new FileNotFoundException());
		}
		LicenseStore lcsStore = new LicenseStore(mProp);
		License lic = lcsStore.getLicense(new String(mContentId), mAuthToken.getUserId());
		Date startTime = lic.getRightStartTime();
		return startTime;
	}
	
	/**
	 * 라이센스 유효기간의 종료일을 반환합니다. <br>
	 * 
	 * @return null if not exist Right End Time, otherwise Date value.
	 * @throws LicenseXmlException
	 * @throws IOException
	 */
	public Date getLicenseExpireDate() throws FileNotFoundException, LicenseXmlException, IOException {
		if(!hasLicense()) {
			throw (new FileNotFoundException());
		}
		LicenseStore lcsStore = new LicenseStore(mProp);
		License lic = lcsStore.getLicense(new String(mContentId), mAuthToken.getUserId());
		Date endTime = lic.getRightEndTime();
		return endTime;
	}

    /**
     * 이 메소드는 현재 이 라이센스매니저가 가지고 있는 라이센스가 가진 extData 필드의 값을 반환합니다. <br>
     *
     * @return null if not exist ExtensionData Fileld, otherwise String object.
     * @throws LicenseXmlException
     * @throws IOException
     */
    public String getExtensionDataField() throws FileNotFoundException, LicenseXmlException, IOException {
        if(!hasLicense()) {
            throw (new FileNotFoundException());
        }
        LicenseStore lcsStore = new LicenseStore(mProp);
        License lic = lcsStore.getLicense(new String(mContentId), mAuthToken.getUserId());
        String data = lic.getExtData();
        return data;
    }

	/**
	 * 라이센스를 검사하여, 해당 라이센스 객체를 반환합니다. 만약, 라이센스가 없다면 FileNotFoundException을 발생합니다. <br>
	 * 
	 * @return License Object
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public License getLicense() throws FileNotFoundException, LicenseXmlException, IOException, ExpiredLicenseException, NotStartedLicenseException {
		// Unlike the store's getLicense, which returns null for a missing file, this throws
		// FileNotFoundException. It also validates the license, so a rights window not yet begun
		// or already ended propagates as NotStartedLicenseException or ExpiredLicenseException.
		if(!hasLicense()) {
			throw (new FileNotFoundException());
		}
		String contentId = new String(mContentId);
		String userId = mAuthToken.getUserId();
		LicenseStore lcsStore = new LicenseStore(mProp);
		License lic = lcsStore.getLicense(contentId, userId);
		// The store returns false only when an online license's server end time has passed; that
		// case becomes ExpiredLicenseException here, so callers never receive an expired online
		// license.
		if(!lcsStore.checkLicense(contentId, userId)) //make exception if out of date. 
			throw new ExpiredLicenseException("On-line license is expired.");
		return lic;
	}
	
	/**
	 * 라이센스를 삭제합니다.<br>
	 * 
	 */
	public void deleteLicense() {
		// Re-reads the content id from the header; it equals mContentId, so the file removed is
		// the one hasLicense looks at.
		byte[] bs = ((mHeader instanceof DCFHeader)?((DCFHeader)mHeader).getContentId():((DRMHeader)mHeader).getContentId());
		mLicStore.deleteLicense(new String (bs), mAuthToken.getUserId());
	}
	
	/**
	 * 현재 사용자와 매핑된 모든 라이센스를 삭제합니다.<br>
	 * 
	 */
	public void deleteLicenseByUserId() {
		// Removes every license file whose name begins with this user's id, across all content.
		mLicStore.deleteByUserId(mAuthToken.getUserId());
	}
	
	/**
	 * 현재 파일과 매핑된 모든 라이센스를 삭제합니다.<br>
	 * 
	 */
	public void deleteLicenseByContentId() {
		// Removes the license files of every user for this content, matched by names ending with
		// the content id and ".xml".
		mLicStore.deleteByContentId(mContentId);	
	}
	

	/**
	 * 사용자의 라이센스 리스트를 반환합니다.<br>
	 * 
	 * @return 라이센스 리스트
	 */
	public File[] searchLicenseByUserId(){
		File[] list = null;
		// May be null, since File.listFiles returns null when the repository directory does not
		// exist.
		list = mLicStore.searchByUserId(mAuthToken.getUserId());
		return list;
	}

	/**
	 * 파일에 대한 라이센스 리스트를 반환합니다. <br>
	 *  
	 * @return 라이센스 리스트
	 */
	public File[] searchLicenseByContentId() {
		File[] list = null;
		// Also null when the repository directory is missing.
		list = mLicStore.searchByContentId(mContentId);
		return list;
	}
	
	/**
	 * Http 라이센스 요청에 사용할 쿼리 스트링과 요청할 URL을 담고 있는 HttpData 객체를 생성 및 반환합니다.
     * 
	 * @return HttpData 객체
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws NullQueryValueException
	 */
	public HttpData getHttpLicenseRequest() throws NoSuchAlgorithmException, IOException, NullQueryValueException{
		// For callers that run the HTTP exchange themselves; the reply must then be handed to
		// setHttpLicenseResponse to be stored.
		String reqQuery = mLicHttp.getLicenseRequestQuery(mAuthToken, mDevice, mHeader, mExtData);
		return new HttpData(mUrl, reqQuery);
	}

	
	/**
	 * Http로 받은 라이센스 요청에 대한 응답 문자열을 처리하는 메소드 <br>
	 * 파라미터로 받은 문자열이 <br>
	 * 
	 * 1) 라이센스 요청 결과 오류코드일 경우는 HttpResponseFailException을 발생합니다.<br>
	 * 2) 라이센스 요청 결과 LICENSE XML이라면, 결과를 확인하여 라이센스 저장소에 저장합니다.<br>
     * 3) 로컬에 라이센스를 저장하는 과정에서 IO 오류 발생시에는 IOException을 발생합니다.<br>
     * 4) 응답된 라이센스의 결과가 실패이면 해당 코드값과 서버가 반환한 메시지를 이용하여 InvalidLicenseException을 발생합니다.<br>
	 * <br>  
	 * @param response String 형태의 Http로 받은 라이센스 요청에 대한 응답
	 * @throws HttpResponseFailException	응답에 대한 처리가 실패한 경우 발생하는 예외
	 * @throws IOException					로컬에 라이센스를 저장하는 과정에서 IO 오류 발생시
	 * @throws InvalidLicenseException		응답된 라이센스의 결과가 실패인 경우
	 */
	public void setHttpLicenseResponse(String response) throws HttpResponseFailException, IOException, InvalidLicenseException{
		String code;
		String msg;
		
		// A null reply, or one beginning with "null", is rejected with no error code.
		if(response == null) {
			throw new HttpResponseFailException();
		}
		if(response.startsWith("null")) {
			throw new HttpResponseFailException();
		}
		// An error reply is a "resultCode=..." string; the code is everything after the first '=',
		// so "resultCode=403" gives code "403".
		if(response.startsWith("resultCode")) {
			code = response.substring(response.indexOf("=") + 1);
			throw new HttpResponseFailException("server error returned", code);
		}
		
		try {
			// Anything else is parsed as license XML. A parse failure becomes
			// HttpResponseFailException, and a license whose result flag is false becomes
			// InvalidLicenseException carrying the server's code and message; nothing is stored in
			// either case.
			License lic = new License(response.getBytes());
			if(!lic.getResult()){
				code = lic.getCode();
				msg = lic.getMessage();
				throw new InvalidLicenseException(msg, code);
			}
			// The raw reply bytes are saved as the license file. LicenseStore.setLicense throws
			// IOException if a file for this user and content already exists, so any old license
			// must be deleted before this call, as doProcess does.
			mLicStore.setLicense(response.getBytes(), new String(mContentId), mAuthToken.getUserId());
		} catch(LicenseXmlException e) {
			e.printStackTrace();
			throw new HttpResponseFailException("server returned invalid license.");
		}
	}

	
	/**
	 * <br>로컬에 유효한 라이센스가 없으면 인스턴스 생성시에 설정한 URL에 대해 자동으로 라이센스 요청을 하고, <br>
	 * 응답받은 결과가 라이센스 XML일 경우 라이센스 저장소에 저장합니다. <br>
	 * (setHttpLicenseResponse 메소드를 자동으로 호출)  : 동기식 통신<br>
	 * <br>
	 * @return				성공적으로 라이센스를 저장했을 경우 라이센스 객체를 반환합니다. 
	 * @throws NoSuchAlgorithmException				암호화를 위한 알고리즘을 찾을 수 없는경우
	 * @throws HttpRequestFailException				http 요청에 실패
	 * @throws HttpResponseFailException			http 응답에 대한 처리가 실패
	 * @throws LicenseXmlException					라이센스를 파싱하는 도중 오류
	 * @throws InvalidLicenseException				라이센스 요청에 대한 결과에 오류 코드가 포함되었을 경우에 발생합니다.
	 * @throws IOException							라이센스 저장소에 라이센스를 저장하다가 파일시스템 오류로 실패한 경우
     * @throws NullQueryValueException				HttpData 생성시 쿼리 스트링 구성에 이용한 DCF 헤더의 필드가 null인 경우
	 * @throws NotStartedLicenseException           로컬 Licens DateTime이 라이센스 처리 시작시각과 비교하여 이전인 경우
	 * @throws ExpiredLicenseException              로컬 Licens DateTime이 라이센스 발행시각과 비교하여 이후인 경우 
	 */
	public License doProcess() throws NoSuchAlgorithmException, HttpRequestFailException, HttpResponseFailException, LicenseXmlException, InvalidLicenseException, IOException, NullQueryValueException, NotStartedLicenseException, ExpiredLicenseException {
		LicenseStore lcsStore = new LicenseStore(mProp);
		byte[] bs = ((mHeader instanceof DCFHeader)?((DCFHeader)mHeader).getContentId():((DRMHeader)mHeader).getContentId());
		String userId = mAuthToken.getUserId();
		String contentId = new String(bs);
		// A new license is fetched when there is no local file or the stored online license's
		// server end time has passed. The rights window is not considered here, so a license
		// outside it is not refetched and fails at the check below instead.
		if(!lcsStore.hasLicense(contentId, userId) || !lcsStore.checkValidityOfOnlineLicense(contentId, userId)) {
			// The old file must go first because storing refuses to replace an existing file.
			lcsStore.deleteLicense(contentId, userId);
			// Synchronous request; the reply bytes are decoded with the platform default charset
			// before they are parsed.
			byte[] licData = mLicHttp.requestForBytes(mAuthToken, mDevice, mHeader, mExtData);
			String response = new String(licData);
			setHttpLicenseResponse(response);
		}
		// Read back from disk whether or not a request was made, then validated. An expired online
		// license throws ExpiredLicenseException, and a rights window not yet begun or already
		// ended propagates from checkLicense.
		License lic = lcsStore.getLicense(contentId, userId);
		if(!lcsStore.checkLicense(contentId, userId)) //make exception while checking
			throw new ExpiredLicenseException("On-line license is expired.");
		return lic;
	}
	
}

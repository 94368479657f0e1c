package com.dalrinex.m.drm;

import com.dalrinex.m.Native;
import com.dalrinex.m.dcf.NotDRMFileException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * <pre>
 * [DRMHeader]
 * 
 * DRM Header를 접근하기 위한 객체 클래스
 * </pre>
 *
 * @see DRMFile
 */
public class DRMHeader {
	/**
	 * Type codes as returned by Native.getDRMHeaderType. Any other value, including the initial 0,
	 * makes the typed getters return null.
	 */
	public final static int TYPE_FSN = 1;
	public final static int TYPE_FSD = 2;
	public final static int TYPE_FSE = 3;
	public final static int TYPE_NX  = 4;
	
	/**
	 * -1 means no native header is held, and finalize() only releases a handle other than -1.
	 */
	private long mHandle = -1;	// native header handle
	private int mDRMType = 0;
	
	/**
	 * <pre>
	 * DRMHeader 객체를 생성합니다.
	 * 실제 DRMHeader 객체의 생성은 <code>DRMFile</code> 객체의
	 * 메소드를 호출에 의해서 이루어집니다.
	 * </pre>
	 * 
	 * @param filename
	 * @throws DRMFileInitializeException
	 * @throws NotDRMFileException 
	 * @throws IOException 
	 */
	public DRMHeader(String filename) 
			throws DRMFileInitializeException, NotDRMFileException, IOException
	{
		mHandle = Native.decodeDRMHeader(filename);
		
		// A handle of -1 means failure, and the reason comes from Native.getErrorCode(). 101
		// becomes IOException, 103 NotDRMFileException, anything else DRMFileInitializeException.
		if(mHandle == -1) {
			int errCode = Native.getErrorCode();
			
			if(errCode == 101) {
				throw new IOException("Failed to open file:"+filename);	
			}
			else if(errCode == 103) {
				throw new NotDRMFileException();
			}
			else {
				throw new DRMFileInitializeException("Open fail");	
			}
		}
		
		// Read only once a valid handle exists. Every getter chooses its header path from this
		// value.
		mDRMType = Native.getDRMHeaderType(mHandle);
	}
	
	/**
	 * The only release path for the native header. It stays allocated until this object is garbage
	 * collected.
	 */
	@Override
	protected void finalize() {
		if(mHandle != -1) {
			Native.releaseDRMHeader(mHandle);
		}
	}

	/**
	 * <pre>
	 * 생성된 DRMHeader 객체의 DRM 파일 타입을 리턴한다.
	 * b-sdk에서 관리하는 FSN, FSD, FSE에 대해서 각각 정의한 타입을
	 * 리턴하며, 즉, 파일의 타입에 대한 식별자와 같은 값이다.
	 * 리턴되는 값은 FSN = 1, FSD = 2, FSE = 3이다.
	 * </pre>
	 * @return FSN = 1, FSD = 2, FSE = 3
	 */
	public int getDRMType() {
		return mDRMType;
	}
	
	/**
	 * FSN falls through to the NX case, which sets the same path. FSE and FSD read the third
	 * issued principal. Unknown types return null without calling native code.
	 */
	public String getContentName() {
		String str = null;
		
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSN:
			valueName = "BODY/CONTENT/CONTENTNAME";
		case TYPE_NX:
			valueName = "BODY/CONTENT/CONTENTNAME";
			break;
		case TYPE_FSE:
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[3]/OBJECT/NAME";
			break;
		case 0: // fall-through
		default:
			return str;
		}
	
		str = Native.getDRMHeaderValue(mHandle, valueName, null);
		
		return str;
	}
	
	/**
	 * Returns the header string as platform-default bytes. FSE and FSD read the id of the third
	 * issued principal, and unknown types give null.
	 */
	public byte[] getContentId() {
		byte[] b = null;
		String str = null;
		
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSN:
			valueName = "BODY/CONTENT/CONTENTID";
		case TYPE_NX:
			valueName = "BODY/CONTENT/CONTENTID";
			break;
		case TYPE_FSE:
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[3]/OBJECT/ID";
			break;
		case 0: // fall-through
		default:
			return b;
		}
		
		str = Native.getDRMHeaderValue(mHandle, valueName, null);
		b = str.getBytes();
		return b;
	}
	
	/**
	 * FSN and NX read the issuer id, FSE and FSD the issuer object id. The string is returned as
	 * platform-default bytes, and unknown types give null.
	 */
	public byte[] getDomainCode() {
		byte[] b = null;
		String str = null;
		
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSN:
			valueName = "BODY/ISSUER/ID";
		case TYPE_NX:
			valueName = "BODY/ISSUER/ID";
			break;
		case TYPE_FSE:
		case TYPE_FSD:
			valueName = "BODY/ISSUER/OBJECT/ID";
			break;
		case 0: // fall-through
		default:
			return b;
		}
		
		str = Native.getDRMHeaderValue(mHandle, valueName, null);	
		b = str.getBytes();
		return b;
	}
	
	/**
	 * The enabling bits are returned as the raw bytes of the stored string. No decoding of the
	 * value is done here.
	 */
	public byte[] getEncryptedKey() {
		byte[] b = null;
		String str = null;
		
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSN:
			valueName = "BODY/CONTENT/KEY/ENABLINGBITS";
		case TYPE_NX:
			valueName = "BODY/CONTENT/KEY/ENABLINGBITS";
			break;
		case TYPE_FSE:
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[6]/ENABLINGBITS/VALUE";
			break;
		case 0: // fall-through
		default:
			return b;
		}
		
		str = Native.getDRMHeaderValue(mHandle, valueName, null);
		b = str.getBytes();
		return b;	
	}
	
	/**
	 * The digest always comes from the native header, whatever hashAlgo is passed.
	 */
	public byte[] getMessageDigest(String hashAlgo) throws NoSuchAlgorithmException {
		
		return Native.getDRMHeaderMD(mHandle);
	}
	
	/**
	 * ETC values exist only for FSD, in sub-principals 1 to 5 of the ninth issued principal. Every
	 * other type returns null without a native call.
	 */
	public String getETC1() {
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[9]/PRINCIPAL[1]/OBJECT/ID";
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	public String getETC2() {
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[9]/PRINCIPAL[2]/OBJECT/ID";
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	public String getETC3() {
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[9]/PRINCIPAL[3]/OBJECT/ID";	
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	public String getETC4() {
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[9]/PRINCIPAL[4]/OBJECT/ID";
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	public String getETC5() {
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSD:
			valueName = "BODY/ISSUEDPRINCIPALS/PRINCIPAL[9]/PRINCIPAL[5]/OBJECT/ID";
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  <pre>
	 *  파일의 생성자 ID를 조회합니다.
	 *  </pre>
	 *  @return 생성자의 ID를 반환합니다.
	 * */
	public String getOwnerId() {
		String s = null;
		String valueName = "";
		
		// FSN Only
		
		switch(mDRMType) {
		case TYPE_FSN:
			valueName = "BODY/OWNER/USER/ID";
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  파일에 설정된 생성자 부서 코드를 조회합니다.
	 *  @return 생성자 로그인 부서코드를 반환한다.
	 * */
	public String getOwnerDeptCode() {
		
		String s = null;
		String valueName = "";
		
		// FSN Only
		
		switch(mDRMType) {
		case TYPE_FSN:
			valueName = "BODY/OWNER/DEPT/ID";
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  <pre>
	 *  파일에 설정된 보안레벨 값을 조회합니다.
	 *  </pre>
	 *  @return 보안레벨 값을 반환합니다.
	 * */
	public String getSecurityLevel() {
		
		String s = null;
		String valueName = "";
		
		// FSN Only
		
		switch(mDRMType) {
		case TYPE_FSN:
			valueName = "BODY/CONTENT/SECURITYLEVEL";
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  파일이 생성된 생성일자를 조회합니다.
	 * */
	public String getIssueDate() {
		
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSN:
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  <pre>
	 *  파일의 발행자(생성자)의 E-mail 주소를 조회합니다.
	 *  </pre>
	 *  @return 발행자의 이메일 주소를 반환합니다.
	 * */
	public String getIssueEmail() {
		
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		case TYPE_FSN:
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  <pre>
	 *  파일의 발행자(생성자)의 ID를 조회합니다.
	 *  </pre>
	 *  @return 발행자 ID를 반환합니다.
	 * */
	public String getIssueUserId() {
			
		String s = null;
		String valueName = "";
			
		switch(mDRMType) {
		case TYPE_FSN:
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
			
		return s;
	}
	
	/** 
	 *  <pre>
	 *  파일에 정의된 인증 정보를 조회합니다.
	 *  </pre>
	 *  @return 인증 정보를 반환합니다.
	 * */
	public String getAuthentication() {
		
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
	
		case TYPE_FSN:
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  <pre>
	 *  파일에 정의된 권한그룹 이름을 조회합니다.
	 *  </pre>
	 *  @return 권한그룹 이름을 반환합니다.
	 * */
	public String getRightsGroup() {
		
		String s = null;
		String valueName = "";
		
		switch(mDRMType) {
		
		case TYPE_FSN:
		case TYPE_FSE:
		case TYPE_FSD:
		case TYPE_NX:
			s = Native.getDRMHeaderValue(mHandle, valueName, null);
			break;
		default:
			break;
		}
		
		return s;
	}
	
	/** 
	 *  <pre>
	 *  DRM 파일의 타입을 리턴합니다.
	 *  </pre>
	 *  @return TYPE_FSN = 1, TYPE_FSD = 2, TYPE_FSE = 3, TYPE_NX = 4의 값이 
	 *  반환됩니다.
	 */
	public int getType() {
		// Returns the same value as getDRMType().
		return mDRMType;
	}
}

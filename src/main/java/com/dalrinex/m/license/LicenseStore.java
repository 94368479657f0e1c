/*
 * Keeps each license as an XML file, named from the user id and content id, inside the repository
 * directory given by the properties, and reads it back as a License. Validity is judged in two
 * layers: for "on-line" licenses the server end time is checked first and yields false, then the
 * rights start and end times are checked and yield exceptions. Writing never replaces an existing
 * file, so callers delete before they store. The search and bulk delete methods match file names
 * through FileTypeFilter patterns.
 */
package com.dalrinex.m.license;

import com.dalrinex.m.properties.PropertyManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * 
 * 라이센스 파일을 저장하고 관리하다.
 * 
 *
 */
public class LicenseStore {
		
	/**
	 * Chunk size for copying between streams; any size gives the same bytes.
	 */
	private final int BUF_SIZE  = 2048;
	private final String LIC_FILE_EXT = ".xml";
	private String				licRepositoryPath;

	/**
	 * 멤버 변수 초기화 <br>
	 * @param mProperty
	 */
	public LicenseStore(PropertyManager mProperty) {
		this.licRepositoryPath = mProperty.getLicenseStorageAbsolutePath();
	}
	
	/** 해당 라이센스 객체를 가지고 온다.<br>
	 * 
	 * @param cid contentId
	 * @param userid userId
	 * @return 해당 라이센스 객체
	 * @throws LicenseXmlException	라이센스를 파싱하는 도중 오류
	 * @throws FileNotFoundException 파일 오픈 실패
	 * @throws IOException 파일시스템에서 작업실패
	 */
	public License getLicense(String cid, String userid) throws LicenseXmlException, FileNotFoundException, IOException {
		License license = null;
		// Key format is user_content.xml, e.g. user "u1" and content "c9" give "u1_c9.xml";
		// String.valueOf turns a null user id into "null". Every per-license method here builds
		// the same name, so they must change together.
		String fileName = String.valueOf(userid) + "_" + cid + LIC_FILE_EXT;
		InputStream is; 
		byte[] licData;
		ByteArrayOutputStream baos;
		byte[] buffer = new byte[BUF_SIZE];
		int read;
		File f = new File(this.licRepositoryPath, fileName);

		// A missing file gives null rather than an exception; callers that use the result need
		// hasLicense first.
		if(!f.exists()) {
			return license;
		}
		
		is = new BufferedInputStream(new FileInputStream(f));
		baos = new ByteArrayOutputStream();
		// Copies the whole file in BUF_SIZE chunks until read returns -1, so licenses of any
		// length are read fully.
		for (;;) { 
			read = is.read(buffer);
			if (read == -1) break; 
			baos.write(buffer, 0, read); 
		}
		is.close();
		licData = baos.toByteArray();
		baos.close();
		
		return new License(licData);
	}

	/**
	 * InputStram을 읽어 문서를 파일시스템에 써준다. <br>
     * 부가적으로 라이센스 파일이 저장될 파일 시스템 경로가 존재하지 않을 경우 생성하도록 하였다.
	 * @param lic 로컬 스토리지에 저장할 라이센스 문서를 바이트 배열 형태로 입력받는다.
	 * @param cid contentId
	 * @param userid userId
	 * @throws IOException 라이센스 저장실패시
	 */
	public void setLicense(byte[] lic, String cid, String userid) throws IOException {
		String fileName = String.valueOf(userid) + "_" + cid + LIC_FILE_EXT;
		byte[] buffer = new byte[BUF_SIZE];
		InputStream is; 
		OutputStream os; 
		int read;
		
		File dir = new File(this.licRepositoryPath);
		// Creates the repository directory on first save; the mkdirs result is not checked, so a
		// failure shows up at createNewFile.
		if(!dir.exists()) {
			dir.mkdirs();
		}
		File f = new File(this.licRepositoryPath, fileName);
		// createNewFile returns false when the file already exists, so an existing license is
		// never overwritten and the call fails with IOException.
		if(!f.createNewFile()) {
			throw new IOException();
		}

		is = new BufferedInputStream(new ByteArrayInputStream(lic));
		os = new BufferedOutputStream(new FileOutputStream(f));
		for (;;) { 
			read = is.read(buffer);
			if (read == -1) break; 
			os.write(buffer, 0, read); 
		}
		is.close();
		os.close();
	}
	
	/**
	 * 특정 파일의 라이센스를 삭제한다.
	 * @param cid contentId
	 * @param userid userId
	 */
	public void deleteLicense(String cid, String userid) {
		String fileName = String.valueOf(userid) + "_" + cid + LIC_FILE_EXT;
		File f = new File(this.licRepositoryPath, fileName);
		// A missing file is ignored, and the boolean result of delete is discarded.
		f.delete();
	}
	
	/**
	 * 해당 파일에 대한 라이센스 존재여부 확인
	 * @param cid contentId
	 * @param userid userId
	 * @return true라이센스가 있다. false라이센스가 없다.
	 */
	public boolean hasLicense(String cid, String userid) {
		String fileName = String.valueOf(userid) + "_" + cid + LIC_FILE_EXT;
		File f = new File(this.licRepositoryPath, fileName);
		// Checks existence only; the contents are not parsed.
		return f.exists();
	}
	
	/**
	 * 라이센스 유효성을 확인한다.
	 * 
	 * @param cid contentId
	 * @param userid userId
	 * @return <br>
	 *     <li><b>true</b> : 정상적인 라이센스 입니다.
	 *     <li><b>false</b> : 정책 종료 시간이 지나 만료된 라이센스입니다.
	 * @throws FileNotFoundException	라이센스 파일 오픈 실패
	 * @throws LicenseXmlException	라이센스를 파싱 오류
	 * @throws IOException	라이센스 읽기 실패
	 * @throws ExpiredLicenseException 라이센스 다루기에 대한 유효시작시간 이후이고 종료시간 이전이 아닌 경우
	 * @throws NotStartedLicenseException 라이센스 다루기에 대한 유효기간이 아닌경우
	 */
	public boolean checkLicense(String cid, String userid) throws FileNotFoundException, LicenseXmlException, IOException,
		NotStartedLicenseException, ExpiredLicenseException {
		boolean result = false;
		// Expects the file to exist, since the returned License is used without a null check.
		License lic = getLicense(cid, userid);

		Date today = new Date();
		// An online license past its server end time returns false, and no rights window check is
		// made.
		if(lic.getLicenseType().equals("on-line")) {
			// 온라인 라이센스의 경우 라이센스 문서 내의 서버에 의해서 라이센스 유효성을 체크한다.
			Date licEndTime = lic.getOnlineLicenseEndTime();
			if(today.after(licEndTime)) {
				return result;
			}
		}
		
		// 다루기 정책의 유효기간을 벗어났는지 여부를 체크한다.
		Date startTime = lic.getRightStartTime();
		Date endTime = lic.getRightEndTime();
		// The rights window applies only when both times are present. after and before are strict,
		// so the exact end or start instant still passes: with an end at noon, noon itself is
		// valid and one millisecond later throws ExpiredLicenseException.
		if(startTime != null && endTime != null) {
			if(today.after(endTime)) {
				throw(new ExpiredLicenseException("Authenticated access period of the license is expired."));
			} else if(today.before(startTime)) {
				throw(new NotStartedLicenseException("Authenticated access period of the license is not start."));				
			}
		}
		
		result = true;
		return result;
	}
	
	/**
	 * 현재 사용자의 라이센스 리스트를 반환한다.
	 * 
	 * @param userId 사용자 ID
	 * @return 해당 사용자의 라이센스 파일목록
	 */
	public File[] searchByUserId(String userId) {
		File dir;
		File[] licList;
		// Prefix pattern, e.g. user "u1" gives "u1*", which matches names beginning with "u1".
		String strFilter = String.valueOf(userId) + "*";

		dir = new File(this.licRepositoryPath);
		// listFiles gives null when the directory is missing or unreadable, so callers must allow
		// for null.
		licList = dir.listFiles(new FileTypeFilter(strFilter));
		return licList;
	}
	
	/**
	 * 라이센스 삭제 (사용자 ID 기준)
	 * 
	 * @param userId 사용자 ID
	 */
	public void deleteByUserId(String userId) {
		File[] licList = searchByUserId(userId);
		// A null or empty list means there is nothing to delete.
		if(licList == null || licList.length == 0) {
			return;
		}
		for(int i = 0; i < licList.length; i++) {
			licList[i].delete();
		}
	}

	/**
	 * 현재 파일에 대한 라이센스 리스트를 반환한다.
	 * 
	 * @param cid contentId
	 * @return 특정파일에 대한 라이센스 파일목록 반환
	 */
	public File[] searchByContentId(byte[] cid){
		File dir;
		File[] licList;
		// Suffix pattern, e.g. content "c9" gives "*c9.xml".
		String strFilter = "*" + new String(cid) + LIC_FILE_EXT; 

		dir = new File(this.licRepositoryPath);
		licList = dir.listFiles(new FileTypeFilter(strFilter));
		return licList;
	}
	
	/**
	 * 라이센스 삭제 (컨텐츠 ID 기준)
	 * 
	 * @param cid contentId
	 */
	public void deleteByContentId(byte[] cid) {
		File[] licList = searchByContentId(cid);
		if(licList == null || licList.length == 0) {
			return;
		}
		for(int i = 0; i < licList.length; i++) {
			licList[i].delete();
		}		
	}
	
	/**
	 * 라이센스 저장소에 저장된 온라인 라이센스 기간을 검증합니다. <br>
	 * 
	 * @return boolean Type <br>
	 * <li><b>true</b> 정상적인 라이센스입니다.  
	 * <li><b>false</b> 라이센스 기간이 만료되었습니다. 
	 * @throws FileNotFoundException	라이센스 파일 오픈에 실패한 경우
	 * @throws LicenseXmlException		라이센스에서 시작시간과 종료시간을 얻을 때 발생하는 오류
	 * @throws IOException				파일시스템에서 라이센스를 읽어오는 작업을 실패했을 경우
	 */
	public boolean checkValidityOfOnlineLicense(String cid, String userid) throws FileNotFoundException, LicenseXmlException, IOException {
		// Checks only the online server end time, not the rights window, so a license outside its
		// window can still return true; any license that is not online returns true.
		License lic = getLicense(cid, userid);
		Date today = new Date();
		
		if(lic.getLicenseType().equals("on-line")) {
			Date licEndTime = lic.getOnlineLicenseEndTime();
			if(today.after(licEndTime)){
				return false;
			}
		}
		return true;
	}

	/**
	 * Turns a pattern containing one '*' into a required prefix, a required suffix, or both.
	 */
	public class FileTypeFilter implements FilenameFilter {
		
		String mStrStart;
		String mStrEnd;
		
		public FileTypeFilter(String filter){
			// A null pattern leaves both parts null, so every name is accepted.
			if(filter == null) {
				mStrStart = null;
				mStrEnd = null;
				return;
			}
			// A leading '*' means suffix only; "*" alone leaves an empty suffix, which matches
			// every name.
			if(filter.indexOf("*") == 0) {
				mStrStart =  null;
				mStrEnd = filter.substring(1);
				return;
			}
			// A trailing '*' means prefix only.
			if(filter.indexOf("*") == (filter.length() - 1)) {
				mStrStart = filter.substring(0, filter.length() - 1);
				mStrEnd = null;
				return;
			}
			// A '*' elsewhere splits the pattern at its first occurrence, e.g. "a*b.xml" requires
			// prefix "a" and suffix "b.xml"; any later '*' stays literal.
			if(filter.indexOf("*") != -1) {
				int indexOfAsterisk = filter.indexOf("*");
				mStrStart = filter.substring(0, indexOfAsterisk);
				mStrEnd = filter.substring(indexOfAsterisk + 1);
				return;
			}
			// With no '*', the whole pattern is treated as a suffix, not as an exact name.
			mStrStart = null;
			mStrEnd = filter;
		}
		
	    public boolean accept(File dir, String name) {
	    	// A null part imposes no condition.
	    	boolean isStartMatch = ((mStrStart == null || name.startsWith(mStrStart))?true:false);
	    	boolean isEndMatch  = ((mStrEnd == null ||name.endsWith(mStrEnd))?true:false);
	    	return isStartMatch && isEndMatch;
	    }
	}
}

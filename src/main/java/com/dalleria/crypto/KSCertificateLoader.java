/*
 * Gathers certificate objects from fixed directory trees under external storage or the app data
 * directory, and filters the lists it returns. Directory setup (initDir, initDefaultDirs) creates
 * the gateway, issuer and Certificate/class1/class2 folders when RSKSWCertManager allows it, and
 * the loaders call it before reading. Loaders walk the issuer names from getIssuerList, resolve
 * each one's user folder, and read one key file per subfolder into an RSKSWCertificate. The static
 * filters take such lists and keep certificates whose issuer CN, issuer DN, policy OID, expiry
 * result or local-bio flag matches. Paths are built by joining fixed names with strings from
 * ReqInfoBean.unscramble.
 */
package com.dalleria.crypto;

import android.content.Context;
import android.os.Environment;

import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 로컬에 있는 인증서를 가져오는 클래스.
 */
public final class KSCertificateLoader implements KSCertificateDirectory {

	/**
	 * 발급자 CN으로 필터 설정(ArrayList는 RSKSWCertificate만 들어갈 수 있음)
	 */
	public static ArrayList cnCertFilter(ArrayList certificates, String[] oidFilter) throws RSKSWException {
		// When the filter is null or empty, the caller's own list is returned rather than a copy;
		// otherwise a new list is built.
		ArrayList alCertificate = new ArrayList();
		if(oidFilter == null || oidFilter.length == 0) {
			return certificates;
		}else {
			for (int i=0; i<certificates.size();i++){
				RSKSWCertificate certificate =(RSKSWCertificate) certificates.get(i);
				for(int j=0; j<oidFilter.length;j++){
					// Both sides are lower-cased, so matching ignores case; a certificate matching
					// two filter entries, such as {"CA","ca"}, is added twice.
					if (certificate.getIssuerCn().toLowerCase().equals(oidFilter[j].toLowerCase())){
						alCertificate.add(certificate);
					}
				}
			}
			return alCertificate;
		}
	}

	/**
	 * Same as the array overload, but the filter arrives as one string that is split into names; a
	 * null or empty string returns the input Iterable itself.
	 */
	public static Iterable cnCertFilter(Iterable certificates, String ValidPolicyOid) {
		ArrayList tempCert = new ArrayList();
		if("".equals(ValidPolicyOid)) {
			//필터 설정 안함
			return certificates;
		}
		else if(ValidPolicyOid==null){
			return certificates;
		}
		// String.split treats its argument as a regular expression and drops trailing empty
		// entries, so a filter made only of separators yields no names and the empty result list
		// below.
		String[] valid = ValidPolicyOid.split(ReqInfoBean.unscramble(""));
		if(valid == null || valid.length == 0){
			return tempCert;
		}
		Iterator itrCert = certificates.iterator();
		while(itrCert.hasNext()) {
			RSKSWCertificate cert = (RSKSWCertificate)itrCert.next();
			for(int j=0; j<valid.length;j++){
				if (cert.getIssuerCn().toLowerCase().equals(valid[j].toLowerCase())){
					tempCert.add(cert);
				}
			}
		}
		return tempCert;
	}

	/**
	 * 발급기관명 필터 설정(ArrayList는 RSKSWCertificate만 들어갈 수 있음)
	 * 
	 * @param certificates
	 *            공인인증서리스트
	 * @param caClasses
	 *            발급기관 나열
	 * @return 필터링 된 공인인증서 객체 리스트
	 */
	public static ArrayList issuerCertFilter(ArrayList certificates,
			String[] caClasses) {
		// A null or empty class list returns the same list object; otherwise only certificates
		// whose issuer DN equals one entry, ignoring case, are kept.
		if (caClasses == null || caClasses.length == 0) {
			return certificates;
		}
		ArrayList cert = new ArrayList();
		Iterator it = certificates.iterator();
		while (it.hasNext()) {
			RSKSWCertificate certificate = (RSKSWCertificate) it.next();
			for (int i = 0; i < caClasses.length; i++) {
				if (certificate.getIssuerDn().toLowerCase()
						.equals(caClasses[i].toLowerCase())) {
					cert.add(certificate);
				}
			}
		}
		return cert;
	}

	/**
	 * OID로 필터 설정(ArrayList는 RSKSWCertificate만 들어갈 수 있음)
	 *            
	 * @param oidFilter
	 *            OID Array
	 */
	public static ArrayList policyOidCertFilter(ArrayList certificates,
			String[] oidFilter) {
		// Matching is on the whole policy OID string, case-insensitive; a null or empty filter
		// returns the input list unchanged.
		if (oidFilter == null || oidFilter.length == 0) {
			return certificates;
		}
		ArrayList cert = new ArrayList();
		Iterator it = certificates.iterator();
		while (it.hasNext()) {
			RSKSWCertificate certificate = (RSKSWCertificate) it.next();
			for (int i = 0; i < oidFilter.length; i++) {
				if (certificate.getPolicyOid().toLowerCase()
						.equals(oidFilter[i].toLowerCase())) {
					cert.add(certificate);
				}
			}
		}
		return cert;
	}
	
	/**
	 * CA인증서 정보를 반환한다.
	 */
	public static ArrayList getCACertificateList(Context context) {
		ArrayList cert = new ArrayList();
				
		String m_szNPKIRootPath = joinPath(getDefaultStorageRoot(context), "");
		String path = m_szNPKIRootPath;
		
		// Directories are created before loading so the issuer paths exist; a missing certificate
		// file only makes loadCertificate return null, which is skipped.
		initDefaultDirs(context);
		
		RSKSWCertificate certificate = null;
		String[] issuerArr = getIssuerList();
		for (int i = 0; i < issuerArr.length; i++) {
			// Each issuer name is appended directly to the root path, and loadCertificate adds its
			// own file suffix.
			certificate = loadCertificate(path + issuerArr[i]);
			if (certificate == null) {
				continue;
			}
			cert.add(certificate);
		}
		return cert;
	}
	

	/**
	 * 루트 인증서 정보를 반환한다
	 */
	public static ArrayList getRootCertificateList(Context context) {
		// Builds its list exactly as getCACertificateList does: same root, same directory setup,
		// same issuer loop.
		ArrayList cert = new ArrayList();
		RSKSWCertificate certificate = null;
		String[] issuerArr = getIssuerList();
		String m_szNPKIRootPath = joinPath(getDefaultStorageRoot(context), "");
		String path = m_szNPKIRootPath;

		initDefaultDirs(context);

		for (int i = 0; i < issuerArr.length; i++) {
			certificate = loadCertificate(path + issuerArr[i]);
			if (certificate == null)
				continue;
			cert.add(certificate);
		}
		return cert;
	}
	
	/**
	 * 만료시간필터
	 */
	public static ArrayList FilterByExpiredTime(Iterable certs) {
		ArrayList filted = new ArrayList();
		Iterator certsItr = certs.iterator();
		while (certsItr.hasNext()) {
			RSKSWCertificate cert = (RSKSWCertificate) certsItr.next();
			// Keeps certificates whose isExpired() result is zero or more; any negative result
			// drops the certificate.
			if (cert.isExpired() > -1) {
				filted.add(cert);
			}
		}
		return filted;
	}
	
	/**
	 * Biometric,PIN 필터
	 */
	public static ArrayList FilterByBioPin(Iterable certs, boolean makeLocalBio) {
		ArrayList filted = new ArrayList();
		Iterator certsItr = certs.iterator();
		while (certsItr.hasNext()) {
			RSKSWCertificate cert = (RSKSWCertificate) certsItr.next();
			// Keeps a certificate only when its isLocalBio() flag equals makeLocalBio, so the two
			// settings split a list into disjoint halves.
			if (makeLocalBio && cert.isLocalBio()) {
				filted.add(cert);
			} else if (!makeLocalBio && !cert.isLocalBio()) {
				filted.add(cert);
			}
		}
		return filted;
	}


	/**
	 * 인증서 파일을 로드한다.
	 */
	private static RSKSWCertificate loadCertificate(String certPath) {
		// Returns null when the key file is absent or the certificate constructor throws; callers
		// treat null as "skip".
		RSKSWCertificate certificate = null;
		String keyPath = certPath + ReqInfoBean.unscramble("");
		File keyFile = new File(keyPath);
		if (keyFile.exists()) {
			byte[] certData = null;
			// A read failure is only printed, so certData stays null and is still handed to the
			// constructor below.
			try {
				certData = RSKSWUtils.readFile(keyPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				// The last argument is the literal string "null", not a null reference.
				certificate = new RSKSWCertificate(certData, certPath,
						keyPath, "null");
			} catch (RSKSWException e) {
				e.printStackTrace();
			}
		}
		return certificate;
	}
	


	/**
	 * 공인인증서를 불러온다.
	 * 
	 * @param directories
	 *            경로배열들
	 * @param userPath
	 *            polling 할 사용자 디렉터리 이름
	 * @throws RSKSWException,
	 *             java.io.IOException
	 */
	public static Iterable getCertificateList(Context context,
			ArrayList directories, String userPath) throws RSKSWException,
			java.io.IOException {

		// Results from all directories and issuers are appended in order into one list; nothing
		// removes duplicates.
		List certs = new ArrayList();
		if (userPath.equals("")) {
			Iterator itr = directories.iterator();
			while (itr.hasNext()) {
				String dir = (String) itr.next();
				// initDir may create the issuer folders, so an empty install still yields an empty
				// list rather than failing.
				initDir(dir, context);
				String[] issuers = getIssuerList();

				for (int i = 0; i < issuers.length; i++) {
					String issuerPath = dir + userPath + ReqInfoBean.unscramble("")
							+ issuers[i];

					// The issuer folder is narrowed to its matching user subfolder, or to a "USER"
					// path when none is found.
					String userIssuer = getUserPathFromOrgPath(issuerPath);
					List loaded = collectIssuerCerts(userIssuer);

					// collectIssuerCerts returns null for a missing or empty folder, which this
					// loop skips.
					if (loaded == null)
						continue;

					Iterator loadedItr = loaded.iterator();
					while (loadedItr.hasNext()) {
						RSKSWCertificate cert = (RSKSWCertificate) loadedItr
								.next();
						certs.add(cert);
					}
				}
			}
		}

		else if (userPath.equals("")) {
			String ClonePath = null;
			Iterator itr = directories.iterator();
			while (itr.hasNext()) {
				List loaded = null;
				String dir = (String) itr.next();
				initDir(dir, context);
				try{
					ClonePath = dir + ReqInfoBean.unscramble("") + userPath + ReqInfoBean.unscramble("")
					+ "Certificate"+ ReqInfoBean.unscramble("") + "class2";
					loaded = loadCertsFromDir(ClonePath);
					if (loaded != null) {
						Iterator loadedItr = loaded.iterator();
						while (loadedItr.hasNext()) {
							RSKSWCertificate cert = (RSKSWCertificate) loadedItr.next();
							if(cert.isValidFormat()){	// 형식이 유효한 인증서만 추가
								certs.add(cert);
							}
						}
					}

					ClonePath = dir + ReqInfoBean.unscramble("") + userPath + ReqInfoBean.unscramble("")
					+ "Certificate"+ ReqInfoBean.unscramble("") + "class1";
					loaded = loadCertsFromDir(ClonePath);
					if (loaded != null) {
						Iterator loadedItr = loaded.iterator();
						while (loadedItr.hasNext()) {
							RSKSWCertificate cert = (RSKSWCertificate) loadedItr.next();
							if(cert.isValidFormat()){	// 형식이 유효한 인증서만 추가
								certs.add(cert);
							}
						}
					}
				}
				catch(Exception e)
				{
					loaded = new ArrayList();
				}
			}
		}
		return certs;
	}
	
	/**
	 * Reads every matching file of one folder into certificates; a missing folder gives an empty
	 * Vector, while a folder that cannot be listed throws so the caller's catch handles it.
	 */
	private static Vector loadCertsFromDir(String dir) throws Exception {
		File f = new File(dir);
		Vector certs = new Vector();

		// 폴더가 존재하지 않는 경우
		if (!f.exists()) {
			return certs;
		} else {
			String filelist[] = f.list();
			if (filelist == null) {
				throw new Exception();
			}
			int len = filelist.length;

			for (int i = 0; i < len; i++) {
				// Only names containing the marker string are read; each file's prefix is its path
				// with one marker string replaced by another.
				if (filelist[i].indexOf(ReqInfoBean.unscramble("")) != -1) {
					String keyPath = dir + ReqInfoBean.unscramble("") + filelist[i];
					String filePrefix = keyPath.replace(
							ReqInfoBean.unscramble(""), ReqInfoBean.unscramble(""));

					// Failures on one file are swallowed so the other files in the folder still
					// load.
					try {
						byte[] certData = RSKSWUtils.readFile(keyPath);
						RSKSWCertificate cert = new RSKSWCertificate(certData,
								dir, keyPath, filePrefix);
						certs.addElement(cert);
					} catch (Exception e) {
					}
				}
			}
		}
		return certs;
	}
	
        /** 앱 디렉터리 하위의 GPKI 공인인증서 조회 */
	public static Iterable getCertificateListfromAppWithGpki(Context context, String directory) throws RSKSWException, IOException {
		// Builds one directory from getAbsolutePath plus the given name and loads it through
		// getGPKICerts.
		ArrayList directories = new ArrayList();
		String m_szNPKIRootPath = getAbsolutePath(ReqInfoBean.unscramble(""), context) + directory;
		directories.add(m_szNPKIRootPath);
        return getGPKICerts(context, directories);
	}
	
	
	/**
	 * Delegates to getCertificateList with an empty user path.
	 */
	public static Iterable getNPKICerts(Context context,
			ArrayList directories) throws RSKSWException, java.io.IOException {
		return getCertificateList(context, directories, "");
	}
	
	
    /** Gpki 인증서 조회 */
	public static Iterable getGPKICerts(Context context, ArrayList directories) throws RSKSWException, IOException {
		// Delegates to getCertificateList with an empty user path, the same call getNPKICerts
		// makes.
		return getCertificateList(context, directories, "");
	}

	/**
	 * Passes a fixed directory string from ReqInfoBean.unscramble as the root segment.
	 */
	public static String getAbsolutePath(String dirName, Context context) {
		return getAbsolutePath(dirName, ReqInfoBean.unscramble(""), context);
	}

	public static String getAbsolutePath(String dirName, String directory,
			Context context) {
		
        String dataRoot = directory;
        // The directory is normalized to both end and start with the marker string before it is
        // appended to a base path.
        if (!dataRoot.endsWith(ReqInfoBean.unscramble(""))) {
            dataRoot += ReqInfoBean.unscramble("");
        }
        if (!dataRoot.startsWith(ReqInfoBean.unscramble(""))) {
            dataRoot = ReqInfoBean.unscramble("") + dataRoot;
        }

		String m_szNPKIRootPath = "";
		// A dirName different from the marker selects the app's dataDir as base; an equal one
		// selects external storage.
		if (!ReqInfoBean.unscramble("").equals(dirName)) {
			m_szNPKIRootPath = context.getApplicationInfo().dataDir + dataRoot;
		} else {
			// 기본 공인인증서 저장경로
			m_szNPKIRootPath = Environment.getExternalStorageDirectory().getPath() + dataRoot;
		}
		return m_szNPKIRootPath;
	}

	/**
	 * 각 디렉토리 하위 폴더에 있는 인증서를 모두 읽어온다.
	 * 디렉토리가 비어 있거나 목록을 읽을 수 없으면 null을 반환한다.
	 */
	public static Iterable getPrivateCerts(ArrayList directories) throws IOException {
		// Reads one key file from each direct subfolder of every given directory.
		List certs = new ArrayList();
		Iterator itr = directories.iterator();
		while (itr.hasNext()) {
			String dir = (String) itr.next();
			String filelist[] = new File(dir).list();
			// Returning null here also discards certificates already gathered from earlier
			// directories in the list.
			if (filelist == null || filelist.length == 0)
				return null;

			for (int i = 0; i < filelist.length; i++) {
				File userDir = new File(dir + ReqInfoBean.unscramble("")
						+ filelist[i]);
				// Plain files are skipped; only subfolders can hold a key file.
				if (!userDir.isDirectory())
					continue;

				String keyPath = dir + ReqInfoBean.unscramble("") + filelist[i]
						+ ReqInfoBean.unscramble("");
				File keyFile = new File(keyPath);
				if (!keyFile.exists())
					continue;
				try {
					byte[] certData = RSKSWUtils.readFile(keyPath);
					// Empty files are skipped; an IOException from readFile is not caught and
					// propagates to the caller.
					if (certData != null && certData.length != 0) {
						certs.add(new RSKSWCertificate(certData, dir
								+ ReqInfoBean.unscramble("") + filelist[i] + ReqInfoBean.unscramble("")));
					}
				} catch (RSKSWException e) {
					// A malformed certificate is logged and skipped so the loop continues.
					RSKSWLog.printStackTrace(e);
				}
			}
		}
		return certs;
	}

	/**
	 * 하위 디렉토리 중 사용자 디렉토리의 경로를 반환한다.
	 * 찾지 못하면 USER 디렉토리 경로를 반환한다.
	 * 
	 * @param orgPath
	 *            산하 디렉토리 경로
	 * @return 사용자 디렉토리 경로
	 */
	public static String getUserPathFromOrgPath(String orgPath) {
		// Looks for a child entry whose name equals the marker string, ignoring case; if several
		// match, the last one listed wins.
		String userPath = null;
		File file = new File(orgPath);
		if (file.exists() && file.list() != null && file.list().length > 0) {
			for (String oldPath : file.list()) {
				if (oldPath.equalsIgnoreCase(ReqInfoBean.unscramble(""))) {
					userPath = file + ReqInfoBean.unscramble("") + oldPath;
				}
			}
		}

		// Fallback when orgPath is missing, empty or has no matching child, so callers always get
		// a path even if it does not exist.
		if (userPath == null) {
			userPath = orgPath + ReqInfoBean.unscramble("") + "USER";
		}

		return userPath;
	}

	/**
	 * 인증서 디렉토리를 생성한다.
	 * 
	 * @param path
	 *            기본경로
	 * @param context
	 */
	public static void initDir(String path, Context context) {
		// Does nothing unless RSKSWCertManager allows creating the full directory tree.
		if (RSKSWCertManager.getMakeFullCaDir() == false)
			return;
		// mkdirs results are not checked, so a folder that cannot be created only shows up later
		// as a missing path.
		String gateway_path = path + ReqInfoBean.unscramble("") + "";
		// 기본 디렉토리 생성
		File fGatewayDir = new File(gateway_path);
		if (!fGatewayDir.exists()) {
			fGatewayDir.mkdirs();
		}

		// 산하 디렉토리 생성
		String[] issuers = getIssuerList();
		String lower_path = null;
		// One folder per issuer name from getIssuerList is created under the gateway folder.
		for (int i = 0; i < issuers.length; i++) {
			File file = new File(gateway_path + ReqInfoBean.unscramble("")
					+ issuers[i]);
			if (!file.exists()) {
				file.mkdirs();
			}
		}

		// 하위디렉토리 만들기
		gateway_path = path + ReqInfoBean.unscramble("") + "";
		File fTxDir = new File(gateway_path);
		if (!fTxDir.exists()) {
			fTxDir.mkdirs();
		}

		// The Certificate folder and its class1 and class2 children are created in turn, parent
		// first.
		lower_path = gateway_path + ReqInfoBean.unscramble("")
				+ "Certificate";
		File certDir = new File(lower_path);
		if (!certDir.exists()) {
			certDir.mkdirs();
		}

		lower_path = gateway_path + ReqInfoBean.unscramble("") + "Certificate"
				+ ReqInfoBean.unscramble("") + "class1";
		File class1Dir = new File(lower_path);
		if (!class1Dir.exists()) {
			class1Dir.mkdirs();
		}

		lower_path = gateway_path + ReqInfoBean.unscramble("") + "Certificate"
				+ ReqInfoBean.unscramble("") + "class2";
		File class2Dir = new File(lower_path);
		if (!class2Dir.exists()) {
			class2Dir.mkdirs();
		}
	}

	/**
	 * 인증서 정보를 객체화 해주는 리스트를 반환한다..
	 */
	public static ArrayList IterableToList(Iterable iter) {
		// A null input becomes an empty list, so callers never receive null from here.
		if (iter == null) {
			return new ArrayList();
		} else {
			ArrayList alRes = new ArrayList();
			Iterator itr = iter.iterator();
			while (itr.hasNext()) {
				// Each element is cast, so anything other than an RSKSWCertificate throws
				// ClassCastException.
				RSKSWCertificate ksswCert = (RSKSWCertificate) itr.next();
				alRes.add(ksswCert);
			}
			return alRes;
		}
	}

	/**
	 * 산하기관 디렉토리명을 반환한다.
	 * 
	 * @return 산하기관 명 리스트
	 */
	public static String[] getIssuerList() {
		// A new eight-entry array is built on each call, so a caller may change it without
		// affecting others.
		String[] issuerList = new String[8];
		issuerList[0] = "KISA";
		issuerList[1] = "yessign";
		issuerList[2] = "SignKorea";
		issuerList[3] = "KICA";
		issuerList[4] = "CrossCert";
		issuerList[5] = "TradeSign";
		issuerList[6] = "";
		issuerList[7] = "INIPASS";
		return issuerList;
	}

	/**
	 * 산하 기관별로 산재해 있는 인증서를 모두 뽑아낸다.
	 * 
	 * @throws java.io.IOException
	 */
	private static List collectIssuerCerts(String dir) throws IOException {
		File f = new File(dir);
		// Null signals a missing or empty folder; an empty list means entries existed but none
		// qualified.
		if (!f.exists())
			return null;
		String filelist[] = f.list();
		if (filelist == null || filelist.length == 0)
			return null;
		int len = filelist.length;
		List certs = new ArrayList();

		for (int i = 0; i < len; i++) {
			File userDir = new File(dir + ReqInfoBean.unscramble("")
					+ filelist[i]);
			if (!userDir.isDirectory())
				continue;

			// The key path is the subfolder path plus the marker string; subfolders without that
			// file are skipped.
			String keyPath = dir + ReqInfoBean.unscramble("") + filelist[i]
					+ ReqInfoBean.unscramble("");
			byte[] certData = null;
			File keyFile = new File(keyPath);
			if (!keyFile.exists())
				continue;
			try {
				certData = RSKSWUtils.readFile(keyPath);
				if (certData == null || certData.length == 0)
					continue;

				RSKSWCertificate newCert = new RSKSWCertificate(certData, dir
						+ ReqInfoBean.unscramble("") + filelist[i] + ReqInfoBean.unscramble(""));
				// Kept only if the parsed certificate reports a valid format and reports it sits
				// in its issuer's path.
				if (newCert.isValidFormat() && newCert.isInIssuerPath()) {
					certs.add(newCert);
				}
			} catch (RSKSWException e) {
				RSKSWLog.printStackTrace(e);
			}
		}

		return certs;
	}

    /**
     * <p>Join multiple file path to full path.</p>
     *
     * @param paths  list of file path.
     *
     * @return  full file path.
     */
    private static String joinPath(String ... paths) {
        // Before each segment the marker S is added unless the string already ends with it; for
        // example joinPath("a","b") gives S+"a"+S+"b" when "a" does not end with S.
        String strPath = "";
        for (String path : paths) {
            if (!strPath.endsWith(ReqInfoBean.unscramble(""))) {
                strPath += ReqInfoBean.unscramble("");
            }
            strPath += path;
        }
        return strPath;
    }


    /**
     * <p>Compares the external storage state with the expected state.</p>
     */
    private static boolean matchesExternalStorageState() {
        // Compares the current Environment state with a fixed string from ReqInfoBean.unscramble.
        return Environment.getExternalStorageState()
                          .equals(ReqInfoBean.unscramble(""));
    }


    /**
     * <p>Get default storage root path.</p>
     *
     * <p>If the external storage state matches, return the path based on SDCARD_ROOT,
     * otherwise return application data directory.</p>
     *
     * @param context  Application context.
     *
     * @return  default storage root directory.
     */
    public static String getDefaultStorageRoot(Context context) {
        // A matching state selects SDCARD_ROOT, run through joinPath; otherwise the app's private
        // data directory is used.
        if (KSCertificateLoader.matchesExternalStorageState()) {
            return KSCertificateLoader.joinPath(SDCARD_ROOT);
        }
        return context.getApplicationInfo().dataDir;
    }


    /**
     * <p>Initialize default certificate directory.</p>
     *
     * @param context  Application context.
     */
    private static void initDefaultDirs(Context context) {
        // Creates the tree under whichever root getDefaultStorageRoot picks, so setup and loading
        // use the same location.
        KSCertificateLoader.initDir(getDefaultStorageRoot(context), context);
    }

}

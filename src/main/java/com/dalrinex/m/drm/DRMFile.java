package com.dalrinex.m.drm;

import com.dalrinex.m.dcf.NotDRMFileException;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 * [DRMFile]
 * 
 * DRM 파일의 객체 클래스
 * </pre>
 *
 * @see DRMHeader
 */
public class DRMFile {
	private File mFile = null;
	
	/**
	 * DRMFile 객체를 생성합니다.
	 * 
	 * <p>
	 * 명시된 파일과 관련된 DRM 파일 객체에 대한 메타 데이터를 저장하고 있습니다. 
	 * 암호화 해제시에 b-SDK는 DRM 파일 객체에 명시된 파일 이름을 이용해서 헤더(Header) 및 바디(Body)에 접근하게 됩니다.
	 * </p>
	 * 
	 * @param f 접근할 DRM File
	 */
	public DRMFile(File f)
	{
		mFile = f;
	}
	
	/**
	 * DRMFile 객체를 생성합니다.
	 * 
	 * <p>
	 * 명시된 파일과 관련된 DRM 파일 객체의 메타 데이터를 저장하고 있습니다.
	 * 이 생성자에서는 명시된 파일 이름의 유효성을 검사하지 않습니다. 따라서
	 * 해당 파일의 유효성을 보장하지 않습니다.
	 * </p>
	 * 
	 * @param fname	접근할 DRM File 이름
	 */
	public DRMFile(String fname)
	{
		mFile = new File(fname);
	}
	
	/**
	 * DRM 파일의 이름을 리턴합니다.
	 */
	public String getFileName()
	{
		return mFile.getName();
	}
	
	/**
	 * DRM 파일의 절대 경로를 포함한 이름을 리턴합니다.
	 */
	public String getAbsoluteFileName()
	{
		return mFile.getAbsolutePath();
	}
	
	/**
	 * 현재 DRM 파일 객체의 DRM 헤더를 리턴합니다.
	 * Header에 대한 파싱을 진행하고, 파싱의 결과를 가지고 있는 DRMHeader 객체를 리턴합니다.
	 * 
	 * @throws DRMFileInitializeException 지정된 파일과 관련된 DRM 객체 생성에 실패
	 * @throws NotDRMFileException 이 파일은 DRM 파일이 아닙니다.
	 * @throws IOException 파일을 열 수 없는 경우 발생
	 */
	public final DRMHeader getDRMHeader() 
			throws DRMFileInitializeException, NotDRMFileException, IOException
	{
		// Each call decodes the header again in native code and allocates a new native handle, so
		// keep the returned object instead of calling repeatedly.
		return new DRMHeader(mFile.getAbsolutePath());
	}
	
	/**
	 * Returns false only when decoding reports a non-DRM file. Other initialisation failures still
	 * count as DRM, and failure to open the file escapes as IOException.
	 */
	public boolean isDRMFormat() throws IOException {
		boolean isDrm = true;
		
		try {
			// The header is built only to run its checks and is then dropped. Its native handle is
			// released only when finalize() runs.
			new DRMHeader(mFile.getAbsolutePath());	
		}catch(DRMFileInitializeException e) {
			// nothing to do
		}catch(NotDRMFileException e) {
			isDrm = false;
		}
		
		return isDrm;
	}
	
}

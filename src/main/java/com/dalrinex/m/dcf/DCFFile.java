/*
 * Reads a DRM header from the start of a file or stream and writes a replacement back in place.
 * The file-based getDCFHeader() reads a 10-byte prefix and takes the 32-bit header length at
 * offset 5. It then reads the rest of the header, parses it with DCFHeader and remembers that
 * length as the content start. setDCFHeader() overwrites the file from offset 0 and uses the
 * remembered length to refuse a header of another size. The static getDCFHeader(InputStream) does
 * the same parse on a stream and leaves the file state alone.
 */
package com.dalrinex.m.dcf;

import com.dalrinex.m.util.DataConvert;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DCFFile {
	
	private File		mFile		= null;
	private DCFHeader	mDcfHeader	= null;
	private int			mContentStartPos = 0;
	
	
	public DCFFile(File file) {
		mFile = file;
	}
	
	public DCFFile(String fileName) {
		mFile = new File(fileName);
	}
	
	public String getFileName() {
		return mFile.getName();
	}
	
	public String getAbsoluteFileName() {
		return mFile.getAbsolutePath();
	}
	
	public final DCFHeader getDCFHeader() throws FileInitializeException, FileNotExistsException, IOException, NotDRMFileException {
		byte[] encoded;
		byte[] headerPart = new byte[10];
		
		if(mFile == null)
			throw new FileInitializeException("Not initialize file handle");
		
		if(mFile.exists() == false)
			throw new FileNotExistsException("Not found");
		
		FileInputStream fis = new FileInputStream(mFile);
		BufferedInputStream bis = new BufferedInputStream(fis);
		
		
		int count = bis.read(headerPart);
		if(count != 10)
			throw new NotDRMFileException("This file is not DRM file");
		
		// header length is a 32-bit field after the signature and version bytes
		int headerLen = DataConvert.byteToInt(headerPart, 5, 32);
		// The 10 bytes already read must be followed by more header, and a length beyond the file
		// size cannot fit, so both are rejected before the buffer is allocated.
		if(headerLen <= 10 || headerLen > mFile.length()) {
			bis.close();
			throw new NotDRMFileException("This file is not DRM file");
		}
		encoded = new byte[headerLen];
		
		// The buffer starts with the prefix and is exactly headerLen long, so decode sees the
		// signature first and nothing past the header.
		System.arraycopy(headerPart, 0, encoded, 0, 10);
		if(bis.read(encoded, 10, headerLen - 10) <= 0)
			throw new NotDRMFileException("This file is not DRM file");
		
		mDcfHeader = new DCFHeader(encoded);
		mContentStartPos = headerLen;
		bis.close();
		
		return mDcfHeader;
	}
	
	public static final DCFHeader getDCFHeader(InputStream input) throws NotDRMFileException, IOException {
		byte[] encoded;
		byte[] headerPart = new byte[10];
		
		int count = input.read(headerPart);
		if(count != 10)
			throw new NotDRMFileException("This file is not DRM file");
		
		int headerLen = DataConvert.byteToInt(headerPart, 5, 32);
		if(headerLen <= 10)
			throw new NotDRMFileException("This file is not DRM file");
		
		// On success the stream is left at the first content byte, and it is not closed here.
		encoded = readHeader(input, headerPart, headerLen);
		
		return new DCFHeader(encoded);
	}
	
	/**
	 * Appends reads of at most 8192 bytes, never asking for more than remain, so no content byte
	 * after the header is consumed. For example, headerLen 20000 asks for 8192, 8192 and then 3606
	 * after the 10 prefix bytes. A read of 0 or -1 before the header is complete raises
	 * NotDRMFileException.
	 */
	private static byte[] readHeader(InputStream input, byte[] headerPart, int headerLen) throws NotDRMFileException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(headerPart, 0, headerPart.length);
		byte[] chunk = new byte[8192];
		int remaining = headerLen - headerPart.length;
		while(remaining > 0) {
			int n = input.read(chunk, 0, Math.min(chunk.length, remaining));
			if(n <= 0)
				throw new NotDRMFileException("This file is not DRM file");
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	public final void setDCFHeader(DCFHeader dcfHeader) throws HeaderLenMissmatchException, FileInitializeException, IOException {
		// Content follows the header directly, so rewriting a read 120-byte header with a 130-byte
		// one would cover 10 content bytes. The check is skipped while mContentStartPos is still
		// 0, that is, before getDCFHeader() has run on this instance.
		if(mContentStartPos != 0 && dcfHeader.getHeaderLength() != mContentStartPos)
			throw new HeaderLenMissmatchException("Header length mismatched");
		
		if(mFile == null) throw new FileInitializeException("Not initialize file handle");
		RandomAccessFile raf = new RandomAccessFile(mFile, "rw");
		
		byte[] encoded = dcfHeader.encode();
		
		raf.seek(0);
		raf.write(encoded);
		raf.close();
		
		mDcfHeader = dcfHeader;
	}
	
	public final void moveContent(int length) {
	}
	
	public static void main(String agrs[]) {
	}
}

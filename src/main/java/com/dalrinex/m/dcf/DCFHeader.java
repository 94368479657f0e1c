/*
 * Holds the fields of a DRM content header and converts them to and from bytes: a 37-byte fixed
 * part followed by key ID, wrapped content key, IV, domain codes, content ID, name, issuer URL,
 * textual headers and any extended bytes. create() fills the fields for new content, making a
 * random AES-128 key and IV and wrapping the key with a certificate's RSA public key, and encode()
 * serialises them. decode(), the byte-array constructor or incremental decodeAvailable() parse a
 * header back. After that, getCipher with a private key unwraps the key into AES/CTR ciphers.
 */
package com.dalrinex.m.dcf;

import com.dalrinex.m.crypto.asymmetric.KeyLoader;
import com.dalrinex.m.util.DataConvert;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DCFHeader {
	/**
	 * The 9-byte prefix of 4-byte signature, version byte and 32-bit header length, which
	 * decodeAvailable must collect before it knows how much more to read.
	 */
	private final int 	LENGTH_FIELD_LEN		= 9;
	/**
	 * Width of every fixed field before the key ID: 4+1+4+1+1+1+1+2+2+8+2+2+2+2+2+2 = 37, the
	 * offset where variable data starts.
	 */
	private final int 	FIXED_LENGTH_FIELD_LEN	= 37;
	
	private final byte[]	mSignatureType		= new byte[] {0x66, 0x6d, 0x64, 0x72};
	private int 		mVersion 				= 2;
	private int 		mHeaderLength 			= 0;
	private int 		mContentEncMethod		= 1;
	private int 		mPaddingScheme			= 0;
	private int 		mKeyEncMethod			= 1;
	private long 		mContentLength 			= 0;
	private byte[] 		mKeyID 					= null;
	private byte[]		mEncryptedKey 			= null;
	private byte[]		mIv 					= null;
	private byte[]		mDomainCode 			= null;
	private byte[]		mSubDomainCode 			= null;
	private byte[]		mContentId 				= null;
	private String		mContentName 			= new String();
	private String		mLicenseIssuerURL 		= new String();
	private String		mTextualHeaders 		= new String();
	private byte[]		mExtendedHeaders 		= null;
	
	private Cipher		mEncipher				= null;
	private Cipher		mDecipher				= null;
	
	/**
	 * Bytes last produced by encode() or parsed; while decodeAvailable is filling it,
	 * mAddedHeaderLen counts how many of its bytes hold header data.
	 */
	private byte[] 		mEncodedBuffer			= null;
	private int 		mAddedHeaderLen			= 0;
	
	private boolean		mIsFull					= false;
	
	private byte[]		mLengthBuffer			= new byte[LENGTH_FIELD_LEN];
	private int			mLengthBufferLen		= 0;
	
	/**
	 * Returns the ciphers cached by create() or getCipher(int, PrivateKey), which are null before
	 * either has run; any mode other than ENCRYPT_MODE gets the decryptor.
	 */
	public Cipher getCipher(int opmode) {
		return opmode == Cipher.ENCRYPT_MODE ? (Cipher) mEncipher : (Cipher) mDecipher;
	}
	
	/**
	 * Needs a decoded header: the RSA/PKCS1 private key unwraps mEncryptedKey into the raw AES
	 * key, and both CTR ciphers start from the header IV, replacing cached ones. Each Cipher keeps
	 * its own counter position, so content must be fed to it in order from its start.
	 */
	public Cipher getCipher(int opmode, PrivateKey mTrustedKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(mIv);
		
		Cipher kekCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		kekCipher.init(Cipher.DECRYPT_MODE, mTrustedKey);
		byte[] keyByte = kekCipher.doFinal(mEncryptedKey);
		
		SecretKey secretKey = new SecretKeySpec(keyByte, "AES");
		mEncipher = Cipher.getInstance("AES/CTR/NoPadding");
		mDecipher = Cipher.getInstance("AES/CTR/NoPadding");
		
		mEncipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
		mDecipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
		
		return opmode == Cipher.ENCRYPT_MODE ? (Cipher) mEncipher : (Cipher) mDecipher;
	} 
	
	public String getContentName() {
		return mContentName;
	}
	
	public byte[] getContentId() {
		return mContentId;
	}
	
	/**
	 * Null is ignored; an ID set here before create() is kept instead of a random one, and it
	 * reaches mEncodedBuffer only on the next encode().
	 */
	public void setContentId(String name) {
		if(name != null) {
			try {
				mContentId = name.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	public byte[] getDomainCode() {
		return mDomainCode;
	}
	
	public String getLicenseIssuerURL() {
		return mLicenseIssuerURL;
	}
	
	public byte[] getEncryptedKey() {
		return mEncryptedKey;
	}
	
	public byte[] getIv() {
		return mIv;
	}
	
	/**
	 * Covers the bytes last encoded or parsed, not setter changes made since.
	 */
	public byte[] getMessageDigest(String hashAlgo) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance(hashAlgo);
		md.update(mEncodedBuffer);
		
		return md.digest();
	}
	
	public String getTextualHeaders() {
		return mTextualHeaders;
	}
	
	public void setTextualHeaders(String param) {
		mTextualHeaders = param;
	}
	
	public byte[] getKeyID() {
		return mKeyID;
	}
	
	public byte[] getSubDomainCode() {
		return mSubDomainCode;
	}
	
	public DCFHeader() {
		
	}
	
	public DCFHeader(byte[] encoded) throws NotDRMFileException {
		mEncodedBuffer = encoded;
		mAddedHeaderLen = encoded.length;
		
		decode();
	}
	
	/**
	 * A null subDomainCode makes the sub-domain field share the domain code array. mHeaderLength
	 * is left unchanged until encode() computes it, and false is returned only when UTF-8 encoding
	 * of the generated content ID fails.
	 */
	public boolean create(String contentName, long contentLength, byte[] domainCode, byte[] subDomainCode, String licenseIssuerURL, int enc_method, X509Certificate mCert) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		mContentName = new String(contentName);
		mDomainCode = new byte[domainCode.length];
		System.arraycopy(domainCode, 0, mDomainCode, 0, domainCode.length);
		mLicenseIssuerURL = new String(licenseIssuerURL);
		mContentEncMethod = enc_method;
		mContentLength = contentLength;
		mKeyID = KeyLoader.getSubjectKeyID(mCert);
		
		if(subDomainCode == null) {
			mSubDomainCode = mDomainCode;
		}
		else {
			mSubDomainCode = new byte[subDomainCode.length];
			System.arraycopy(subDomainCode, 0, mSubDomainCode, 0, subDomainCode.length);
		}
		
		SecureRandom rand = new SecureRandom();
		if(mContentId == null) {
			byte[] tmp = new byte[4];
			String cont = new String();
			
			// random content id built from 8 random 32-bit values in hex
			for(int i = 0; i < 8; i++) {
				DataConvert.intToByte(rand.nextInt(), tmp, 0, 32);
				cont += DataConvert.byteToHexString(tmp);
			}
				
			cont.toUpperCase();

			try {
				mContentId = cont.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		// A new key and IV are made on every call, and the plain key survives only inside the two
		// ciphers.
		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		keyGen.init(128);
		
		SecretKey secretKey = keyGen.generateKey();
		
		mIv = new byte[16];
		rand.nextBytes(mIv);
		
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(mIv);
		
		mEncipher = Cipher.getInstance("AES/CTR/NoPadding");
		mDecipher = Cipher.getInstance("AES/CTR/NoPadding");
		
		mEncipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
		mDecipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
		
		PublicKey pubkey = mCert.getPublicKey();
		
		// Only the private key matching this certificate, passed to getCipher(int, PrivateKey),
		// can recover the content key from mEncryptedKey.
		Cipher kekCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		kekCipher.init(Cipher.ENCRYPT_MODE, pubkey);
		mEncryptedKey = kekCipher.doFinal(secretKey.getEncoded());
		
		return true;
	}
	
	public void decode(byte[] encoded) throws NotDRMFileException {
		mEncodedBuffer = encoded;
		mAddedHeaderLen = encoded.length;
		
		decode();
	}
	
	/**
	 * Reads mEncodedBuffer in the order encode() writes it. The stored header length is not
	 * compared with the buffer size, and every byte after the textual headers up to the buffer end
	 * becomes mExtendedHeaders, so the buffer must hold exactly one header.
	 */
	public void decode() throws NotDRMFileException {
		int bitsPos		= 0;
		byte[] tmp 		= new byte[4];
		
		byte[] encoded = mEncodedBuffer;
		
		System.arraycopy(encoded, bitsPos, tmp, 0, 4);
		if(Arrays.equals(mSignatureType, tmp) == false) throw new NotDRMFileException("This file is not DRM file");
		bitsPos += 4;
		
		mVersion			= (int)encoded[bitsPos++];
		mHeaderLength		= DataConvert.byteToInt(encoded, bitsPos, 32);		bitsPos += 4;
		mContentEncMethod	= (int)encoded[bitsPos++];
		mPaddingScheme		= (int)encoded[bitsPos++];
		mKeyEncMethod		= (int)encoded[bitsPos++];
		int keyIdLen 				= (int)encoded[bitsPos++];				mKeyID = new byte[keyIdLen];
		int encryptedKeyLen 		= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2; mEncryptedKey = new byte[encryptedKeyLen];
		int ivLen 					= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2; mIv = new byte[ivLen];
		mContentLength		= DataConvert.byteToLong(encoded, bitsPos);		bitsPos += 8;
		int domainCodeLen 			= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2; mDomainCode = new byte[domainCodeLen];
		int subDomainCodeLen		= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2; mSubDomainCode = new byte[subDomainCodeLen];
		int contentIdLen			= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2; mContentId = new byte[contentIdLen];
		int contentNameLen			= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2;
		int licenseIssuerURLLen 	= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2;
		int textualHeaderLen		= DataConvert.byteToInt(encoded, bitsPos, 16);		bitsPos += 2;
		
		// After the fixed part bitsPos is already 37, so this is 37 plus the key ID length. For
		// example, a 20-byte key ID fills 37..56, a 256-byte wrapped key 57..312 and a 16-byte IV
		// 313..328.
		System.arraycopy(encoded, bitsPos, mKeyID, 0, mKeyID.length);			bitsPos = mKeyID.length + FIXED_LENGTH_FIELD_LEN;
		System.arraycopy(encoded, bitsPos, mEncryptedKey, 0, mEncryptedKey.length);
																				bitsPos += mEncryptedKey.length;
		System.arraycopy(encoded, bitsPos, mIv, 0, mIv.length);					bitsPos += mIv.length;
		System.arraycopy(encoded, bitsPos, mDomainCode, 0, mDomainCode.length);	bitsPos += mDomainCode.length;
		System.arraycopy(encoded, bitsPos, mSubDomainCode, 0, mSubDomainCode.length);
																				bitsPos += mSubDomainCode.length;
		System.arraycopy(encoded, bitsPos, mContentId, 0, mContentId.length);	bitsPos += mContentId.length;
		mContentName = new String(encoded, bitsPos, contentNameLen);			bitsPos += contentNameLen;
		mLicenseIssuerURL = new String(encoded, bitsPos, licenseIssuerURLLen);	bitsPos += licenseIssuerURLLen;

		// An empty textual or extended section leaves the previous field value in place rather
		// than clearing it.
		if(textualHeaderLen > 0) {
			mTextualHeaders = new String(encoded, bitsPos, textualHeaderLen);		bitsPos += textualHeaderLen;
		}
		int extendedHeaderLen = encoded.length - bitsPos;
		if(extendedHeaderLen > 0) {
			mExtendedHeaders = new byte[extendedHeaderLen];
			System.arraycopy(encoded, bitsPos, mExtendedHeaders, 0, extendedHeaderLen);
		}
	}
	
	/**
	 * Requires mKeyID, mEncryptedKey, mIv, mDomainCode, mSubDomainCode and mContentId to be set,
	 * as after create() or decode(). The content name is measured and written as UTF-8, while the
	 * URL and textual headers use the platform default charset.
	 */
	public byte[] encode() {
		int bitsPos				= 0;
		int txtHeaderLen		= 0;
		int extHeaderLen		= 0;
		byte[] ret = null;
		
		if(mTextualHeaders != null && mTextualHeaders.getBytes().length > 0) {
			txtHeaderLen = mTextualHeaders.getBytes().length;
		}
		
		if(mExtendedHeaders != null && mExtendedHeaders.length > 0) {
			extHeaderLen = mExtendedHeaders.length;
		}
		
		try {
			// Recomputed from the current fields on each call; getHeaderLength(), and so
			// setDCFHeader's check, sees this value.
			mHeaderLength = FIXED_LENGTH_FIELD_LEN 
									+ mKeyID.length 
									+ mEncryptedKey.length
									+ mIv.length
									+ mDomainCode.length
									+ mSubDomainCode.length 
									+ mContentId.length
									+ mContentName.getBytes("UTF-8").length
									+ mLicenseIssuerURL.getBytes().length
									+ txtHeaderLen
									+ extHeaderLen;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return ret;
		}
		
		ret	= new byte[mHeaderLength]; 
		
		System.arraycopy(mSignatureType, 0, ret, 0, 4);							bitsPos += 4;
		DataConvert.intToByte((int)mVersion, ret, bitsPos++, 8);
		DataConvert.intToByte((int)mHeaderLength, ret, bitsPos, 32);			bitsPos += 4;
		DataConvert.intToByte((int)mContentEncMethod, ret, bitsPos++, 8);
		DataConvert.intToByte((int)mPaddingScheme, ret, bitsPos++, 8);
		DataConvert.intToByte((int)mKeyEncMethod, ret, bitsPos++, 8);
		DataConvert.intToByte((int)mKeyID.length, ret, bitsPos++, 8);
		DataConvert.intToByte((int)mEncryptedKey.length, ret, bitsPos, 16);		bitsPos += 2;
		DataConvert.intToByte((int)mIv.length, ret, bitsPos, 16);				bitsPos += 2;
		DataConvert.longToByte(mContentLength, ret, bitsPos);					bitsPos += 8;
		DataConvert.intToByte((int)mDomainCode.length, ret, bitsPos, 16);		bitsPos += 2;
		DataConvert.intToByte((int)mSubDomainCode.length, ret, bitsPos, 16);	bitsPos += 2;
		DataConvert.intToByte(mContentId.length, ret, bitsPos, 16);				bitsPos += 2;
		try {
			DataConvert.intToByte(mContentName.getBytes("UTF-8").length, ret, bitsPos, 16);
			bitsPos += 2;
			DataConvert.intToByte(mLicenseIssuerURL.getBytes().length, ret, bitsPos, 16);
																			bitsPos += 2;
			DataConvert.intToByte(txtHeaderLen, ret, bitsPos, 16);		bitsPos += 2;
			
			System.arraycopy(mKeyID, 0, ret, bitsPos, mKeyID.length);						bitsPos = mKeyID.length + FIXED_LENGTH_FIELD_LEN;
			System.arraycopy(mEncryptedKey, 0, ret, bitsPos, mEncryptedKey.length);
																			bitsPos += mEncryptedKey.length;
			System.arraycopy(mIv, 0, ret, bitsPos, mIv.length);					bitsPos += mIv.length;
			System.arraycopy(mDomainCode, 0, ret, bitsPos, mDomainCode.length);	bitsPos += mDomainCode.length;
			System.arraycopy(mSubDomainCode, 0, ret, bitsPos, mSubDomainCode.length);
																				bitsPos += mSubDomainCode.length;
			System.arraycopy(mContentId, 0, ret, bitsPos, mContentId.length);	bitsPos += mContentId.length;
			System.arraycopy(mContentName.getBytes("UTF-8"), 0, ret, bitsPos, mContentName.getBytes("UTF-8").length);
																				bitsPos += mContentName.getBytes("UTF-8").length;
			System.arraycopy(mLicenseIssuerURL.getBytes(), 0, ret, bitsPos, mLicenseIssuerURL.getBytes().length);
																				bitsPos += mLicenseIssuerURL.getBytes().length;
			
			if(txtHeaderLen > 0) {
				System.arraycopy(mTextualHeaders.getBytes(), 0, ret, bitsPos, mTextualHeaders.getBytes().length);
				bitsPos += mTextualHeaders.getBytes().length;
			}
			
			if(extHeaderLen > 0) {
				System.arraycopy(mExtendedHeaders, 0, ret, bitsPos, mExtendedHeaders.length);
				bitsPos += mExtendedHeaders.length;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		// Keeping the result makes getMessageDigest hash exactly the returned bytes.
		mEncodedBuffer	= ret;
		mAddedHeaderLen	= ret.length;
		
		return ret;
	}

	// Returns -1 while the length field is incomplete, otherwise the number of header bytes still missing
	public int decodeAvailable(byte[] buffer, int off, int len) throws NotDRMFileException {
		int ret = 0;
		int bufOffset = 0;
		

		
		if(mIsFull == false) {
			if(mLengthBufferLen + len < LENGTH_FIELD_LEN) {
				System.arraycopy(buffer, off, mLengthBuffer, mLengthBufferLen, len);
				mLengthBufferLen += len;
				return -1;
			}
			else {
				// bufOffset is the part of this chunk that completes the prefix; off and len move
				// past it so the rest counts as header body.
				bufOffset = LENGTH_FIELD_LEN - mLengthBufferLen;
				System.arraycopy(buffer, off, mLengthBuffer, mLengthBufferLen, bufOffset);
				mIsFull = true;
				len -= bufOffset;
				off += bufOffset;
			}
		}
		
		// Runs only while mEncodedBuffer is null, which holds for an instance from the no-argument
		// constructor that has not yet been encoded or decoded.
		if(mEncodedBuffer == null) {
			mHeaderLength = DataConvert.byteToInt(mLengthBuffer, 5, 32);
			// A length below 9 could not even contain the prefix already collected.
			if(mHeaderLength < LENGTH_FIELD_LEN)
				throw new NotDRMFileException("This file is not DRM file");
			mEncodedBuffer = new byte[LENGTH_FIELD_LEN];
			System.arraycopy(mLengthBuffer, 0, mEncodedBuffer, 0, LENGTH_FIELD_LEN);
			mAddedHeaderLen = LENGTH_FIELD_LEN;
		}
		
		
		
		// Strictly greater, so a chunk that exactly finishes the header takes the decoding branch.
		if(mHeaderLength > mAddedHeaderLen + len) {
			ensureEncodedCapacity(mAddedHeaderLen + len);
			System.arraycopy(buffer, off, mEncodedBuffer, mAddedHeaderLen, len);
			mAddedHeaderLen += len;
			ret = mHeaderLength - mAddedHeaderLen;
		}
		else {
			// Only the missing bytes are copied, so the filled part ends exactly at the header
			// length before decode().
			int copyLen = Math.min(len, mHeaderLength - mAddedHeaderLen);
			ensureEncodedCapacity(mHeaderLength);
			System.arraycopy(buffer, off, mEncodedBuffer, mAddedHeaderLen, copyLen);
			mAddedHeaderLen += copyLen;
			
			decode();
		}
		
		return ret;
	}

	public int getHeaderLength() {
		return mHeaderLength;
	}
	
	/**
	 * Doubles but never beyond mHeaderLength, so the finished buffer is exactly the header length
	 * and decode() takes no trailing zeros as extended headers; long arithmetic stops the doubling
	 * overflowing. For example, with 9 bytes held, 46 arriving and header length 100: needed is 55
	 * and capacity is max(55, min(100, 18)) = 55.
	 */
	private void ensureEncodedCapacity(int needed) {
		if(mEncodedBuffer.length < needed) {
			int capacity = Math.max(needed, (int)Math.min((long)mHeaderLength, (long)mEncodedBuffer.length * 2));
			mEncodedBuffer = Arrays.copyOf(mEncodedBuffer, capacity);
		}
	}
}

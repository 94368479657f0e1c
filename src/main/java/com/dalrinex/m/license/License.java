/*
 * Parses a license XML document from the license server into a License object and opens decrypting
 * DCF streams with it. The constructor keeps the raw bytes and runs decode, which drives a SAX
 * parser with the inner SaxCustomHandler. The handler reports each start and end tag to a
 * LicenseXmlChecker and, depending on which element that checker says is open, copies attribute
 * values and element text into the outer object's fields. When the result attribute says success,
 * decode also cuts out the signed part before the last <SIGNATURE> tag, which the DCF factory
 * methods pass on with the raw bytes.
 */
package com.dalrinex.m.license;

import com.dalrinex.m.dcf.DCFFile;
import com.dalrinex.m.dcf.DCFHeader;
import com.dalrinex.m.io.DCFFileInitializeException;
import com.dalrinex.m.io.DCFInputStream;
import com.dalrinex.m.io.DCFRandomAccessFile;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class License {

	
	/**
	 * Appended to every time string before parsing so that the z in the date pattern reads it and
	 * the time is taken as GMT, turning text shaped like hh:mm:ss yyyy-MM-dd into hh:mm:ss
	 * yyyy-MM-ddGMT.
	 */
	private static final String STRGMT = "GMT";

	/**
	 * Raw license bytes as given to the constructor; getEncodedData returns this same array and
	 * the DCF factory methods hand it on unchanged.
	 */
	private byte[] mEncoded = null;
	
	private String domainId;
	private String rightViewMaxCount;
	private Date rightStartTime;
	private Date rightEndTime;
	private String signatureDigestAlg;
	private String signature;
	private String tbsLicense;
	/**
	 * True only if a result attribute equal to success, ignoring case, was seen; stays false when
	 * no result attribute appears at all.
	 */
	private boolean mResult;
	private String mMessage;
	private String mCode;
	private String mExtData;
	private String mLicType;
	private Date mOnLineLicEndTime;
	private String mCryptoSubjectKeyId;
	private String mSignatureSubjectKeyId;
	
	public License(byte[] encodedData) throws LicenseXmlException, IOException {
		mEncoded = encodedData;
		decode(encodedData);
	}
	
	/**
	 * Nothing is reset first, so on a second call fields the new document does not set keep their
	 * earlier values; mEncoded is set only by the constructor.
	 */
	public void decode(byte[] encodedData) throws LicenseXmlException, IOException {
		InputStream is = new ByteArrayInputStream(encodedData);
		
		SAXParserFactory saxFactory = SAXParserFactory.newInstance();
		// external entities are not resolved; a parser without these features keeps its defaults
		try {
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		}
		
		SAXParser saxParser;
		try {
			// Parser setup failures and malformed XML both surface as LicenseXmlException wrapping
			// the SAX cause.
			saxParser = saxFactory.newSAXParser();
		} catch (ParserConfigurationException e) {			
			throw new LicenseXmlException(e);
		} catch (SAXException e) {
			throw new LicenseXmlException(e);
		}
		
		SaxCustomHandler saxHandler = new SaxCustomHandler();
		
		try {
			saxParser.parse(is, saxHandler);
		} catch (SAXException e) {			
			throw new LicenseXmlException(e);
		} catch (IOException e) {
			throw new IOException();
		}
				
		// A failed or missing result stops here with tbsLicense left null, so getResult tells
		// callers whether the DCF factory methods have a signed part to use.
		if(!mResult)
			return;
		 
		String tmpString = new String(encodedData);
		// The signed part is the document text up to, but not including, the last <SIGNATURE>; for
		// <LICENSE><A/><SIGNATURE>... it is <LICENSE><A/>. A success document without that tag
		// makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
		tbsLicense = tmpString.substring(0, tmpString.lastIndexOf("<SIGNATURE>"));		
	
	}	
	
	public DCFInputStream getDCFInputStream(String filename, byte[] pkeyBytes, byte[] certBytes, String userid, byte[] deviceid) throws DCFFileInitializeException {
		// Passes both the full license bytes and the bytes of the signed part, which exists only
		// after a successful decode.
		DCFInputStream is = new DCFInputStream(filename, this.mEncoded, tbsLicense.getBytes(), pkeyBytes, certBytes, userid, deviceid, null);
		return is;
	}
	
	public DCFInputStream getDCFInputStream(DCFHeader dcfHeader, InputStream is, byte[] pkeyBytes, byte[] certBytes, String userid, byte[] deviceid) throws DCFFileInitializeException {
		DCFInputStream ist = new DCFInputStream(dcfHeader, is, this.mEncoded, tbsLicense.getBytes(), pkeyBytes, certBytes, userid, deviceid, null);
		return ist;
	}

	public DCFRandomAccessFile getDCFRandomAccessFile(DCFFile dcfFile, byte[] pkeyBytes, byte[] certBytes, String userid, byte[] deviceid) throws DCFFileInitializeException, FileNotFoundException
	{
		DCFRandomAccessFile ist = new DCFRandomAccessFile(dcfFile, this.mEncoded, tbsLicense.getBytes(), pkeyBytes, certBytes, userid, deviceid, null);
		return ist;
	}
	
	public String getDomainId() {
		return domainId;
	}
		
	public String getRightViewMaxCount() {
		return rightViewMaxCount;
	}
	
	public Date getRightStartTime() {
		return rightStartTime;
	}
	
	public Date getRightEndTime() {
		return rightEndTime;
	}
	
	public String getSignatureDigestAlg() {
		return signatureDigestAlg;
	}
	
	public String getSignature() {
		return signature;
	}
	
	public String getLicenseType() {
		return mLicType;
	}
	
	public Date getOnlineLicenseEndTime() {
		return mOnLineLicEndTime;
	}
	
	public boolean getResult() {
		return mResult;
	}
	
	public String getCode() {
		return mCode;
	}
	
	public String getMessage() {
		return mMessage;
	}
	
	public String getExtData() {
		return mExtData;
	}
	
	public byte[] getEncodedData() {
		return mEncoded;		
	}
	
	public String getTbsLicense() {
		return tbsLicense;
	}
	
	public String getCryptoSubjectKeyId() {
		return mCryptoSubjectKeyId;
	}
	
	public String getSignatureSubjectKeyId() {
		return mSignatureSubjectKeyId;
	}
	
	/**
	 * Each handler owns its own checker, so every parse starts with a fresh tag tracker, while
	 * parsed values go straight into the enclosing License's fields.
	 */
	class SaxCustomHandler extends DefaultHandler {
		private LicenseXmlChecker licXmlCheck;
		
		public SaxCustomHandler() {
			licXmlCheck = new LicenseXmlChecker();
		}
		
		@Override
		public void startDocument() {
		}
		
		@Override
		public void endDocument() {			
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
							
			String startTag = localName;
			// SAXParserFactory is not namespace-aware by default, so localName usually arrives
			// empty and the qualified name is the only tag name.
			if("".equals(startTag)) startTag = qName;
	
			licXmlCheck.doTagProcess(startTag, true);
						
			if(attributes == null) return;
			
			for(int i=0; i<attributes.getLength(); i++) {
				 String attributeName = attributes.getLocalName(i);	            
				 if("".equals(attributeName)) attributeName = attributes.getQName(i);
				 
				 // maxcount counts only while the checker reports the view element open. result,
				 // type and until are taken from whichever element carries them, and a later one
				 // overwrites an earlier one.
				 if(licXmlCheck.isView() && "maxcount".equals(attributeName)) {
					 rightViewMaxCount = attributes.getValue(i);
				 }
				 
				 if("result".equals(attributeName)) {
					 if(attributes.getValue(i).equalsIgnoreCase("success"))
						 mResult = true;
					 else
						 mResult = false;
				 }
				 if("type".equals(attributeName)) {
					 mLicType = attributes.getValue(i);				
				 }
				 if("until".equals(attributeName))
				 {
					 // Parsing with a ParsePosition returns null instead of throwing on text it
					 // cannot read, so a bad until value leaves the online end time null.
					 SimpleDateFormat formatter = new SimpleDateFormat ("hh:mm:ss yyyy-MM-ddz");
					 ParsePosition pos = new ParsePosition(0);
					 mOnLineLicEndTime = formatter.parse(attributes.getValue(i) + STRGMT, pos);					 
				 }				 
			}			
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			String endTag = localName;
			if("".equals(endTag)) endTag = qName;
			
			licXmlCheck.doTagProcess(endTag, false);
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			String textStr = new String(ch, start, length);				
			
			// A new formatter and a ParsePosition at index 0 are made on each call; a
			// ParsePosition advanced by an earlier parse would make the next one start mid-string.
			SimpleDateFormat formatter = new SimpleDateFormat ("hh:mm:ss yyyy-MM-ddz");
			ParsePosition pos = new ParsePosition(0);
			
			// The first checker state that matches wins, so the order of this chain decides which
			// field receives the text if more than one state is true.
			if(licXmlCheck.isTimeFrom()) {				    			    
				rightStartTime = formatter.parse(textStr + STRGMT, pos);				
			} else if(licXmlCheck.isTimeUntil()) {			    			    
				rightEndTime = formatter.parse(textStr + STRGMT, pos);				
			}else if(licXmlCheck.isSignatureDiestAlg()) {
				signatureDigestAlg = textStr;
			} else if(licXmlCheck.isSignatureVal()) {
				signature = textStr;
			}
			//true response data start
			else if(licXmlCheck.isCode()) {
				mCode = textStr;
			} else if(licXmlCheck.isMessage()) {
				mMessage = textStr;
			} else if(licXmlCheck.isExtData()) {
				mExtData = textStr;
			} else if(licXmlCheck.isCryptoInfoID()) {
				mCryptoSubjectKeyId = textStr;
			} else if(licXmlCheck.isSignatureID()) {
				mSignatureSubjectKeyId = textStr;
			}
		}
	}
}

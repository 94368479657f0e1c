/*
 * Exercises metadata handling: it reads a TOC JWT file, fetches another TOC over HTTPS and hands
 * the fetched one to MetadataTOCJwt.process. It then reads a TOC payload file, round-trips its
 * bytes through Base64URL, parses the text into a MetadataTOCPayload and passes its entries to a
 * MetadataService, whose metadata statement count is read at the end. Exceptions from fetching,
 * processing or parsing are printed and the test keeps going.
 */
package etri.fido.uaf.test;

import etri.fido.uaf.metadata.MetadataService;
import etri.fido.uaf.metadata.MetadataTOCJwt;
import etri.fido.uaf.metadata.MetadataTOCPayload;
import etri.fido.uaf.metadata.MetadataTOCPayloadEntry;
import etri.fido.uaf.util.Base64URLHelper;
import etri.fido.uaf.util.FileHelper;

import java.math.BigInteger;

import org.junit.Test;

public class TestMetadataService {
	/**
	 * Builds each byte from two hex characters, high nibble shifted left by 4 plus low nibble; for
	 * example "a5" gives 10*16+5 = 165, stored as byte -91. An odd-length string makes charAt(i+1)
	 * run past the end and throw.
	 */
	private byte[] hexStringToByteArray(String s) {
	    int len = s.length();
	    byte[] data = new byte[len / 2];
	    for (int i = 0; i < len; i += 2) {
	        data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
	                             + Character.digit(s.charAt(i+1), 16));
	    }
	    return data;
	}
	
	@Test
	public void testMetadataTOCPayload() {
	String siaPK1 = "d4166ba8843d1731813f46f1af32174b5c2f6013831fb16f12c9c0b18af3a9b4";
	String siaPK2 = "861bc2f803a2241f4939bd0d8ecd34e468e42f7fdccd424edb1c3ce7c4dd04e0";
	String siaPK = "3744c426764f331f153e182d24f133190b6393cea480a8eec1c722fce161fe2d";
	
	byte[] x = hexStringToByteArray(siaPK1);
	byte[] y = hexStringToByteArray(siaPK2);
	byte[] q = hexStringToByteArray(siaPK);
	
	// BigInteger(byte[]) reads the bytes as big-endian two's complement, so a first byte of 0x80
	// or above yields a negative value.
	BigInteger bx = new BigInteger(x);
	BigInteger by = new BigInteger(y);
	
	byte[] tocjwt = FileHelper.inputFile("MetadataTOC.jwt");
	String j = new String(tocjwt);
	
	String metadataTOCjwt = null;
	try {
		String url = 
				"https://203.0.113.10:9443/RPServer/getMetaDataTOC.jspx"; 
		metadataTOCjwt = MetadataService.httpsGet(url);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	MetadataTOCJwt metadataTOC = new MetadataTOCJwt();
	try {
		// When the fetch above threw, metadataTOCjwt is still null at this call.
		metadataTOC.process(metadataTOCjwt);
	}
	catch (Exception xcp) {
		xcp.printStackTrace();
	}
	
	byte[] tocpayload = FileHelper.inputFile("TocPayload.txt");
	String tocp = new String(tocpayload);
	
	// Encoding the raw file bytes and decoding them again should give back the same text as tocp.
	String tocPayload = Base64URLHelper.encodeToString(tocpayload);
	boolean nvalid = tocPayload.isEmpty();
	byte[] decoded = Base64URLHelper.decode(tocPayload);
	String s = new String(decoded);
	
	MetadataTOCPayload payload = null;
	try {
		payload = MetadataTOCPayload.fromJSON(tocp);
	}
	catch (Exception xcp) {
		xcp.printStackTrace();
	}
	
	MetadataTOCPayloadEntry[] mdpe = payload.getEntries();
	
	MetadataService mdservice = new MetadataService();
	mdservice.setPayloadEntry(mdpe);
	
	int mslen = mdservice.getMetadataStatement().length;
	}

}
